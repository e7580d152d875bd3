/*
 * Turns default-network callbacks into connectivity changes on the main thread and reports to the
 * listener only when the state flips.
 */
package obfuscated;

import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.manager.ConnectivityMonitor;
import com.bumptech.glide.util.GlideSuppliers;

/**
 * Stands for Glide's private SingletonConnectivityReceiver.FrameworkConnectivityMonitorPostApi24
 * as the RequestManager copy (mode 0) reads it. The networkCallback reports changes of the default
 * network to the listener on the main thread.
 */
public final class NetworkMonitor implements NetworkWatcher {
    /**
     * Starts false and is read and written in this class only inside runnables posted to the main
     * looper, so the compare and the update run one at a time.
     */
    public boolean isConnected;
    public final GlideSuppliers.GlideSupplier connectivityManager;
    public final ConnectivityMonitor.ConnectivityListener listener;
    /**
     * onAvailable maps to connected and onLost to disconnected; no other callback is overridden.
     */
    public final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            postOnConnectivityChange(true);
        }

        @Override
        public void onLost(Network network) {
            postOnConnectivityChange(false);
        }
    };

    public NetworkMonitor(GlideSuppliers.GlideSupplier connectivityManager, ConnectivityMonitor.ConnectivityListener listener) {
        this.connectivityManager = connectivityManager;
        this.listener = listener;
    }

    public void postOnConnectivityChange(boolean newState) {
        // Each call posts a new runnable; two onAvailable calls in a row notify once, because the
        // second finds isConnected already true.
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean wasConnected = isConnected;
            isConnected = newState;
            if (wasConnected != newState) {
                listener.onConnectivityChanged(newState);
            }
        });
    }
}
