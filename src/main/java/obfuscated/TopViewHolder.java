/*
 * Holder for row 0 that finds the horizontal strip and the two rank text views once, so binding
 * code only has to set data.
 */
package obfuscated;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row 0 of the home rank list (home_top_item): the horizontal strip of top users and the user's
 * own nearby and top ranks.
 */
public final class TopViewHolder extends RecyclerView.ViewHolder {
    public final RecyclerView rankList;
    public final TextView myNearRankText;
    public final TextView myTopRankText;

    public TopViewHolder(ViewGroup view) {
        super(view);
        this.rankList = (RecyclerView) view.findViewById(IdRes.rankList);
        // Set once per holder so the strip scrolls sideways. If the layout lacks rankList, this
        // line throws a NullPointerException.
        this.rankList.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false));
        this.myNearRankText = (TextView) view.findViewById(IdRes.myNearRankText);
        this.myTopRankText = (TextView) view.findViewById(IdRes.myTopRankText);
    }
}
