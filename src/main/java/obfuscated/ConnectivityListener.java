/*
 * Relays one connectivity change to every listener currently in the receiver's primary set.
 */
package obfuscated;

import com.bumptech.glide.manager.ConnectivityMonitor;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Stands for the anonymous listener of Glide's SingletonConnectivityReceiver (RequestManager mode
 * 0): a change is passed on to a snapshot of the registered listeners (the receiver's primary
 * set).
 */
public final class ConnectivityListener implements ConnectivityMonitor.ConnectivityListener {
    public final RequestManager receiver;

    public ConnectivityListener(RequestManager receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        List<ConnectivityMonitor.ConnectivityListener> toNotify;
        // The set is copied while holding the receiver's lock, and the listeners are called after
        // the lock is released. A listener that changes the set during its callback therefore
        // cannot disturb the list being walked, and no listener runs under the lock.
        synchronized (receiver) {
            toNotify = new ArrayList<>((Set<ConnectivityMonitor.ConnectivityListener>) receiver.primary);
        }
        for (ConnectivityMonitor.ConnectivityListener listener : toNotify) {
            listener.onConnectivityChanged(isConnected);
        }
    }
}
