/*
 * Hands the result of an address lookup back to its caller.
 */
package obfuscated;

import android.location.Address;

/**
 * Receives a looked-up address, or null when none was found.
 */
public interface AddressCallback {
    void onAddress(Address address);
}
