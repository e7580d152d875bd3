/*
 * Lifecycle observer tied to one activity instance. Once that instance is destroyed without ever
 * having been started, it posts a stop call for it to the front of the main handler's queue. The
 * destroy and start callbacks set the flags. The token it compares against arrives through
 * pendingToken, which TaskRunnable action 2 writes. The check runs on pause, and setting
 * stopQueued together with clearing the token keeps the post from repeating.
 */
package obfuscated;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityWatcher implements Application.ActivityLifecycleCallbacks {
    /**
     * Captured at construction, so identity can still be checked after the activity reference is
     * cleared on destroy.
     */
    public final int activityHash;
    public Object pendingToken;
    public boolean isDestroyed = false;
    public boolean stopQueued = false;
    public boolean isStarted = false;
    /**
     * Matched by reference in the start and destroy callbacks, so events from other activities are
     * ignored.
     */
    public Activity activity = null;

    public ActivityWatcher(Activity activity) {
        this.activity = activity;
        this.activityHash = activity.hashCode();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
            this.isDestroyed = true;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        boolean posted;
        // A destroyed, never started instance with the same token is stopped on the main thread.
        if (this.isDestroyed && !this.stopQueued && !this.isStarted) {
            Object token = this.pendingToken;
            try {
                Object currentToken = ActivityRecreationHelper.tokenField.get(activity);
                // Both the stored token and the creation-time hash must match. A null pendingToken
                // matches only an activity whose token field also reads null.
                posted = currentToken == token && activity.hashCode() == this.activityHash;
                if (posted) {
                    try {
                        ActivityRecreationHelper.mainHandler.postAtFrontOfQueue(new TaskRunnable(ActivityRecreationHelper.mainThreadField.get(activity), currentToken, 4));
                    } catch (Throwable postFailure) {
                        // A failed post, like a failed reflective lookup below, leaves the flags
                        // unchanged, so a later pause tries again.
                        posted = false;
                    }
                }
            } catch (Throwable lookupFailure) {
                posted = false;
            }
            // Setting stopQueued means the stop is posted at most once.
            if (posted) {
                this.stopQueued = true;
                this.pendingToken = null;
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        if (this.activity == activity) {
            this.isStarted = true;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
    }
}
