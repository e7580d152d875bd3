/*
 * Tracks the device network type and notifies listeners when it changes. getInstance lazily
 * creates one monitor, which registers a connectivity broadcast receiver. updateNetworkType
 * compares and stores the new type under lock, then notifies the weakly held listeners outside the
 * lock and drops any that have been cleared. The other constructors only reuse the four fields as
 * holders for unrelated value groups.
 */
package obfuscated;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.C;
import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ConnectivityMonitor {
    /**
     * Set once, by the first getInstance call.
     */
    public static ConnectivityMonitor INSTANCE;
    // The fields are shared with the other constructors, which store unrelated values in them.
    public final Object mainHandler;
    public final Object listeners;
    public final Object lock;
    /**
     * Last reported type, which suppresses repeated notifications for the same value.
     */
    public int connectionType;

    public ConnectivityMonitor(final Context context) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        // Holds WeakReferences. Copy-on-write iteration works on a snapshot, so cleared entries
        // can be removed while iterating.
        this.listeners = new CopyOnWriteArrayList<>();
        this.lock = new Object();
        this.connectionType = C.NETWORK_TYPE_UNKNOWN;
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver keeps a reference to this monitor. No unregister call appears in this
        // class.
        context.registerReceiver(new ConnectivityReceiver(this), intentFilter);
    }

    public static void updateNetworkType(final ConnectivityMonitor monitor, final int networkType) {
        synchronized (monitor.lock) {
            // A repeated type returns without calling any listener.
            if (monitor.connectionType == networkType) {
                return;
            }
            monitor.connectionType = networkType;
        }
        // Listeners are called after the lock is released, so a callback does not run while the
        // lock is held.
        final Iterator iterator = ((CopyOnWriteArrayList) monitor.listeners).iterator();
        while (iterator.hasNext()) {
            final Reference weakReference = (WeakReference) iterator.next();
            final NetworkTypeObserver.Listener listener = (NetworkTypeObserver.Listener) weakReference.get();
            if (listener != null) {
                listener.onNetworkTypeChanged(networkType);
            }
            else {
                ((CopyOnWriteArrayList) monitor.listeners).remove(weakReference);
            }
        }
    }

    /**
     * The class lock ensures only one instance is created. The context from the first call is the
     * one registered, and later contexts are ignored.
     */
    public static synchronized ConnectivityMonitor getInstance(final Context context) {
        if (ConnectivityMonitor.INSTANCE == null) {
            ConnectivityMonitor.INSTANCE = new ConnectivityMonitor(context);
        }
        return ConnectivityMonitor.INSTANCE;
    }

    /**
     * These constructors register no receiver. updateNetworkType would fail on such
     * instances, because listeners is cast to CopyOnWriteArrayList.
     */
    public ConnectivityMonitor(final LoadEventInfo loadEventInfo, final MediaLoadData mediaLoadData, final IOException exception, final int errorCount) {
        this.mainHandler = loadEventInfo;
        this.listeners = mediaLoadData;
        this.lock = exception;
        this.connectionType = errorCount;
    }

    /**
     * Maps uuid to mainHandler, version to connectionType, data to listeners and keyIds to lock.
     */
    public ConnectivityMonitor(final UUID uuid, final int version, final byte[] data, final UUID[] keyIds) {
        this.mainHandler = uuid;
        this.connectionType = version;
        this.listeners = data;
        this.lock = keyIds;
    }

    /**
     * Maps owner to lock, s to mainHandler, i to connectionType and payload to listeners.
     */
    public ConnectivityMonitor(final Object owner, final String s, final int i, final Object payload) {
        this.lock = owner;
        this.mainHandler = s;
        this.connectionType = i;
        this.listeners = payload;
    }
}
