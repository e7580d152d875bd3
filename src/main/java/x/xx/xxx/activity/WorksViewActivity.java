/*
 * Shows a list of works in a ViewPager2 and pauses or resumes the video on the current page as the
 * activity leaves or returns to the foreground. The list is handed over through
 * XApplication.viewWorksList: open stores it, onCreate reads it and finishes at once if it is null
 * or empty, and finish clears it again. PageState.current.visible follows onPause and onResume, so
 * other code can tell whether this screen is in front.
 */
package x.xx.xxx.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

import obfuscated.BaseActivity;
import obfuscated.PageState;
import obfuscated.ButtonClickListener;
import obfuscated.ColorRes;
import obfuscated.PagerCallback;
import obfuscated.IdRes;
import obfuscated.LayoutRes;
import obfuscated.RunnableTask;
import obfuscated.WorksAdapter;
import obfuscated.WorksViewHolder;

import x.xx.xxx.application.XApplication;
import x.xx.xxx.view.video.XVideoView;

public class WorksViewActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Starts false and is set by the first onPause. The first onResume after onCreate therefore
     * does not call resume, and the first page's video is left to the adapter, which has auto play
     * enabled.
     */
    public boolean wasPaused;
    public ViewPager2 viewPager;
    public WorksAdapter adapter;
    public List works;

    @Override
    public final void onPause() {
        super.onPause();
        PageState.current.visible = false;
        // Pauses the current page's video before marking the screen as paused, so the next
        // onResume knows there is playback to resume.
        this.updateVideoPlayback(false);
        this.wasPaused = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        PageState.current.visible = true;
        if (this.wasPaused) {
            this.updateVideoPlayback(true);
        }
    }

    /**
     * Reaches the current page's view holder through the RecyclerView that ViewPager2 keeps as its
     * first child. It then calls resume or pause on that page's XVideoView. It does nothing if the
     * page is not bound yet, has no video view, or its video view is not visible.
     */
    public final void updateVideoPlayback(final boolean isPlaying) {
        final int currentItem = this.viewPager.getCurrentItem();
        RecyclerView.ViewHolder vh =
                (WorksViewHolder) ((RecyclerView) this.viewPager.getChildAt(0)).findViewHolderForAdapterPosition(currentItem);
        if (vh != null) {
            XVideoView videoView =
                    (XVideoView) vh.itemView.findViewById(IdRes.videoView);
            if (videoView == null || videoView.getVisibility() != View.VISIBLE) {
                return;
            }
            if (isPlaying) {
                videoView.resume();
            } else {
                videoView.pause();
            }
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.works_view_layout);

        findViewById(IdRes.backBtn).setOnClickListener(new ButtonClickListener(13, this));

        this.works = XApplication.instance.viewWorksList;
        // With nothing to show, the activity closes before the adapter and pager are set up.
        if (this.works == null || this.works.size() == 0) {
            finish();
            return;
        }
        this.adapter = new WorksAdapter(this, this.works, null);
        this.adapter.setCanShowDel(true);
        this.adapter.setCanAutoPlay(true);
        this.adapter.setRootLayout((RelativeLayout) findViewById(IdRes.rootLayout));
        this.viewPager = findViewById(IdRes.viewPager);
        this.viewPager.setAdapter(this.adapter);
        this.viewPager.registerOnPageChangeCallback(new PagerCallback(2, this));
        // The start page comes from the "index" extra and defaults to 0. Only a positive index
        // moves the pager, without animation. For example, index 3 opens on the fourth work, while
        // 0 or a negative value stays on the first.
        int index = DEFAULT_INDEX;
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("index")) {
            index = extras.getInt("index", DEFAULT_INDEX);
        }
        if (index > 0) {
            this.viewPager.setCurrentItem(index, false);
        }

        // The task runs 100 ms after onCreate on this thread's looper.
        new Handler().postDelayed(new RunnableTask(17, this), 100L);
    }

    /**
     * Shows works in this pager from index. The list itself is handed over (XApplication
     * viewWorksList), so a work deleted here also leaves the grid it came from.
     */
    public static void open(Context context, List works, int index) {
        XApplication.instance.setViewWorksList(works);
        Intent intent = new Intent(context, WorksViewActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    public final void finish() {
        super.finish();
        // Clearing the shared list after finishing means open must store a list again before each
        // launch.
        XApplication.instance.setViewWorksList(null);
    }

    @Override
    public final int getStatusBarColorRes() {
        return ColorRes.my_status_bar_color_black;
    }
}
