/*
 * One click handler serves three picker buttons, with kind fixed at construction; every kind above
 * 1 takes the folder-list branch.
 */
package obfuscated;

import android.view.View;

import x.xx.xxx.albumlibrary.ImageSelectActivity;

/**
 * The album picker's buttons; kind selects it: 0 confirm (returns the selection), 1 back (closes
 * without a result), 2 the folder selector and the dimmed area behind the folder list (opens or
 * closes the list).
 */
public final class SelectClickListener implements View.OnClickListener {
    public final ImageSelectActivity activity;
    public final int kind;

    public SelectClickListener(ImageSelectActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finishWithResult(1);
                return;
            case 1:
                // Setting RESULT_CANCELED before finish lets the caller tell a back press from a
                // confirm.
                activity.setResult(ImageSelectActivity.RESULT_CANCELED);
                activity.finish();
                return;
            default:
                // The list's visibility is the toggle state. When it is visible, a click hides it;
                // otherwise the click shows it and switches the tip arrow to point up.
                if (activity.listParent.getVisibility() == View.VISIBLE) {
                    activity.hideFolderList();
                } else {
                    activity.listParent.setVisibility(View.VISIBLE);
                    activity.galleryTip.setImageResource(DrawableIds.btn_triangle_up_grey_n);
                }
        }
    }
}
