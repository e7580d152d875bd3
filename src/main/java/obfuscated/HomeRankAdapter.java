/*
 * Feeds a RecyclerView with one header row followed by one row per UserInfo in items. The header
 * hosts the nested TopUserAdapter and the two rank labels set through setMyNearRank and
 * setMyTopRank; other rows show user fields. Binding a row near the end of the list asks the
 * inherited listener to load more.
 */
package obfuscated;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class HomeRankAdapter extends ListAdapterBase {

    public final TopUserAdapter adapter;
    public final ButtonClickListener clickListener = new ButtonClickListener(16, this);
    public int myNearRank;
    public int myTopRank;

    public HomeRankAdapter(Context context, List list, TopUserAdapter adapter, UserListCallback callback) {
        super(context, list, callback);
        this.adapter = adapter;
    }

    @Override
    public final int getItemCount() {
        // Position 0 is always the header, so the count is items plus one, or just one when items
        // is null or empty.
        return this.items != null && this.items.size() > 0 ? this.items.size() + 1 : 1;
    }

    @Override
    public final int getItemViewType(int position) {
        // View type 1 marks the header; every other position is a user row.
        return position == 0 ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Context context = this.context;

        if (position == 0) {
            TopViewHolder topHolder = (TopViewHolder) holder;
            topHolder.rankList.setAdapter(this.adapter);
            // A rank of zero or less leaves the label blank rather than showing a number.
            topHolder.myNearRankText.setText(this.myNearRank > 0 ? String.format("%s : %d", context.getString(StringRes.rank), this.myNearRank) : "");
            topHolder.myTopRankText.setText(this.myTopRank > 0 ? String.format("%s : %d", context.getString(StringRes.rank), this.myTopRank) : "");
        } else {
            // Shifts past the header, so position 1 binds items[0].
            int index = position - 1;
            UserInfo userInfo = (UserInfo) this.items.get(index);
            ((UserViewHolder) holder).bind(context, userInfo, index);
            ((UserViewHolder) holder).nameView.setText(userInfo.name);
            ((UserViewHolder) holder).subtitleView.setText(userInfo.subtitle);
            ((UserViewHolder) holder).detailView.setText(userInfo.detail);
            ((UserViewHolder) holder).distanceView.setText(userInfo.distance + "m");
            ((UserViewHolder) holder).scoreView.setVisibility(userInfo.score > 0 ? View.VISIBLE : View.GONE);
            ((UserViewHolder) holder).emptyScoreView.setVisibility(userInfo.score > 0 ? View.GONE : View.VISIBLE);

            // Triggers paging in the last eight rows; with 20 items, positions 13 to 20 qualify
            // since 13 > 12. The hasMore and isLoading checks stop repeated requests while a load
            // is running.
            if (this.listener.hasMore() && !this.listener.isLoading() && position > items.size() - 8) {
                this.listener.loadMore();
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = this.context;
        if (viewType == 1) {
            ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(LayoutRes.home_top_item, parent, false);
            return new TopViewHolder(layout);
        } else {
            ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(LayoutRes.home_user_v_item, parent, false);
            UserViewHolder userViewHolder = new UserViewHolder(layout);
            // Only user rows get the shared click listener; the header has none.
            layout.setOnClickListener(this.clickListener);
            return userViewHolder;
        }
    }

    /**
     * Only stores the value; the header shows it the next time position 0 is bound.
     */
    public void setMyNearRank(int myNearRank) {
        this.myNearRank = myNearRank;
    }

    public void setMyTopRank(int myTopRank) {
        this.myTopRank = myTopRank;
    }
}
