/*
 * Looks up an address for a latitude and longitude in the background through AsyncTask.
 * doInBackground asks the platform Geocoder for at most one match. onPostExecute then passes that
 * match, or null, to the AddressCallback on the UI thread.
 */
package obfuscated;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public final class ReverseGeocodeTask extends AsyncTask {
    public final Context context;
    public final double latitude;
    public final double longitude;
    public final AddressCallback listener;

    public ReverseGeocodeTask(double latitude, double longitude, Context context, AddressCallback listener) {
        this.context = context;
        this.latitude = latitude;
        this.longitude = longitude;
        this.listener = listener;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        Address address = null;
        Geocoder geocoder = new Geocoder(this.context, Locale.getDefault());
        try {
            // Asks for a single result. A null or empty list leaves the address null.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                address = addresses.get(0);

                address.getAddressLine(0);
                address.getLocality();
                address.getAdminArea();
                address.getCountryName();
                address.getPostalCode();
                address.getFeatureName();
            }
        } catch (IOException e) {
            // An I/O failure, such as the geocoding service being unreachable, is logged and
            // produces a null address instead of failing the task.
            e.printStackTrace();
        }
        return address;
    }

    @Override
    public final void onPostExecute(Object result) {
        Address address = (Address)result;
        AddressCallback addressCallback = this.listener;
        // With no listener, the result is dropped.
        if (addressCallback != null) {
            addressCallback.onAddress(address);
        }
    }
}
