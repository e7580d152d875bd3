/*
 * RecyclerView adapter that shows each JSONObject in items as a topic row and forwards taps to
 * listener. onBindViewHolder fills the holder's two text views and installs a fresh click listener
 * on every bind.
 */
package obfuscated;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.json.JSONObject;

/**
 * AddWorksActivity's topic suggestions (topic_list_item2): "#topic" and its count of works per
 * row; a tap goes to the ActionListener with the position.
 */
public final class TopicAdapter extends RecyclerView.Adapter<TopicViewHolder> {
    public final Context context;
    /**
     * Raw list of JSONObject entries; a null list shows no rows.
     */
    public final List items;
    public final ActionListener listener;

    public TopicAdapter(Context context, List items, ActionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopicViewHolder((ViewGroup) LayoutInflater.from(context).inflate(LayoutRes.topic_list_item2, parent, false));
    }

    @Override
    public void onBindViewHolder(TopicViewHolder holder, int position) {
        JSONObject topic = (JSONObject) items.get(position);
        // optString gives an empty string for a missing name, so the row shows just "#"; a missing
        // count shows 0.
        holder.topicText.setText("#" + topic.optString("name"));
        holder.countText.setText(String.valueOf(topic.optInt("count")));
        // The position is read at click time rather than captured at bind, so moves are reflected.
        // It can be RecyclerView.NO_POSITION (-1) if the row was removed.
        holder.itemView.setOnClickListener(v -> listener.onTopicClick(holder.getBindingAdapterPosition()));
    }
}
