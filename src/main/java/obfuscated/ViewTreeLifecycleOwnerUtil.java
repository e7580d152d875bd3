package obfuscated;

import android.view.View;

public abstract class ViewTreeLifecycleOwnerUtil {
    public static void set(View view, WindowInsetsListener registry) {
        // Stores registry as a tag on the view. A later call on the same view replaces it.
        view.setTag(ResourceIds.view_tree_lifecycle_owner, registry);
    }
}
