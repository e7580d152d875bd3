package obfuscated;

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
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location == null) {
            callback.onAddress(null);
            return;
        }
        new ReverseGeocodeTask(location.getLatitude(), location.getLongitude(), context, callback).execute();
    }
}
