/*
 * List view whose hover-resolving runnable is a public field. drawableStateChanged is widened to
 * public, so other classes can trigger a state refresh.
 */
package obfuscated;

import android.content.Context;
import android.widget.ListView;

/**
 * Stands for androidx.appcompat.widget.DropDownListView (package-private): mResolveHoverRunnable
 * is cleared by its ResolveHoverRunnable (RunnableTask 2) before the drawable state is refreshed.
 */
public abstract class StatefulView extends ListView {
    public Runnable mResolveHoverRunnable;

    public StatefulView(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
