/*
 * Lets the user compose a post from up to nine images or a single video, plus text, a topic and a
 * money value. On creation it empties the selection shared through UploadWorksManager and opens
 * the media picker at once. The picker's result arrives in onActivityResult with request code 300.
 * A video there switches the page to a one-video view with a pending work. Images are instead
 * appended to selectedWorks, and each picked file is passed to a FileLoader with an
 * OnCompressListener. finish releases the manager and cancels FFmpeg only when no publish is
 * running, so a running upload keeps its state.
 */
package x.xx.xxx.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import obfuscated.ActionListener;
import obfuscated.ActivityGuard;
import obfuscated.AlbumItem;
import obfuscated.BaseActivity;
import obfuscated.AddWorksClickListener;
import obfuscated.DrawableIds;
import obfuscated.FileLoader;
import obfuscated.FocusListener;
import obfuscated.IdRes;
import obfuscated.LayoutListener;
import obfuscated.LayoutRes;
import obfuscated.LinkTextWatcher;
import obfuscated.Logger;
import obfuscated.MediaAdapter;
import obfuscated.MultiActionHandler;
import obfuscated.OnCompressListener;
import obfuscated.PickerBuilder;
import obfuscated.PickerConfig;
import obfuscated.PickerOptions;
import obfuscated.SeekBarListener;
import obfuscated.StringRes;
import obfuscated.TopicAdapter;
import obfuscated.UploadWorksManager;

import x.xx.xxx.albumlibrary.ImageSelectActivity;
import x.xx.xxx.application.XApplication;
import x.xx.xxx.view.HeaderView;

public class AddWorksActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

    // 媒体文件列表
    public RecyclerView mediaRecycler;
    public MediaAdapter mediaAdapter;
    // 内容编辑框
    public EditText editText;
    public TopicAdapter topicAdapter;
    public RecyclerView topicRecycler;
    public ArrayList topicList;
    public SeekBar moneyBar;
    public TextView moneyText;
    public LinearLayout contentRootLayout;
    // 视频布局
    public RelativeLayout videoLayout;
    // 视频预览图
    public ImageView videoImage;

    public boolean keyboardHidden;
    /**
     * Reset to false on every onResume.
     */
    public boolean skipNextLoad;
    public int pendingCount;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_create_works);
        HeaderView headerView = (HeaderView) findViewById(IdRes.headerView);
        headerView.showRightButton(DrawableIds.info_gray);
        headerView.setHeaderListener(new ActionListener(this));
        findViewById(IdRes.rootLayout).setOnClickListener(new AddWorksClickListener(this, 0));

        contentRootLayout = (LinearLayout) findViewById(IdRes.contentRootLayout);
        // 初始化选择媒体文件列表
        mediaRecycler = (RecyclerView) findViewById(IdRes.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal, so the selected thumbnails form a single scrolling row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mediaRecycler.setLayoutManager(layoutManager);

        // 初始化话题列表
        topicRecycler = (RecyclerView)findViewById(IdRes.topicRecyclerView);
        LinearLayoutManager topicLayoutManager = new LinearLayoutManager(this);
        topicLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        topicRecycler.setLayoutManager(topicLayoutManager);
        topicList = new ArrayList();
        topicAdapter = new TopicAdapter(this, topicList, new ActionListener(this));
        topicRecycler.setAdapter(topicAdapter);
        final View rootLayout = findViewById(IdRes.rootLayout);
        // The listener is handed the root view itself; a global layout listener fires after each
        // layout pass of that view tree.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, rootLayout));

        // 初始化已选择的媒体文件列表
        mediaAdapter = new MediaAdapter(this, UploadWorksManager.getInstance().selectedWorks, 9,
                ActivityGuard.dpToPx(80.0F, this), ActivityGuard.dpToPx(10.0F, this), new ActionListener(this));
        // The adapter is built on the manager's selectedWorks list with a limit of 9, so each
        // change to that list is followed by mediaAdapter.notifyDataSetChanged() to redraw it.
        mediaRecycler.setAdapter(mediaAdapter);
        // 初始化文本内容输入栏
        editText = (EditText) findViewById(IdRes.contentEdit);
        editText.setOnFocusChangeListener(new FocusListener(3, this));
        editText.addTextChangedListener(new LinkTextWatcher(3, this));

        findViewById(IdRes.topicText).setOnClickListener(new AddWorksClickListener(this, 1));
        findViewById(IdRes.videoImg).setOnClickListener(new AddWorksClickListener(this, 2));

        videoLayout = (RelativeLayout)findViewById(IdRes.videoLayout);
        videoImage = (ImageView)findViewById(IdRes.videoImg);
        // Stays hidden until onActivityResult receives a video, and is hidden again when images
        // replace that video.
        videoLayout.setVisibility(View.GONE);

        findViewById(IdRes.pushBtn).setOnClickListener(new AddWorksClickListener(this, 3));

        // The order matters. mediaAdapter must exist because clearSelectedMedia notifies it, and
        // emptying the selection first makes openImagePicker use its empty-selection branch with
        // all nine slots.
        clearSelectedMedia();
        openImagePicker();
        int moneyFlag = XApplication.instance.userEntity.moneyFlag;
        findViewById(IdRes.moneyLayout).setVisibility(View.VISIBLE);
        moneyText = (TextView)findViewById(IdRes.moneyText);
        moneyBar = (SeekBar)findViewById(IdRes.moneyBar);
        // With max 99 the bar's progress runs from 0 to 99.
        moneyBar.setMax(99);
        moneyBar.setOnSeekBarChangeListener(new SeekBarListener(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        skipNextLoad = false;
        // Each return to the page scrolls the content back to the top and hides the topic
        // suggestions.
        contentRootLayout.scrollTo(0, 0);
        topicRecycler.setVisibility(View.GONE);
    }

    public final void clearSelectedMedia() {
        // The list is owned by the manager, and mediaAdapter renders that same list, so the notify
        // must follow the clear.
        UploadWorksManager.getInstance().selectedWorks.clear();
        mediaAdapter.notifyDataSetChanged();
    }

    /**
     * 弹出媒体选择器，结果在onActivityResult()中处理
     */
    public final void openImagePicker() {
        boolean uploading = UploadWorksManager.getInstance().uploading;
        int sourceType = 1;
        // While a publish is uploading, no new picking is allowed: the page shows a message and
        // closes, and finish then leaves the manager untouched.
        if (uploading) {
            Toast.makeText(this, getString(StringRes.wait_publish), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        int maxSelectable = 9;
        // The picker's limit is the number of slots left out of nine; for example, with 3 images
        // already selected, maxSelectable is 9 - 3 = 6. An empty selection keeps 9 and changes the
        // pick type from 1 to 3.
        if (UploadWorksManager.getInstance().selectedWorks.size() > 0) {
            maxSelectable = 9 - UploadWorksManager.getInstance().selectedWorks.size();
        } else {
            sourceType = 3;
        }
        PickerBuilder builder = PickerBuilder.create(this);
        builder.pickType = sourceType;
        builder.pickerConfig = new PickerConfig();
        PickerOptions options = builder.options;
        options.setmEnableCamera(false);
        // A minimum of 0 lets the user confirm without choosing anything; onActivityResult handles
        // that case.
        options.setMinSelectable(0);
        options.setMaxSelectable(maxSelectable);
        builder.start();
    }

    @Override
    public final void finish() {
        super.finish();
        // Drops the MultiActionHandler set by openMediaPreview, so the application no longer holds
        // a handler bound to this activity.
        XApplication.instance.setOnMediaPreviewListener(null);
        // Releasing the manager or cancelling FFmpeg during a running publish would discard the
        // work being uploaded, so cleanup happens only when idle.
        if (!UploadWorksManager.getInstance().uploading) {
            Logger.log("add works page finished");
            UploadWorksManager.getInstance().release();
            FFmpeg.cancel();
        }
    }

    // 从光标处向前查找#，返回#之后的全部文本；先遇到空格则返回null
    public static String parseTopicTag(AddWorksActivity activity, String text, int cursor) {
        String topic = null;
        // The check requires at least two characters and a '#' before the cursor. That guarantees
        // the backward walk reaches a '#' or a space before the index drops below zero.
        if (text != null && text.length() >= 2 && text.substring(0, cursor).indexOf("#") != -1) {
            // The walk goes left from the character just before the cursor; the upper bound never
            // stops it, because the index only decreases.
            for (int index = cursor - 1; index <= text.length(); index--) {
                String current = String.valueOf(text.charAt(index));
                if (current.equals(" ")) {
                    return topic;
                }
                if (current.equals("#")) {
                    index++;
                    // The result runs from just after '#' to the end of the whole text, not to the
                    // cursor. For "hi #fun" with cursor 7, the walk visits n, u, f, then '#' at
                    // index 3, and returns substring(4) = "fun". For "a #b c" with cursor 6, it
                    // meets the space at index 4 first and returns null.
                    return text.substring(index);
                }
            }
            return topic;
        }
        return topic;
    }

    public static void openMediaPreview(AddWorksActivity activity, int position) {
        // Previews are ignored while uploading or once the page is closing.
        if (UploadWorksManager.getInstance().uploading || activity.isFinishing()) return;
        // The listener must be registered on the application before the preview starts; finish
        // clears it again.
        XApplication.instance.setOnMediaPreviewListener(new MultiActionHandler(activity, position, 8));
        Intent intent = new Intent(activity, MediaPreViewActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 300) {
            // A successful pick is handled, and so is a non-OK result when items are already
            // selected. Only a cancel with an empty selection reaches the finish branch, since a
            // page with no media has nothing to edit.
            if (resultCode == RESULT_OK || (resultCode != RESULT_OK && UploadWorksManager.getInstance().selectedWorks.size() != 0)) {
                if (data == null) return;
                ArrayList parcelableExtra = data.getParcelableArrayListExtra(ImageSelectActivity.resultSelectionExtra);
                if (parcelableExtra != null && parcelableExtra.size() > 0) {
                    // The first picked item alone decides whether this is treated as a video or as
                    // images.
                    AlbumItem info = ActivityGuard.fromUri(this, (Uri)parcelableExtra.get(0));
                    info.setUri((Uri)parcelableExtra.get(0));
                    if (info.isVideo) {
                        // 判断为视频
                        UploadWorksManager.getInstance().pendingWork = info;

                        // A video replaces any selected images, because video and images are never
                        // mixed in one post.
                        clearSelectedMedia();
                        // 切换到视频视图
                        mediaRecycler.setVisibility(View.GONE);
                        videoLayout.setVisibility(View.VISIBLE);
                        // The cover shown is a frame of the video itself.
                        info.cover = info.path;
                        Glide.with(this).load(UploadWorksManager.getInstance().pendingWork.cover).centerCrop().into(videoImage);
                        UploadWorksManager manager = UploadWorksManager.getInstance();
                        FileLoader loader = new FileLoader();
                        String path = info.path;
                        // compressResult is reset before the new compression starts, so a result
                        // left from an earlier file is not read as this one's.
                        manager.compressResult = null;
                        loader.load(info, new OnCompressListener(manager, path, info, loader, 9));
                    } else {
                        // 判断为图片
                        UploadWorksManager.getInstance().pendingWork = null;
                        // Images are appended to the existing selection; openImagePicker limited
                        // the picker to the slots left out of nine.
                        for (int i=0; i<parcelableExtra.size(); i++) {
                            AlbumItem image = ActivityGuard.fromUri(this, (Uri)parcelableExtra.get(i));
                            image.setUri((Uri)parcelableExtra.get(i));
                            UploadWorksManager.getInstance().selectedWorks.add(image);
                            UploadWorksManager manager = UploadWorksManager.getInstance();
                            FileLoader loader = new FileLoader();
                            String path = image.path;
                            manager.compressResult = null;
                            loader.load(image, new OnCompressListener(manager, path, image, loader, 9));
                        }
                        mediaAdapter.notifyDataSetChanged();
                        // 切换回媒体文件列表
                        if (mediaRecycler.getVisibility() == View.GONE) {
                            mediaRecycler.setVisibility(View.VISIBLE);
                            videoLayout.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                finish();
            }
        }
    }

}
