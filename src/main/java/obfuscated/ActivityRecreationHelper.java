/*
 * Looks up Activity's mMainThread and mToken fields and ActivityThread's performStopActivity
 * overloads once, by reflection, and makes them accessible. Any lookup that fails yields null, so
 * every user must check each field before use.
 */
package obfuscated;

import android.app.Activity;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Stands for androidx.core.app.ActivityRecreator (package-private): the reflected members that
 * ActivityWatcher and TaskRunnable 4 use. stopWithReasonMethod = performStopActivity3ParamsMethod,
 * stopMethod = performStopActivity2ParamsMethod. A lookup that fails leaves null.
 */
public final class ActivityRecreationHelper {
    /**
     * Handler bound to the main looper, for work that has to run on the UI thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Must stay above the stop methods: static initializers run in text order, and getStopMethod
     * reads this field, so moving it below would leave both methods null.
     */
    public static final Class<?> activityThreadClass = getActivityThreadClass();
    public static final Field mainThreadField = getField("mMainThread");
    public static final Field tokenField = getField("mToken");
    /**
     * Three-parameter overload: token, a boolean and a reason string.
     */
    public static final Method stopWithReasonMethod = getStopMethod(IBinder.class, boolean.class, String.class);
    public static final Method stopMethod = getStopMethod(IBinder.class, boolean.class);

    private static Class<?> getActivityThreadClass() {
        try {
            return Class.forName("android.app.ActivityThread");
        } catch (Throwable t) {
            return null;
        }
    }

    private static Field getField(String name) {
        try {
            // Only fields declared on Activity itself are searched; setAccessible lets the private
            // ones be read.
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method getStopMethod(Class<?>... parameterTypes) {
        // Without ActivityThread, which the lookup above leaves null on failure, no method is
        // looked up.
        if (activityThreadClass == null) {
            return null;
        }
        try {
            Method method = activityThreadClass.getDeclaredMethod("performStopActivity", parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }
}
