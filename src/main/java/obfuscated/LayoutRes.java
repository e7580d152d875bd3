/*
 * Table of named integer IDs, one static field per name, read by other code. The fields are public
 * and not final, so each is a mutable static rather than a compile-time constant. An assignment
 * anywhere changes what every reader sees, and the values cannot be used as switch case labels.
 */
package obfuscated;

public abstract class LayoutRes {
    /**
     * Values rise with the names in alphabetical order. Most neighbours differ by one, but some
     * steps skip values, such as 2131558460 to 2131558462 and 2131558462 to 2131558478.
     */
    public static int activity_album = 2131558428;
    public static int activity_chat = 2131558429;
    public static int activity_create_works = 2131558430;
    public static int activity_edit_avatar = 2131558431;
    public static int activity_edit_profile = 2131558432;
    public static int activity_fans = 2131558433;
    public static int activity_image_select = 2131558434;
    public static int activity_login = 2131558435;
    public static int activity_main = 2131558436;
    public static int activity_media_preview = 2131558437;
    public static int activity_other_profile = 2131558438;
    public static int activity_recharge = 2131558439;
    public static int activity_test = 2131558440;
    public static int activity_usdt = 2131558441;
    public static int activity_wallet = 2131558442;
    public static int activity_withdraw_cash = 2131558443;
    public static int ad_dialog_layout = 2131558444;
    public static int ad_dialog_layout2 = 2131558445;
    public static int add_biz_comment_layout = 2131558446;
    public static int add_dynamic_photo_item = 2131558447;
    public static int album_edit_item = 2131558448;
    public static int biz_list_item = 2131558449;
    public static int chat_item = 2131558450;
    public static int claimed_item = 2131558451;
    public static int claimed_view = 2131558452;
    public static int comment_list_item = 2131558453;
    public static int comment_list_view = 2131558454;
    public static int common_choose_layout = 2131558455;
    public static int common_header_view = 2131558456;
    public static int common_list_activity = 2131558457;
    public static int common_list_layout = 2131558458;
    public static int converstion_list_item = 2131558459;
    public static int count_view = 2131558460;
    /**
     * Values between this entry and its neighbours have no name in this table.
     */
    public static int custom_video_view2 = 2131558462;
    public static int donate_dialog_layout = 2131558478;
    public static int donate_item_view = 2131558479;
    public static int edit_item_view = 2131558480;
    public static int fans_item = 2131558491;
    public static int home_layout = 2131558492;
    public static int home_top_item = 2131558493;
    public static int home_user_h_item = 2131558494;
    public static int home_user_v_item = 2131558495;
    public static int input_view_layout = 2131558496;
    public static int item_image = 2131558497;
    public static int loading_layout = 2131558498;
    public static int msg_dialog = 2131558513;
    public static int my_profile = 2131558543;
    public static int my_profile_header = 2131558544;
    public static int other_profile_header = 2131558560;
    public static int pay_usdt_layout = 2131558561;
    public static int photopick_gridlist_item = 2131558562;
    public static int photopick_list_item = 2131558563;
    public static int profile_album_item = 2131558564;
    public static int send_comment_layout = 2131558568;
    public static int share_code_layout = 2131558569;
    public static int splash_activity = 2131558570;
    public static int sys_msg_list_item = 2131558572;
    public static int toast_layout = 2131558588;
    public static int topic_list_item2 = 2131558589;
    public static int trade_record_item = 2131558590;
    public static int works_fragment = 2131558591;
    public static int works_items = 2131558592;
    public static int works_list_item = 2131558593;
    public static int works_list_layout = 2131558594;
    public static int works_view_layout = 2131558595;
}
