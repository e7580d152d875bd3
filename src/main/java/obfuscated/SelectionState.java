/*
 * Every add or remove ends in onChanged, which rebuilds the numbering, recomputes whether more may
 * be picked, relabels the confirm button and notifies the dispatcher. An add or remove before the
 * collections are assigned throws NullPointerException. options may stay null, which puts no limit
 * on picks.
 */
package obfuscated;

import android.net.Uri;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import x.xx.xxx.albumlibrary.ImageSelectActivity;

/**
 * The album picker's selection. selectedItems holds the chosen content URIs in the order they were
 * picked; indexMap gives each one's 1-based number (key: the URI string); infoMap holds the check
 * button now showing each one (filled by the grid cells). enabled is true while more may be
 * picked, and currentType is the media type (1 image, 3 video) of the selection, which a new pick
 * must match. ImageSelectActivity creates the collections.
 */
public final class SelectionState {
    public static final String selectionKey = AppUtils.buildKey(SelectionState.class, "STATE_SELECTION");

    public final ImageSelectActivity activity;
    public Set selectedItems;
    public HashMap indexMap;
    public HashMap infoMap;
    public boolean enabled;
    public int currentType;
    public PickerOptions options;
    public ModeDispatcher onSelectionChange;

    public SelectionState(ImageSelectActivity activity) {
        this.activity = activity;
    }

    public void setOnSelectionChange(ModeDispatcher onSelectionChange) {
        this.onSelectionChange = onSelectionChange;
    }

    /**
     * Adds the given URIs (null adds none).
     */
    public void setDefaultSelection(List uris) {
        if (uris == null) {
            return;
        }
        for (Object uri : uris) {
            addItem((Uri) uri, null);
        }
    }

    /**
     * Without the row, the type comes from the URI's collection (.../video/... is a video).
     */
    public void addItem(Uri uri, MediaItem item) {
        selectedItems.add(uri);
        // With a null item, a path such as .../video/media/5 gives 3. An image path or a null path
        // gives 1.
        currentType = item != null ? item.type : (uri.getPath() != null && uri.getPath().contains("/video/") ? 3 : 1);
        onChanged();
    }

    public void removeItem(Uri uri) {
        selectedItems.remove(uri);
        // infoMap is keyed by the URI string, so the string form is removed here, not the Uri.
        infoMap.remove(uri.toString());
        onChanged();
    }

    /**
     * Renumbers the selection, updates enabled and the confirm button's "ok(n)" and redraws the
     * grid.
     */
    public void onChanged() {
        indexMap.clear();
        int number = 1;
        // number rises with the iterator, so three URIs get 1, 2 and 3 in iteration order. After a
        // removal the numbers close up with no gap.
        for (Iterator it = selectedItems.iterator(); it.hasNext(); number++) {
            indexMap.put(it.next().toString(), number);
        }
        // With maxSelectable 9 and nine chosen, enabled turns false; null options never limits.
        enabled = options == null || selectedItems.size() < options.maxSelectable;
        if (activity.confirmButton != null) {
            String chooseString = activity.getString(StringRes.ok);
            // An empty selection shows the ok label alone; two picks show the label followed by
            // "(2)".
            activity.confirmButton.setText(selectedItems.isEmpty() ? chooseString : String.format("%s(%d)", chooseString, selectedItems.size()));
        }
        if (onSelectionChange != null) {
            onSelectionChange.notifyImageListChanged();
        }
    }
}
