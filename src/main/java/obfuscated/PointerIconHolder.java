/*
 * Wraps a single PointerIcon in a final field so it can be passed as one object.
 */
package obfuscated;

import android.view.PointerIcon;

public final class PointerIconHolder {
    public final PointerIcon icon;

    public PointerIconHolder(PointerIcon icon) {
        this.icon = icon;
    }
}
