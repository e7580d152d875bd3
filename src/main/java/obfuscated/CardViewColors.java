/*
 * Holds four public static, non-final int values named after card view background and shadow
 * colours.
 */
package obfuscated;

public abstract class CardViewColors {

  public static int cardview_dark_background = 0x7f06002d;
  public static int cardview_light_background = 0x7f06002e;
  public static int cardview_shadow_end_color = 0x7f06002f;
  public static int cardview_shadow_start_color = 0x7f060030;
}
