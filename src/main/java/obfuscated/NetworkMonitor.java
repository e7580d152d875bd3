package obfuscated;

import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.manager.ConnectivityMonitor;
import com.bumptech.glide.util.GlideSuppliers;

/**
 * Stands for Glide's private SingletonConnectivityReceiver.FrameworkConnectivityMonitorPostApi24
 * as the RequestManager copy (mode 0) reads it: isConnected as connected, connectivityManager as
 * context and networkCallback as callback. The callback reports changes of the default network to
 * the listener on the main thread.
 */
public final class NetworkMonitor implements NetworkWatcher {
    public boolean connected;
    public final GlideSuppliers.GlideSupplier context;
    public final ConnectivityMonitor.ConnectivityListener listener;
    public final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            postOnConnectivityChange(true);
        }

        @Override
        public void onLost(Network network) {
            postOnConnectivityChange(false);
        }
    };

    public NetworkMonitor(GlideSuppliers.GlideSupplier context, ConnectivityMonitor.ConnectivityListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void postOnConnectivityChange(boolean newState) {
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean wasConnected = connected;
            connected = newState;
            if (wasConnected != newState) {
                listener.onConnectivityChanged(newState);
            }
        });
    }
}
