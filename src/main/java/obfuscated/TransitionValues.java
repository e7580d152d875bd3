/*
 * Pairs a view with a map of captured values and a list of transitions. equals and hashCode use
 * the view's identity and the map's contents, but ignore the transitions list. toString prints the
 * view and each map entry for debugging.
 */
package obfuscated;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class TransitionValues {
    public final View view;
    public final HashMap values = new HashMap();
    public final ArrayList transitions = new ArrayList();

    public TransitionValues(View view) {
        this.view = view;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof TransitionValues)) {
            return false;
        }
        TransitionValues transitionValues = (TransitionValues) obj;
        // The view is compared by reference, so two snapshots of different views with identical
        // values are never equal.
        if (this.view == transitionValues.view && this.values.equals(transitionValues.values)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Equal objects share the same view and equal maps, so their hashes match. A null view
        // makes this throw.
        return this.values.hashCode() + (this.view.hashCode() * 31);
    }

    @Override
    public final String toString() {
        String concat = "TransitionValues@".concat(Integer.toHexString(hashCode()) + ":\n");
        String text = (concat + "    view = " + this.view + "\n").concat("    values:");
        HashMap hashMap = this.values;
        // HashMap gives no order guarantee, so entries may print in any order.
        for (String str : (Set<String>) hashMap.keySet()) {
            text = text + "    " + str + ": " + hashMap.get(str) + "\n";
        }
        return text;
    }
}
