/*
 * Holds twelve attribute resource ids for card background, corners, elevation, padding, compat
 * padding and style, as public static ints that are not final, so other code can reassign them.
 */
package obfuscated;

public abstract class CardViewAttr {

    public static int cardBackgroundColor = 0x7f040082;
    public static int cardCornerRadius = 0x7f040083;
    public static int cardElevation = 0x7f040084;
    public static int cardMaxElevation = 0x7f040086;
    public static int cardPreventCornerOverlap = 0x7f040087;
    public static int cardUseCompatPadding = 0x7f040088;
    public static int cardViewStyle = 0x7f040089;
    public static int contentPadding = 0x7f0400e2;
    public static int contentPaddingBottom = 0x7f0400e3;
    public static int contentPaddingLeft = 0x7f0400e5;
    public static int contentPaddingRight = 0x7f0400e6;
    public static int contentPaddingTop = 0x7f0400e8;
}
