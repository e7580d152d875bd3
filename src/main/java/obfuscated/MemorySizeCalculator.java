package obfuscated;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

public final class MemorySizeCalculator {
    public static final int BITMAP_POOL_TARGET_SCREENS;
    public final ActivityManager activityManager;
    public final Context context;
    public final DisplayMetricsScreenDimensions screenDimensions;
    public float bitmapPoolScreens;

    static {
        // The bitmap pool target is 4 screens below API 26 and 1 from API 26 on.
        BITMAP_POOL_TARGET_SCREENS = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? 4 : 1;
    }

    public MemorySizeCalculator(Context context) {
        this.bitmapPoolScreens = BITMAP_POOL_TARGET_SCREENS;
        this.context = context;
        this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        this.screenDimensions = new DisplayMetricsScreenDimensions(context.getResources().getDisplayMetrics());
        // Low-RAM devices on API 26 and later get a bitmap pool target of 0 screens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && this.activityManager.isLowRamDevice()) {
            this.bitmapPoolScreens = 0.0f;
        }
    }
}
