/*
 * Exposes Android drawable resource ids as static int fields, each copied from the R.drawable
 * entry of the same name when the class is first initialized, so other code can reach icons,
 * backgrounds and button states through one class. The class is abstract and has no instance
 * members, so it is used only through its static fields.
 */
package obfuscated;

import x.xx.xxx.R;

/**
 * The fields are public and not final, so any code may reassign one, and every later reader then
 * sees the new id instead of the R.drawable value; a field holds only an id, and turning it into a
 * drawable is left to the caller.
 */
public abstract class DrawableIds {
    /**
     * Field names match their R.drawable names one to one, so adding a drawable here means adding
     * a field that reads the entry of the same name.
     */
    public static int add_gray = R.drawable.add_gray;
    public static int back_black = R.drawable.back_black;
    public static int back_white = R.drawable.back_white;
    public static int btn_camera_grey_onphotopicker = R.drawable.btn_camera_grey_onphotopicker;
    public static int btn_check_purple_onphotopicker = R.drawable.btn_check_purple_onphotopicker;
    public static int btn_check_transparent_onphotopicker = R.drawable.btn_check_transparent_onphotopicker;
    public static int btn_triangle_down_grey_n = R.drawable.btn_triangle_down_grey_n;
    public static int btn_triangle_up_grey_n = R.drawable.btn_triangle_up_grey_n;
    public static int btn_videoplay = R.drawable.btn_videoplay;
    public static int btn_viedo_grey_onphotopicker = R.drawable.btn_viedo_grey_onphotopicker;
    public static int choose_icon = R.drawable.choose_icon;
    public static int default_avatar = R.drawable.default_avatar;
    public static int del_black = R.drawable.del_black;
    public static int del_white = R.drawable.del_white;
    public static int gift2 = R.drawable.gift2;
    public static int gift_pink = R.drawable.gift_pink;
    public static int ic_launcher_background = R.drawable.ic_launcher_background;
    public static int icon_add = R.drawable.icon_add;
    public static int icon_boy = R.drawable.icon_boy;
    public static int icon_close = R.drawable.icon_close;
    public static int icon_edit = R.drawable.icon_edit;
    public static int icon_edit_big = R.drawable.icon_edit_big;
    public static int icon_gift = R.drawable.icon_gift;
    public static int icon_gift_white = R.drawable.icon_gift_white;
    public static int icon_girl = R.drawable.icon_girl;
    public static int icon_like_n = R.drawable.icon_like_n;
    public static int icon_like_s = R.drawable.icon_like_s;
    public static int icon_lock_white = R.drawable.icon_lock_white;
    public static int icon_money = R.drawable.icon_money;
    public static int icon_msg_black = R.drawable.icon_msg_black;
    public static int icon_msg_white = R.drawable.icon_msg_white;
    public static int icon_notifi = R.drawable.icon_notifi;
    public static int icon_send = R.drawable.icon_send;
    public static int icon_setting = R.drawable.icon_setting;
    public static int icon_viedo_white_small_onphotopicker = R.drawable.icon_viedo_white_small_onphotopicker;
    public static int info_gray = R.drawable.info_gray;
    public static int location = R.drawable.location;
    public static int location_gray = R.drawable.location_gray;
    public static int logo = R.drawable.logo;
    public static int money_orange = R.drawable.money_orange;
    public static int next_gray = R.drawable.next_gray;
    public static int orange_add = R.drawable.orange_add;
    public static int share_1 = R.drawable.share_1;
    public static int splash = R.drawable.splash;
    public static int tab_add_black = R.drawable.tab_add_black;
    public static int tab_add_white = R.drawable.tab_add_white;
    public static int tab_heart = R.drawable.tab_heart;

    /**
     * Background and button-state ids are copied the same way as the icon ids above, and the first
     * access to any field runs the copy for all of them.
     */
    public static int common_item_bg_style = R.drawable.common_item_bg_style;

    public static int index_bg = R.drawable.index_bg;

    public static int pink_btn_normal_s = R.drawable.pink_btn_normal_s;
    public static int pink_btn_sel_s = R.drawable.pink_btn_sel_s;
}
