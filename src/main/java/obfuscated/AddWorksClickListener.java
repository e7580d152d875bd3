/*
 * Routes the taps of the publishing screen, with one instance per view told apart by kind.
 * Publishing reads and writes the shared UploadWorksManager singleton. Its uploading flag blocks a
 * second publish, pendingWork (a single video) takes precedence over selectedWorks, and
 * progressByKey supplies the file already prepared for each item's key. worksForm and uploading
 * are both set before the first uploadFile call.
 */
package obfuscated;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import x.xx.xxx.activity.AddWorksActivity;

/**
 * Clicks of AddWorksActivity; kind picks the view: 0 the background (hides the keyboard), 1 the
 * topic button (starts a "#topic" at the cursor), 2 the video cover (previews the video), 3 the
 * publish button: the text and the slider's price go into worksForm, publishing starts and every
 * file already readied is uploaded (the rest follow as FileLoader readies them); the screen
 * closes while the upload goes on.
 */
public final class AddWorksClickListener implements View.OnClickListener {
    public final AddWorksActivity activity;
    public final int kind;

    public AddWorksClickListener(AddWorksActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
                break;
            case 1: {
                // getSelectionStart can be -1 when the field has no cursor; clamping to 0 then
                // puts the mark at the start of the text.
                int cursor = Math.max(activity.editText.getSelectionStart(), 0);
                activity.editText.getText().insert(cursor, "#");
                activity.editText.requestFocus();
                break;
            }
            case 2:
                AddWorksActivity.openMediaPreview(activity, 0);
                break;
            // Kind 3 and any unlisted kind publish.
            default:
                publish(activity);
                break;
        }
    }

    public static void publish(AddWorksActivity activity) {
        // Returns without a message when ActivityGuard.isAllowed refuses the activity.
        if (!ActivityGuard.isAllowed(activity)) {
            return;
        }
        UploadWorksManager manager = UploadWorksManager.getInstance();
        // A publish still in progress blocks another one; the user gets a toast and the form is
        // left as it is.
        if (manager.uploading) {
            Toast.makeText(activity, StringRes.wait_publish, Toast.LENGTH_LONG).show();
            return;
        }
        ArrayList<AlbumItem> works = new ArrayList<>();
        // A pending video is published alone, even when selectedWorks also holds images.
        if (manager.pendingWork != null) {
            works.add(manager.pendingWork);
        } else {
            works.addAll(manager.selectedWorks);
        }
        // With nothing chosen, the picker opens instead, so the form and the flag stay untouched.
        if (works.isEmpty()) {
            activity.openImagePicker();
            return;
        }
        manager.worksForm = new WorkItem();
        manager.worksForm.content = activity.editText.getText().toString().trim();
        manager.worksForm.price = activity.moneyBar.getProgress();
        // isVideo follows the same choice as the list above, so the form is a video exactly when
        // pendingWork was used.
        manager.worksForm.isVideo = manager.pendingWork != null;
        manager.uploading = true;
        Logger.log("UploadWorks->start publish works");
        for (AlbumItem item : works) {
            // A key with no prepared file yet is skipped here; the cast means progressByKey holds
            // File values for the keys that are ready.
            File file = (File) manager.progressByKey.get(item.key);
            if (file != null) {
                manager.uploadFile(item, file);
            }
            // If an upload call cleared uploading, the loop returns at once and the screen stays
            // open.
            if (!manager.uploading) {
                return;
            }
        }
        // Reached only when uploading stayed true through every upload call.
        activity.finish();
    }
}
