/*
 * Static animation resource ids, each copied from R.anim when the class is first loaded.
 */
package obfuscated;

import x.xx.xxx.R;

/**
 * Animation resource ids, with the values of the resource table.
 */
public abstract class TransitionResources {
    public static int none = R.anim.none;
    public static int push_bottom_out = R.anim.push_bottom_out;

    public static int push_bottom_in = R.anim.push_bottom_in;

    public static int listview_down = R.anim.listview_down;

    public static int listview_fade_out = R.anim.listview_fade_out;
}
