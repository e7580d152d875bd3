package obfuscated;

import x.xx.xxx.R;

/**
 * View ids of the app's layouts, with the values of the resource table.
 */
public abstract class IdRes {
    public static int cancelBtn = R.id.cancelBtn;
    public static int confirmBtn = R.id.confirmBtn;
    public static int creationImg = R.id.creationImg;
    public static int initTxt = R.id.initTxt;
    public static int mainPager = R.id.mainPager;
    public static int msgText = R.id.msgText;
    public static int msg_txt = R.id.msg_txt;
    public static int tabAddLayout = R.id.tabAddLayout;
    public static int tabFindLayout = R.id.tabFindLayout;
    public static int tabHomeLayout = R.id.tabHomeLayout;
    public static int tabMsgLayout = R.id.tabMsgLayout;
    public static int tabPersonLayout = R.id.tabPersonLayout;
    public static int tab_bottom = R.id.tab_bottom;
    public static int unreadCountText = R.id.unreadCountText;
}
