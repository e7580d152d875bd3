/*
 * Exposes the one drag-state setter that an idle runnable calls through a subclass.
 */
package obfuscated;

/**
 * Stands for androidx.customview.widget.ViewDragHelper (prob.), whose setDragState(int) is
 * package-private; its mSetIdleRunnable (RunnableTask 5) sets STATE_IDLE (0).
 */
public abstract class ViewDragState {

    public abstract void setDragState(int state);
}
