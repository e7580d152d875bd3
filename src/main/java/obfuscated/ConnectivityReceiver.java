/*
 * Turns each connectivity broadcast into a media3 network-type constant and passes it to
 * ConnectivityMonitor.updateNetworkType. getNetworkType checks the system service, then the active
 * network, then maps the connection type. Mobile connections go to getMobileNetworkType, which
 * maps the radio subtype. Both helpers are static and keep no state, so getNetworkType can also be
 * called outside a broadcast.
 */
package obfuscated;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import androidx.media3.common.C;

/**
 * Stands for media3's private NetworkTypeObserver$Receiver as the ConnectivityMonitor copy
 * registers it: on each connectivity broadcast the network type is read from the
 * ConnectivityManager (as NetworkTypeObserver.getNetworkTypeFromConnectivityManager does) and
 * dispatched. The API 31 4G / 5G-NSA refinement is not copied.
 */
public final class ConnectivityReceiver extends BroadcastReceiver {
    public final ConnectivityMonitor monitor;

    public ConnectivityReceiver(ConnectivityMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Recomputes the type from the system on every broadcast instead of reading the intent.
        ConnectivityMonitor.updateNetworkType(monitor, getNetworkType(context));
    }

    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            // A missing connectivity service means the type cannot be known, which is reported
            // differently from being offline.
            return C.NETWORK_TYPE_UNKNOWN;
        }
        NetworkInfo info;
        try {
            info = manager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            return C.NETWORK_TYPE_UNKNOWN;
        }
        // No active network, or one that is not connected, counts as offline.
        if (info == null || !info.isConnected()) {
            return C.NETWORK_TYPE_OFFLINE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return C.NETWORK_TYPE_WIFI;
            case ConnectivityManager.TYPE_WIMAX:
                // WiMAX is reported as 4G.
                return C.NETWORK_TYPE_4G;
            case ConnectivityManager.TYPE_ETHERNET:
                return C.NETWORK_TYPE_ETHERNET;
            case ConnectivityManager.TYPE_MOBILE:
            case ConnectivityManager.TYPE_MOBILE_DUN:
            case ConnectivityManager.TYPE_MOBILE_HIPRI:
                // All three mobile connection kinds are classified by their radio subtype rather
                // than by the connection kind.
                return getMobileNetworkType(info.getSubtype());
            default:
                return C.NETWORK_TYPE_OTHER;
        }
    }

    private static int getMobileNetworkType(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return C.NETWORK_TYPE_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return C.NETWORK_TYPE_4G;
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                // IWLAN is mobile traffic carried over Wi-Fi, so it is reported as Wi-Fi.
                return C.NETWORK_TYPE_WIFI;
            case TelephonyManager.NETWORK_TYPE_NR:
                return C.NETWORK_TYPE_5G_SA;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            case TelephonyManager.NETWORK_TYPE_GSM:
            case 19:
                return C.NETWORK_TYPE_CELLULAR_UNKNOWN;
            default:
                // Subtypes not matched above map to 3G up to 20 and to cellular unknown beyond it.
                // For example, subtype 3 gives 3G and 25 gives cellular unknown.
                return subtype > 20 ? C.NETWORK_TYPE_CELLULAR_UNKNOWN : C.NETWORK_TYPE_3G;
        }
    }
}
