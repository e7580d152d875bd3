package obfuscated;

/**
 * Stands for Glide's private SingletonConnectivityReceiver.FrameworkConnectivityMonitor, the type
 * the RequestManager copy (mode 0) holds its monitor as; the copy registers and unregisters the
 * monitor's callback itself.
 */
public interface NetworkWatcher {
}
