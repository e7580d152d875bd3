package obfuscated;

import x.xx.xxx.R;

/**
 * Animation resource ids, with the values of the resource table.
 */
public abstract class TransitionResources {
    public static int none = R.anim.none;
    public static int push_bottom_out = R.anim.push_bottom_out;
}
