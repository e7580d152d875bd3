/*
 * Builds the header view of the profile grid. The constructor inflates the header layout into this
 * FrameLayout, looks up the count, signature and album views once, and makes the album list scroll
 * horizontally. Callers then fill these views through the public fields.
 */
package obfuscated;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Header of MyProfileFragment's works grid (my_profile_header): the five counts, the signature
 * and the album strip.
 */
public class ProfileHeaderHolder extends FrameLayout {
    public final TextView firstCountTxt;
    public final TextView secondCountTxt;
    public final TextView thirdCountTxt;
    public final TextView fourthCountTxt;
    public final TextView fifthCountTxt;
    public final TextView signatureTxt;
    public final View albumLayout;
    public final RecyclerView albumRecycler;

    public ProfileHeaderHolder(Context context) {
        super(context);
        // RecyclerView.LayoutParams are set because this view is placed as a RecyclerView item. It
        // takes the full width and wraps its content's height.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Inflating with this view as root adds the layout's views as its children, which is what
        // lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(LayoutRes.my_profile_header, this);
        firstCountTxt = findViewById(IdRes.firstCountTxt);
        secondCountTxt = findViewById(IdRes.secondCountTxt);
        thirdCountTxt = findViewById(IdRes.thirdCountTxt);
        fourthCountTxt = findViewById(IdRes.fourthCountTxt);
        fifthCountTxt = findViewById(IdRes.fifthCountTxt);
        signatureTxt = findViewById(IdRes.signatureTxt);
        albumLayout = findViewById(IdRes.albumLayout);
        albumRecycler = findViewById(IdRes.albumRecycler);
        // Only the album strip needs a layout manager here; without one, a RecyclerView lays out
        // no items.
        albumRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }
}
