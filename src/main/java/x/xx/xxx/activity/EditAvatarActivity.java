package x.xx.xxx.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.bumptech.glide.a;

import java.io.File;
import java.util.ArrayList;

import obfuscated.ButtonClickListener;
import obfuscated.BaseActivity;
import obfuscated.IdRes;
import obfuscated.LayoutRes;
import obfuscated.PickerBuilder;
import obfuscated.PickerConfig;
import obfuscated.PickerOptions;
import obfuscated.StringRes;

import x.xx.xxx.albumlibrary.ImageSelectActivity;
import x.xx.xxx.view.HeaderView;
import x.xx.xxx.view.avatar.ClipImageLayout;

/**
 * Picks one image and loads it into the crop view. Cancelling the picker closes the screen.
 */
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
        // The crop target is a fixed file name in the cache directory, so the same path is used on
        // every visit.
        File getCacheDir = new File(getCacheDir(), "clip_header.jpg");
        clipImagePath = getCacheDir.getAbsolutePath();
        PickerBuilder builder = PickerBuilder.create(this);
        PickerOptions options = builder.options;
        options.setMinSelectable(0);
        // Limits the picker to a single image for the avatar.
        options.setMaxSelectable(1);
        builder.pickType = 1;
        builder.pickerConfig = new PickerConfig();
        options.setmEnableCamera(false);
        builder.start();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, including cancel, closes the screen because there is nothing
        // to crop.
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        if (requestCode == 300) {
            ArrayList uris = data.getParcelableArrayListExtra(ImageSelectActivity.resultSelectionExtra);
            Uri uri = (Uri)uris.get(0);
            // Only the first returned URI is used, since the picker allows at most one.
            a.b(this).c(this).n(uri).M(clipLayout.getZoomImageView());
        }
    }
}
