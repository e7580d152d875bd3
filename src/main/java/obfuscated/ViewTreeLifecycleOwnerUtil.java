package obfuscated;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

public abstract class ViewTreeLifecycleOwnerUtil {
    public static void set(View view, LifecycleOwner lifecycleOwner) {
        // Stores lifecycleOwner as a tag on the view. A later call on the same view replaces it.
        view.setTag(androidx.lifecycle.runtime.R.id.view_tree_lifecycle_owner, lifecycleOwner);
    }
}
