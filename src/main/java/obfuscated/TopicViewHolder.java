/*
 * Looks up the topic and count text views of a row once, so binding a row does not repeat
 * findViewById.
 */
package obfuscated;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import x.xx.xxx.R;

public final class TopicViewHolder extends RecyclerView.ViewHolder {
    public final TextView topicText;
    public final TextView countText;

    public TopicViewHolder(ViewGroup layout) {
        super(layout);
        // If the layout lacks either id, the matching field stays null.
        this.topicText = (TextView) layout.findViewById(R.id.topicText);
        this.countText = (TextView) layout.findViewById(R.id.countText);
    }
}
