package obfuscated;

import x.xx.xxx.R;

/**
 * Drawable resource ids. The fields are not final, so they are not compile-time constants and are
 * read at each use rather than inlined.
 */
public abstract class DrawableIds {
    /**
     * The values must match the app's resource table. They rise in declaration order, with gaps
     * between some of them.
     */
    public static int add_gray = 2131230805;
    public static int back_black = 2131230808;
    public static int back_white = 2131230809;
    public static int btn_camera_grey_onphotopicker = 2131230810;
    public static int btn_check_purple_onphotopicker = 2131230811;
    public static int btn_check_transparent_onphotopicker = 2131230812;
    public static int btn_triangle_down_grey_n = 2131230821;
    public static int btn_triangle_up_grey_n = 2131230822;
    public static int btn_videoplay = 2131230823;
    public static int btn_viedo_grey_onphotopicker = 2131230824;
    public static int choose_icon = 2131230825;
    public static int default_avatar = 2131230826;
    public static int del_black = 2131230827;
    public static int del_white = 2131230828;
    public static int gift2 = 2131230915;
    public static int gift_pink = 2131230916;
    public static int ic_launcher_background = 2131230919;
    public static int icon_add = 2131230924;
    public static int icon_boy = 2131230925;
    public static int icon_close = 2131230926;
    public static int icon_edit = 2131230927;
    public static int icon_edit_big = 2131230928;
    public static int icon_gift = 2131230929;
    public static int icon_gift_white = 2131230930;
    public static int icon_girl = 2131230931;
    public static int icon_like_n = 2131230932;
    public static int icon_like_s = 2131230933;
    public static int icon_lock_white = 2131230934;
    public static int icon_money = 2131230935;
    public static int icon_msg_black = 2131230936;
    public static int icon_msg_white = 2131230937;
    public static int icon_notifi = 2131230938;
    public static int icon_send = 2131230939;
    public static int icon_setting = 2131230940;
    public static int icon_viedo_white_small_onphotopicker = 2131230941;
    public static int info_gray = 2131230942;
    public static int location = 2131230943;
    public static int location_gray = 2131230944;
    public static int logo = 2131230945;
    public static int money_orange = 2131230956;
    public static int next_gray = 2131230968;
    public static int orange_add = 2131230981;
    public static int share_1 = 2131230982;
    public static int splash = 2131230983;
    public static int tab_add_black = 2131230984;
    public static int tab_add_white = 2131230985;
    public static int tab_heart = 2131230986;

    public static int common_item_bg_style = R.drawable.common_item_bg_style;

    public static int index_bg = R.drawable.index_bg;

    public static int pink_btn_normal_s = x.xx.xxx.R.drawable.pink_btn_normal_s;
    public static int pink_btn_sel_s = x.xx.xxx.R.drawable.pink_btn_sel_s;
}
