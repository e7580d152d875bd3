package obfuscated;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

public final class MemorySizeCalculator {
    public static final int DEFAULT_MULTIPLIER;
    public final ActivityManager activityManager;
    public final Context context;
    public final DisplayMetricsScreenDimensions memoryCalculator;
    public float multiplier;

    static {
        // The multiplier is 4 below API 26 and 1 from API 26 on.
        DEFAULT_MULTIPLIER = Build.VERSION.SDK_INT < 26 ? 4 : 1;
    }

    public MemorySizeCalculator(Context context) {
        this.multiplier = DEFAULT_MULTIPLIER;
        this.context = context;
        this.activityManager = (ActivityManager) context.getSystemService("activity");
        this.memoryCalculator = new DisplayMetricsScreenDimensions(context.getResources().getDisplayMetrics());
        // Low-RAM devices on API 26 and later get a multiplier of 0.
        if (Build.VERSION.SDK_INT >= 26 && this.activityManager.isLowRamDevice()) {
            this.multiplier = 0.0f;
        }
    }
}
