package obfuscated;

import android.content.Context;
import android.widget.ListView;

/**
 * Stands for androidx.appcompat.widget.DropDownListView (package-private): stateOverride =
 * mResolveHoverRunnable, cleared by its ResolveHoverRunnable (RunnableTask 2) before the drawable
 * state is refreshed.
 */
public abstract class StatefulView extends ListView {
    public Runnable stateOverride;

    public StatefulView(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
