/*
 * Holds the loading_dialog_bg_style id, read from R.style at class initialization into a writable
 * static field.
 */
package obfuscated;

import x.xx.xxx.R;

/**
 * Style resource ids, with the values of the resource table.
 */
public abstract class StyleRes {
    public static int loading_dialog_bg_style = R.style.loading_dialog_bg_style;
}
