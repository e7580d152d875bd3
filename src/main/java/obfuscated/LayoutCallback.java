/*
 * Makes a locked profile header's unlock button exactly as tall as its contact text once that text
 * has been laid out. It then removes itself from the text's view tree and copies the height
 * across.
 */
package obfuscated;

import android.view.ViewTreeObserver;

/**
 * Global-layout callbacks; kind selects the target: 5 a locked ProfileHeaderView, whose unlock
 * button takes the height of the masked contact lines once they are laid out (once only).
 */
public final class LayoutCallback implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public LayoutCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onGlobalLayout() {
        ProfileHeaderView header = (ProfileHeaderView) target;
        // Removed before the height is read, so only this first layout pass counts; if that pass
        // reports a height of 0, the button keeps its current height.
        header.contactText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int height = header.contactText.getHeight();
        if (height > 0 && header.unlockBtn.getLayoutParams().height != height) {
            header.unlockBtn.getLayoutParams().height = height;
            header.unlockBtn.requestLayout();
        }
    }
}
