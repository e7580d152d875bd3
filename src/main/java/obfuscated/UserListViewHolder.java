/*
 * Finds a fans_item row's name, id, avatar and option button once, when the holder is built, so
 * each bind by UserListAdapter writes straight into them. The option button's id is the same
 * optBtn that the adapter gives its listener and tags with the row position.
 */
package obfuscated;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class UserListViewHolder extends RecyclerView.ViewHolder {
    public final ImageView avatarImage;
    public final TextView idText;
    public final TextView nameText;
    public final Button optionButton;

    /**
     * A missing id leaves the field null. A view of a different type throws ClassCastException
     * here.
     */
    public UserListViewHolder(ViewGroup view) {
        super(view);
        this.nameText = (TextView) view.findViewById(IdRes.nameText);
        this.idText = (TextView) view.findViewById(IdRes.idText);
        this.avatarImage = (ImageView) view.findViewById(IdRes.avatarImg);
        this.optionButton = (Button) view.findViewById(IdRes.optBtn);
    }
}
