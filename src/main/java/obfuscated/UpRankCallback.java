/*
 * Count-change listener that keeps a strong reference to the list adapter it should notify.
 */
package obfuscated;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A CountView's listener in a list: host is the list's adapter, redrawn when the count changes.
 */
public final class UpRankCallback implements OnCountChangeListener {
    public final RecyclerView.Adapter host;

    public UpRankCallback(RecyclerView.Adapter host) {
        this.host = host;
    }
}
