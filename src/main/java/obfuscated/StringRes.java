package obfuscated;

import x.xx.xxx.R;

/**
 * String resource ids, with the values of the resource table.
 */
public abstract class StringRes {
    public static int cancel = R.string.cancel;
    public static int cant_connect = R.string.cant_connect;
    public static int check_network = R.string.check_network;
    public static int fist_user_prompt = R.string.fist_user_prompt;
    public static int initializing = R.string.initializing;
    public static int no_location_permission = R.string.no_location_permission;
    public static int request_sd_permission = R.string.request_sd_permission;
}
