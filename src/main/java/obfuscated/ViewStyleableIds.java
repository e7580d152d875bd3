/*
 * Two arrays of attribute resource ids, each followed by fields giving positions into it:
 * RoundImageView_* run 0 to 5 over six entries and pickerview_* run 0 to 6 over seven.
 */
package obfuscated;

public abstract class ViewStyleableIds {
    /**
     * Each index field below names a position in this array, so reordering or inserting ids
     * requires renumbering them.
     */
    public static int[] RoundImageView = new int[]{
            2130968673,
            2130968674,
            2130969282,
            2130969283,
            2130969292,
            2130969334
    };

    /**
     * Unassigned, so it keeps the default 0, the array's first position.
     */
    public static int RoundImageView_border_color;

    public static int RoundImageView_border_width = 1;

    public static int RoundImageView_press_alpha = 2;

    public static int RoundImageView_press_color = 3;

    public static int RoundImageView_radius = 4;

    public static int RoundImageView_shape_type = 5;

    public static int[] pickerview = new int[]{
            2130969549,
            2130969550,
            2130969551,
            2130969552,
            2130969553,
            2130969554,
            2130969555
    };

    /**
     * Also left at the default 0, pointing at the first pickerview entry.
     */
    public static int pickerview_wheelview_dividerColor;

    public static int pickerview_wheelview_dividerWidth = 1;

    public static int pickerview_wheelview_gravity = 2;

    public static int pickerview_wheelview_lineSpacingMultiplier = 3;

    public static int pickerview_wheelview_textColorCenter = 4;

    public static int pickerview_wheelview_textColorOut = 5;

    public static int pickerview_wheelview_textSize = 6;
}
