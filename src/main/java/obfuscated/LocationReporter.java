/*
 * Small holder that MainCallback hands to ModeDispatcher together with the resolved address.
 */
package obfuscated;

import x.xx.xxx.activity.MainActivity;

/**
 * The main screen as the receiver of the device's address, which ModeDispatcher reports.
 */
public final class LocationReporter {
    public final MainActivity owner;

    public LocationReporter(MainActivity owner) {
        this.owner = owner;
    }
}
