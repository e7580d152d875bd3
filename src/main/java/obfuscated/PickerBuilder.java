/*
 * Builds and launches the album picker. from or create stores a new builder in the static
 * instance. The caller then fills pickerConfig, pickType and the options, and start packs them
 * into an Intent for ImageSelectActivity.
 */
package obfuscated;

import android.app.Activity;
import android.content.Intent;

import x.xx.xxx.albumlibrary.ImageSelectActivity;

/**
 * Opens the album picker (ImageSelectActivity) for a result with request code 300. pickType is
 * the EXTRA_LOAD_TYPE: 1 images, 2 videos, 3 both. The caller sets pickerConfig and the options
 * before start(). The builder being set up is kept in instance until the picker closes.
 */
public final class PickerBuilder {
    /**
     * Each call to from replaces the previous builder, and nothing in this class ever clears it.
     */
    public static PickerBuilder instance;

    public final Activity activity;
    public final PickerOptions options = new PickerOptions();
    public PickerConfig pickerConfig;
    public int pickType;

    public PickerBuilder(Activity activity) {
        this.activity = activity;
    }

    public static PickerBuilder from(Activity activity) {
        instance = new PickerBuilder(activity);
        return instance;
    }

    /**
     * The same as from(activity).
     */
    public static PickerBuilder create(Activity activity) {
        return from(activity);
    }

    public void start() {
        // pickerConfig is read only here, so it must be set before start. A null config ends up as
        // null in both option slots.
        options.displayConfig = pickerConfig;
        options.imageLoadConfig = pickerConfig;
        Intent intent = new Intent(activity, ImageSelectActivity.class);
        intent.putExtra(ImageSelectActivity.selectionSpecExtra, options);
        intent.putExtra("EXTRA_LOAD_TYPE", pickType);
        // The result reaches the activity's onActivityResult with request code 300, which the
        // handler there must match.
        activity.startActivityForResult(intent, 300);
    }
}
