/*
 * Copies colour ids from the app's R class into static fields. The fields are not final and are
 * set when the class loads, so they hold R's values unless code reassigns them.
 */
package obfuscated;

import x.xx.xxx.R;

/**
 * Colour resource ids, with the values of the resource table.
 */
public abstract class ColorRes {
    public static int black = R.color.black;
    public static int my_status_bar_color_black = R.color.my_status_bar_color_black;
    public static int my_status_bar_color_white = R.color.my_status_bar_color_white;
    public static int white = R.color.white;

    public static int transparent_orange_10 = R.color.transparent_orange_10;
    public static int transparent_gray_60 = R.color.transparent_gray_60;

    public static int pink = R.color.pink;

    public static int orange = R.color.orange;

    public static int black_color1 = R.color.black_color1;
}
