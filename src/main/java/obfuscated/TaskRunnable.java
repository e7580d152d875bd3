/*
 * Single Runnable that carries one of many small deferred actions, chosen by the action code and
 * applied to two untyped payloads that each case casts to its own types. Cases cover showing the
 * overflow popup, centring a tab, the activity-recreation stop sequence used with ActivityWatcher,
 * and thread setup before running a wrapped runnable. Others remove text watchers, deliver future
 * results, truncate text, load albums and deliver HTTP failures.
 */
package obfuscated;

import android.app.Application;
import android.database.Cursor;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.google.common.base.MoreObjects;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import x.xx.xxx.albumlibrary.ImageSelectActivity;
import x.xx.xxx.view.LinkTextView;

public final class TaskRunnable implements Runnable {

    public final int action;
    public final Object primary;
    public final Object secondary;

    public TaskRunnable(int action, Object primary, Object secondary) {
        this.action = action;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean shown;
        switch (action) {
            // Notifies the menu's callback first, then shows the overflow popup only while the
            // menu view is attached to a window. pendingOpenRunnable is cleared on every path,
            // attached or not.
            case 0:
                OverflowMenuPresenter presenter = (OverflowMenuPresenter) primary;
                MenuModel menu = presenter.menu;
                if (menu != null) {
                    MenuCallback callback = menu.callback;
                    if (callback != null) {
                        callback.onMenuChanged(menu);
                    }
                }
                View view = (View) presenter.menuView;
                if (view != null && view.getWindowToken() != null) {
                    OverflowPopupHelper popup = (OverflowPopupHelper) secondary;
                    if (popup.isShowing()) {
                        shown = true;
                    } else if (popup.anchorView == null) {
                        shown = false;
                    } else {
                        popup.showPopup(0, 0, false, false);
                        shown = true;
                    }
                    if (shown) {
                        presenter.overflowPopup = popup;
                    }
                }
                presenter.pendingOpenRunnable = null;
                return;
            case 1:
                // Scrolls so the child is centred: x = left - (containerWidth - childWidth) / 2.
                // For example, left 300, width 400 and child width 100 give 150. The selector
                // field is cleared afterwards.
                View child = (View) secondary;
                ((ScrollingTabContainer) primary).smoothScrollTo(child.getLeft() - (((ScrollingTabContainer) primary).getWidth() - child.getWidth()) / 2, 0);
                ((ScrollingTabContainer) primary).mTabSelector = null;
                return;
            case 2:
                ((ActivityWatcher) secondary).pendingToken = primary;
                return;
            case 3:
                ((Application) secondary).unregisterActivityLifecycleCallbacks((ActivityWatcher) primary);
                return;
            // Invokes the reflective stop method on secondary (the main-thread object passed by
            // ActivityWatcher) with the token and false. It prefers the variant that also takes a
            // reason string when that one is available.
            case 4:
                try {
                    Method method = ActivityRecreationHelper.stopWithReasonMethod;
                    if (method != null) {
                        method.invoke(secondary, primary, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        ActivityRecreationHelper.stopMethod.invoke(secondary, primary, Boolean.FALSE);
                    }
                    return;
                } catch (RuntimeException stopFailure) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown. Subclasses and all other throwables are swallowed.
                    if (stopFailure.getClass() == RuntimeException.class && stopFailure.getMessage() != null && stopFailure.getMessage().startsWith("Unable to stop")) {
                        throw stopFailure;
                    }
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            case 5:
                // Lowers the priority of the thread that runs this task to background before
                // running the wrapped runnable, and the change stays on that thread afterwards.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                ((Runnable) secondary).run();
                return;
            case 6:
                ExecutorThreadFactory threadFactory = (ExecutorThreadFactory) primary;
                if (threadFactory.preventNetworkOperations) {
                    // Any network call on this thread then crashes the process through
                    // penaltyDeath.
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    ((Runnable) secondary).run();
                    return;
                } catch (Throwable failure) {
                    int kind = ((MergedStrategy) threadFactory.uncaughtThrowableStrategy).kind;
                    // Strategy kinds 26 and 27 swallow the failure. Any other kind rethrows it
                    // wrapped in a RuntimeException.
                    if (kind == 26) {
                        return;
                    }
                    if (kind == 27) {
                        Log.isLoggable("GlideExecutor", Log.ERROR);
                        return;
                    }
                    throw new RuntimeException("Request threw uncaught throwable", failure);
                }
            case 7:
                ((EditText) secondary).removeTextChangedListener(((PasswordToggleDelegate) ((IconDelegateHolder) primary).delegate).textWatcher);
                return;
            case 8:
                boolean isPopupShowing = ((AutoCompleteTextView) secondary).isPopupShowing();
                // Copies whether the dropdown is showing into both the end icon's checked state
                // and the dirty flag.
                DropdownRunnableHost dropdownHost = (DropdownRunnableHost) primary;
                ((DropdownDelegate) dropdownHost.delegate).setEndIconChecked(isPopupShowing);
                ((DropdownDelegate) dropdownHost.delegate).dropdownPopupDirty = isPopupShowing;
                return;
            case 9:
                ((AutoCompleteTextView) secondary).removeTextChangedListener(((DropdownDelegate) ((IconDelegateHolder) primary).delegate).exposedDropdownEndIconTextWatcher);
                return;
            case 10:
                ((EditText) secondary).removeTextChangedListener(((SecondaryTextDelegate) ((IconDelegateHolder) primary).delegate).textWatcher);
                return;
            case 11:
                Object value;
                try {
                    // getDone expects a completed future. The cause of an ExecutionException is
                    // unwrapped before it reaches onFailure, while other throwables are passed as
                    // they are.
                    value = Futures.getDone((Future) secondary);
                } catch (ExecutionException executionFailure) {
                    CallbackListener contentInfoWrapper = (CallbackListener) primary;
                    ((FutureCallback) contentInfoWrapper.callback).onFailure(executionFailure.getCause());
                    return;
                } catch (Throwable otherFailure) {
                    ((FutureCallback) ((CallbackListener) primary).callback).onFailure(otherFailure);
                    return;
                }
                ((FutureCallback) ((CallbackListener) primary).callback).onSuccess(value);
                return;
            case 12:
                WorksViewHolder worksViewHolder = (WorksViewHolder) secondary;
                int lineCount = worksViewHolder.contentText.getLayout().getLineCount();
                // The tag keeps the untruncated line count, recorded before any change to the
                // text.
                worksViewHolder.contentText.setTag(Integer.valueOf(lineCount));
                // Cut the text after the third line and end it with an ellipsis.
                if (lineCount > 3) {
                    LinkTextView linkTextView = worksViewHolder.contentText;
                    int lineEnd = linkTextView.getLayout().getLineEnd(2);
                    // Keeps the text up to three characters before the end of the third line and
                    // appends "...", so the length equals that end offset. For example, lineEnd 90
                    // keeps 87 characters plus the ellipsis.
                    linkTextView.setText(linkTextView.getText().subSequence(0, lineEnd - 3) + "...");
                    return;
                }
                return;
            case 13:
                Cursor cursor = (Cursor) secondary;
                // An empty cursor or a missing listener leaves the loader untouched. Otherwise the
                // first row becomes the album passed to restartLoader with id 2, which replaces
                // any earlier load for that id.
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    AlbumBucket album = AlbumBucket.fromCursor(cursor);
                    SelectionListener selectionListener = ((ImageBucketLoaderCallbacks) primary).listener;
                    if (selectionListener != null) {
                        MediaLoaderCallbacks mediaLoaderCallbacks = ((ImageSelectActivity) selectionListener).imageLoader;
                        mediaLoaderCallbacks.getClass();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(MediaLoaderCallbacks.ARGS_ALBUM_KEY, album);
                        mediaLoaderCallbacks.loaderManager.restartLoader(2, bundle, mediaLoaderCallbacks);
                        return;
                    }
                    return;
                }
                return;
            case 14:
                HttpCallback httpCallback = ((HttpCallbackHolder) primary).listener;
                // With no listener the failure is dropped, and the default case does the same for
                // any Exception.
                if (httpCallback != null) {
                    httpCallback.onFailure((IOException) secondary);
                    return;
                }
                return;
            default:
                HttpCallback errorCallback = ((HttpCallbackHolder) primary).listener;
                if (errorCallback != null) {
                    errorCallback.onFailure((Exception) secondary);
                    return;
                }
                return;
        }
    }

    @Override // java.lang.Object
    public final String toString() {
        switch (this.action) {
            // Only the future-callback action gets a custom description, which names the callback
            // wrapper. All other actions use the default Object form.
            case 11:
                MoreObjects.ToStringHelper builder = MoreObjects.toStringHelper(TaskRunnable.class);
                CallbackListener wrapper = (CallbackListener) this.primary;
                // Append the wrapper as an unnamed value.
                builder.addValue(wrapper);
                return builder.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Sets the same fields as the first constructor, but takes secondary first and the action code
     * last.
     */
    public TaskRunnable(Object secondary, Object primary, int action) {
        this.action = action;
        this.secondary = secondary;
        this.primary = primary;
    }
}
