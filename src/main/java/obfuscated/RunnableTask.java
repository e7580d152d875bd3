/*
 * A single Runnable that dispatches on actionId to one of many small jobs: finishing activities,
 * restarting animations, auto-scrolling a list, settling pagers, draining a reference queue,
 * opening panels and keyboards, sharing a screenshot and ticking a CountView. Each branch casts
 * target to the type it expects, so an id paired with the wrong target fails with
 * ClassCastException when run. Case 4 re-posts this same object on every animation frame, and case
 * 11 blocks its thread until interrupted, so it cannot run on the main thread without freezing it.
 */
package obfuscated;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ListViewCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import x.xx.xxx.activity.ChatActivity;
import x.xx.xxx.activity.EditProfileActivity;
import x.xx.xxx.activity.OtherProfileActivity;
import x.xx.xxx.activity.WorksViewActivity;
import x.xx.xxx.view.CountView;

// 按 actionId 分派执行不同操作的 Runnable
public final class RunnableTask implements Runnable {
    public final int actionId;
    public final Object target;
    public RunnableTask(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch(actionId) {
            // Only an IllegalStateException whose message exactly matches the onSaveInstanceState
            // text is swallowed, so finishing after state was saved becomes a silent no-op; any
            // other one is rethrown.
            case 0:
                try {
                    ((androidx.activity.ComponentActivity) target)
                            .finishAfterTransition();
                } catch(IllegalStateException ex) {
                    if (!TextUtils.equals(ex.getMessage(),
                                    "Can not perform this action after onSaveInstanceState")) {
                        throw ex;
                    }
                }
                return;
            case 1:
                // The animation is started before invalidateSelf so the redraw it triggers already
                // shows the animated state.
                StateDrawable drawable = (StateDrawable) target;
                drawable.animate(true);
                drawable.invalidateSelf();
                return;
            case 2:
                StatefulView listView = (StatefulView) target;
                // The runnable is cleared before drawableStateChanged() so the refresh no longer
                // includes it.
                listView.mResolveHoverRunnable = null;
                listView.drawableStateChanged();
                return;
            case 3:
                ((Toolbar) target).showOverflowMenu();
                return;
            case 4:
                // One frame of an auto-scroll: while running, this task moves the list and posts
                // itself again for the next frame until the scroller finishes or shouldAnimate()
                // returns false.
                SwipeController swipeController = (SwipeController) target;
                if (swipeController.running) {
                    // On the first frame after a restart, the start time is stamped, the stop time
                    // cleared to -1, and lastDeltaTime set to the start time so the first delta is
                    // measured from the start.
                    if (swipeController.needsReset) {
                        swipeController.needsReset = false;
                        Scroller scroller = swipeController.scroller;
                        scroller.startTime = AnimationUtils.currentAnimationTimeMillis();
                        scroller.stopTime = -1;
                        scroller.lastDeltaTime = scroller.startTime;
                        scroller.stopValue = 0.5f;
                    }
                    Scroller scroller = swipeController.scroller;
                    // The scroll finishes only after a stop time is set and its ramp-down has
                    // elapsed; e.g. with stopTime at 1000 ms and rampDownDuration 500, frames
                    // continue until the clock passes 1500.
                    boolean finish = scroller.stopTime > 0 &&
                            AnimationUtils.currentAnimationTimeMillis()
                                    > scroller.stopTime + scroller.rampDownDuration;
                    if (!finish && swipeController.shouldAnimate()) {
                        // A synthetic ACTION_CANCEL at 0,0 is sent once to the target view, so it
                        // ends its own touch handling before the list is scrolled by code.
                        if (swipeController.needsCancel) {
                            swipeController.needsCancel = false;
                            long eventTime = SystemClock.uptimeMillis();
                            MotionEvent cancel = MotionEvent.obtain(eventTime, eventTime,
                                    MotionEvent.ACTION_CANCEL,
                                    0, 0, 0);
                            swipeController.target.onTouchEvent(cancel);
                            // recycle() returns the event to the pool, so it must not be used
                            // after this line.
                            cancel.recycle();
                        }
                        // A lastDeltaTime of 0 means start() never ran, and no delta can be
                        // measured.
                        if (scroller.lastDeltaTime == 0) {
                            throw new RuntimeException("Cannot compute " +
                                    "scroll delta before calling start()");
                        }
                        long now = AnimationUtils.currentAnimationTimeMillis();
                        float value = scroller.valueAt(now);
                        long delta = now - scroller.lastDeltaTime;
                        scroller.lastDeltaTime = now;
                        // The curve 4v - 4v² is 0 at v = 0 and v = 1 and peaks at 1.0 when v =
                        // 0.5. For example, v = 0.25 gives 1 - 0.25 = 0.75.
                        float distance = value * 4.0f +
                                (-4.0f * value * value);
                        // The pixel step is elapsed ms times the curve times targetVelocity,
                        // truncated toward zero; e.g. delta 16, curve 0.75 and velocity 0.5 give
                        // dx = 6.
                        int dx = (int) (delta * distance * scroller.targetVelocity);
                        ListViewCompat.scrollListBy(swipeController.listView, dx);
                        ViewCompat.postOnAnimation(swipeController.target, this);
                    } else swipeController.running = false;
                }
                return;
            case 5:
                ((ViewDragState) target).setDragState(ViewDragHelper.STATE_IDLE);
                return;
            case 6:
                LiveDataState liveData = (LiveDataState) target;
                Object newValue;
                // Reading mPendingData and replacing it with NOT_SET happen together under the lock
                // on mDataLock.
                // setValue() runs after the lock is released.
                synchronized (liveData.mDataLock) {
                    newValue = liveData.mPendingData;
                    liveData.mPendingData = LiveDataState.NOT_SET;
                }
                liveData.setValue(newValue);
                return;
            case 7:
                ((DeferredAction) target).perform();
                return;
            case 8:
                ViewPagerState pager = (ViewPagerState) target;
                // The scroll state is set to idle before populate(), so populate runs with the
                // pager settled.
                pager.setScrollState(ViewPager.SCROLL_STATE_IDLE);
                pager.populate();
                return;
            case 9:
                FragmentStateAdapterState adapterState =
                        (FragmentStateAdapterState) target;
                // The grace-period flag is cleared before gcFragments() runs, so that call sees
                // the period as over.
                adapterState.mIsInGracePeriod = false;
                adapterState.gcFragments();
                return;
            case 10:
                ImageRequestManager requestManager = (ImageRequestManager) target;
                // The request manager registers itself as a listener of its own lifecycle.
                requestManager.lifecycle.addListener(requestManager);
                return;
            case 11:
                ReferenceCleaner cleaner = (ReferenceCleaner) target;
                // The loop keeps the thread that runs it until the thread is interrupted: the
                // interrupt is re-flagged on the thread and the branch returns.
                while (true) {
                    try {
                        cleaner.cleanUp(
                                (ResourceWeakReference) cleaner.queue.remove());
                    } catch(InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            case 12:
                ChatActivity chat = (ChatActivity) target;
                // Skipped once the activity is finishing; otherwise it requests the first page of
                // up to 50 messages with the chat partner's uid, and the reply goes to
                // MessageCallback with id 1.
                if (!chat.isFinishing()) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("pageNum", String.valueOf(1));
                    map.put("pageSize", String.valueOf(50));
                    map.put("receiveUid", chat.chatUser.uid);
                    Logger.log("checkLastMessage start");
                    HttpClient.request("message/messages", map, new MessageCallback(chat, 1));
                }
                return;
            case 13:
                // Builds the claimed-user panel, stores it in claimedPanel, wires an adapter whose
                // clicks go through DispatchListener with id 26 to a new ClaimUserCallback with id
                // 1, adds the panel to the root layout and slides its content in.
                EditProfileActivity activity = ((ClaimUserCallback)target).activity;
                ActionOwner panel = new ActionOwner(activity, 0, 0);
                // claimedPanel is assigned before the view is attached and animated.
                activity.claimedPanel = panel;
                ViewGroup group = activity.rootLayout;
                List items = activity.claimedUsers;
                ClaimUserCallback listener = new ClaimUserCallback(activity, 1);
                panel.container = group;
                panel.items = items;
                ProfileItemAdapter adapter = new ProfileItemAdapter(panel.getContext(), panel.items,
                        new DispatchListener(panel, listener, 26));
                panel.adapter = adapter;
                ((RecyclerView) panel.listView).setAdapter(adapter);
                panel.listener = listener;
                group.addView(panel);
                Animation animation = AnimationUtils.loadAnimation(panel.getContext(), TransitionResources.push_bottom_in);
                panel.contentView.startAnimation(animation);
                return;
            case 14:
                CommentPopup popup = ((OtherProfileActivity)target).commentPopup;
                // The input view is focused first because showSoftInput targets the view that
                // should receive the typed text.
                popup.inputView.requestFocus();
                InputMethodManager inputManager = (InputMethodManager)popup.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(popup.inputView, InputMethodManager.SHOW_FORCED);
                return;
            case 15:
                ((SplashTask)target).activity.initText.setText(StringRes.check_network);
                return;
            case 16:
                ((SplashTask)target).activity.finishAffinity();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
                return;
            case 17:
                ((WorksViewActivity)target).updateVideoPlayback(true);
                return;
            case 18:
                ((DismissibleDialog)target).dismiss();
                return;
            case 19:
                SharePopup sharePopup = (SharePopup)target;
                try {
                    // Captures contentView as a bitmap through the drawing cache; both the null
                    // and non-null bitmap paths destroy and disable the cache afterwards.
                    sharePopup.contentView.setDrawingCacheEnabled(true);
                    sharePopup.contentView.buildDrawingCache(true);

                    sharePopup.contentView.setDrawingCacheQuality(
                            View.DRAWING_CACHE_QUALITY_HIGH);

                    Bitmap bitmap = sharePopup.contentView.getDrawingCache();
                    if (bitmap != null) {
                        // The name is a 14-digit yyyyMMddHHmmss timestamp plus a random suffix. If
                        // formatting throws, date stays "" and only the suffix remains.
                        String suffix = AppUtils.randomSuffix();
                        // date starts as an empty string so a failed format still leaves a usable
                        // file name.
                        String date = "";
                        try {
                            @SuppressLint("SimpleDateFormat")
                            SimpleDateFormat format =
                                    new SimpleDateFormat("yyyyMMddHHmmss");
                            date = format.format(new Date(System.currentTimeMillis()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String filename = date + suffix + ".jpg";
                        String path = sharePopup.getContext().getCacheDir()
                                .getAbsolutePath() + "/" + date + suffix +
                                ".jpg";
                        // Only a successful save is inserted into MediaStore and offered through a
                        // share chooser, with the returned content string parsed as the
                        // EXTRA_STREAM URI.
                        boolean saved = BitmapFiles.save(path, bitmap);
                        sharePopup.contentView.destroyDrawingCache();
                        sharePopup.contentView.setDrawingCacheEnabled(false);
                        if (saved) {
                            String url = MediaStore.Images.Media.insertImage(
                                    sharePopup.getContext().getContentResolver(), path, filename, null);
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_SEND);
                            intent.setType("image/*");
                            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(url));
                            Intent shareIntent = Intent.createChooser(intent, sharePopup.getContext()
                                    .getString(StringRes.share_to));
                            sharePopup.getContext().startActivity(shareIntent);
                        }
                    } else {
                        sharePopup.contentView.destroyDrawingCache();
                        sharePopup.contentView.setDrawingCacheEnabled(false);
                    }
                    // sharing returns to false after every attempt, shared or not, and the catch
                    // below also resets it on any exception.
                    sharePopup.sharing = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    sharePopup.sharing = false;
                }
                return;
            // default sits before case 21 but only catches ids not listed, including 20. It is one
            // timer tick: enabled counts up, and otherwise a count of 1 cancels the timer instead
            // of decrementing, so holding a decrement button stops at 1; e.g. 3 ticks to 2, then
            // 1, then the timer stops.
            default:
                CountView view = ((CountViewTimerTask)target).view;
                if (view.enabled) CountView.increment(view);
                else if (view.count == 1) view.cancelTimer();
                else CountView.decrement(view);
                return;
            case 21:
                // The listener may be null, in which case nothing happens; a non-null one gets
                // onFailure with a null exception.
                HttpCallback httpCallback = ((HttpCallbackHolder)target).listener;
                if (httpCallback != null) httpCallback.onFailure(null);
                return;
        }
    }
}
