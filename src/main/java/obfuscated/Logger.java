/*
 * Static logging under one tag. Debug and info output appear only after setDebugModel(true), since
 * debugModel starts false, while error always logs. logFormat formats first and then goes through
 * log, so it shares the debug check.
 */
package obfuscated;

import android.util.Log;

/**
 * The app's log, written only in debug mode.
 */
public abstract class Logger {
    public static final String TAG = "xxx";
    public static boolean debugModel;

    public static void setDebugModel(boolean debug) {
        debugModel = debug;
    }

    public static void log(String msg) {
        if (debugModel) {
            // String.valueOf turns a null message into the text "null".
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void info(String format, Object... args) {
        if (debugModel) {
            Log.i(TAG, String.format(format, args));
        }
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logFormat(String format, Object... args) {
        log(String.format(format, args));
    }
}
