/*
 * One runnable class covers three steps picked by mode. Mode 0 posts a new SplashTask of mode 1 or
 * 2 through runOnUiThread, so view changes and the host loop stay on the main thread.
 */
package obfuscated;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import x.xx.xxx.activity.SplashActivity;

/**
 * Mode 0 runs on its own thread: it checks the network, then has mode 1 start the host loop on the
 * main thread. Without a network, mode 2 asks for one on the splash.
 */
public final class SplashTask implements Runnable {
    public final SplashActivity activity;
    public final int mode;

    public SplashTask(SplashActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 1) {
            activity.tryNextHost();
            return;
        }
        if (mode == 2) {
            activity.initText.setText(StringRes.check_network);
            return;
        }
        // Any mode other than 1 or 2 reaches this check. A missing ConnectivityManager is treated
        // as no network.
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            activity.runOnUiThread(new SplashTask(activity, 2));
            return;
        }
        activity.runOnUiThread(new SplashTask(activity, 1));
    }
}
