/*
 * A bare holder: the header view is passed in whole, and nothing inside it is looked up.
 */
package obfuscated;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the header view of a WorksHeaderAdapter (view type 1).
 */
public class WorksHeaderViewHolder extends RecyclerView.ViewHolder {
    public WorksHeaderViewHolder(View itemView) {
        super(itemView);
    }
}
