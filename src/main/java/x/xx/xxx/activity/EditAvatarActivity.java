/*
 * Replaces the user's avatar. On creation it opens a single-image picker at once. A cancelled pick
 * closes the page, and a chosen image is loaded into the crop view. On confirm, the cropped bitmap
 * is written as a JPEG to a fixed file in the cache directory, then uploaded through UploadManager
 * while a loading indicator shows.
 */
package x.xx.xxx.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import obfuscated.AlbumItem;
import obfuscated.ButtonClickListener;
import obfuscated.BaseActivity;
import obfuscated.IdRes;
import obfuscated.LayoutRes;
import obfuscated.MultiCallback;
import obfuscated.PickerBuilder;
import obfuscated.PickerConfig;
import obfuscated.PickerOptions;
import obfuscated.StringRes;
import obfuscated.UploadManager;

import x.xx.xxx.albumlibrary.ImageSelectActivity;
import x.xx.xxx.view.HeaderView;
import x.xx.xxx.view.avatar.ClipImageLayout;

public class EditAvatarActivity extends BaseActivity {

    public ClipImageLayout clipLayout;
    public String clipImagePath;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_edit_avatar);
        HeaderView headerView = (HeaderView)findViewById(IdRes.headerView);
        headerView.setTitle(StringRes.avatar);
        clipLayout = (ClipImageLayout)findViewById(IdRes.corpImg);
        findViewById(IdRes.confirmBtn).setOnClickListener(new ButtonClickListener(9, this));
        // The file name is fixed, so each crop overwrites the previous one.
        File clipFile = new File(getCacheDir(), "clip_header.jpg");
        clipImagePath = clipFile.getAbsolutePath();
        PickerBuilder builder = PickerBuilder.create(this);
        PickerOptions options = builder.options;
        options.setMinSelectable(0);
        options.setMaxSelectable(1);
        builder.pickType = 1;
        builder.pickerConfig = new PickerConfig();
        options.setmEnableCamera(false);
        builder.start();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result closes the page, since there is nothing to crop.
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        if (requestCode == 300) {
            ArrayList uris = data.getParcelableArrayListExtra(ImageSelectActivity.resultSelectionExtra);
            Uri uri = (Uri)uris.get(0);
            // Glide loads the image asynchronously into the crop view's zoomable image.
            Glide.with(this).load(uri).into(clipLayout.getZoomImageView());
        }
    }

    /**
     * The confirm button (ButtonClickListener 9): the square inside the crop frame is saved to
     * clipImagePath and uploaded as the avatar (UploadManager mode 8; when the file is stored,
     * TaskCallback 24 sends user/update and the MultiCallback reports the result here).
     */
    public final void confirmClip() {
        Bitmap bitmap = clipLayout.getZoomImageView().clip();
        // Try-with-resources closes the stream even when compress fails. The JPEG quality is 90.
        try (FileOutputStream out = new FileOutputStream(clipImagePath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // When the file cannot be written, the page reports the failure and uploads nothing.
            Toast.makeText(this, StringRes.update_failed, Toast.LENGTH_LONG).show();
            return;
        }
        UploadManager manager = UploadManager.getInstance();
        // If init returns false, the method ends without a message and no loading indicator is
        // shown.
        if (!manager.init(8, null, new MultiCallback(19, this))) {
            return;
        }
        AlbumItem item = new AlbumItem();
        item.path = clipImagePath;
        // The upload item takes its size from the cropped bitmap, not from the picked original.
        item.width = bitmap.getWidth();
        item.height = bitmap.getHeight();
        manager.items.add(item);
        manager.upload(item);
        // The loading indicator is shown before startUpload; the MultiCallback reports the result
        // later.
        showLoading();
        manager.startUpload(null);
    }
}
