/*
 * Resolves addresses in both directions and always answers through an AddressCallback.
 * getCurrentLocation uses the last fix the system already holds, without requesting a new one, and
 * leaves reverse geocoding to ReverseGeocodeTask. getLocationFromAddress runs a forward Geocoder
 * lookup on a new thread and posts the result to the main looper.
 */
package obfuscated;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import java.util.List;
import java.util.Locale;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Finds the device's address from its last known position.
 */
public final class LocationHelper {
    public final Context context;

    public LocationHelper(Context context) {
        this.context = context;
    }

    /**
     * The GPS position is preferred to the network one. Without either the callback gets null.
     */
    @SuppressLint("MissingPermission")
    public void getCurrentLocation(AddressCallback callback) {
        // Callers must hold a location permission first; without it getLastKnownLocation throws
        // SecurityException.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A last known fix can be old; no fresh position is requested.
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location == null) {
            // On this path the callback runs at once, on the caller's thread.
            callback.onAddress(null);
            return;
        }
        new ReverseGeocodeTask(location.getLatitude(), location.getLongitude(), context, callback).execute(new Void[0]);
    }

    /**
     * Looks up the first address matching the text off the main thread, then passes it, or null
     * when none is found or the lookup fails, to the callback on the main thread.
     */
    public static void getLocationFromAddress(String addressText, Context context, AddressCallback callback) {
        // Bound to the main looper, so results reach the main thread whichever thread calls this.
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Address address = null;
            try {
                // Asks for at most one match. The call blocks on I/O, which is why it runs on its
                // own thread.
                List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocationName(addressText, 1);
                if (addresses != null && !addresses.isEmpty()) {
                    address = addresses.get(0);
                }
            } catch (Exception e) {
                Logger.log("getLocationFromAddress failed");
            }
            // Copied into an effectively final local because the lambda cannot capture address,
            // which is reassigned above.
            Address result = address;
            handler.post(() -> callback.onAddress(result));
        }).start();
    }
}
