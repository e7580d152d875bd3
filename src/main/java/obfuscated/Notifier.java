/*
 * Single static helper that tells an adapter its whole data set changed, so every visible row
 * rebinds.
 */
package obfuscated;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A CountView's change reaches its UpRankCallback's host: the adapter redraws its rows.
 */
public final class Notifier {
    public static void notifyChanged(RecyclerView.Adapter host) {
        host.notifyDataSetChanged();
    }
}
