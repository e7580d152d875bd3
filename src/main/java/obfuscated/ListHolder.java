/*
 * Holds one list reference, fixed at construction and stored as given, without copying.
 */
package obfuscated;

import java.util.List;

public final class ListHolder {
    public final List items;

    public ListHolder(List items) {
        this.items = items;
    }

}
