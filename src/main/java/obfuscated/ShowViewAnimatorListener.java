/*
 * Makes the tab container visible when an animation starts and again when it ends, unless that run
 * was canceled; each start clears the canceled flag so a canceled run doesn't block later ones.
 */
package obfuscated;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.appcompat.widget.ScrollingTabContainerView;

public final class ShowViewAnimatorListener extends AnimatorListenerAdapter
{
    public final ScrollingTabContainerView view;

    public boolean canceled = false;

    public ShowViewAnimatorListener(ScrollingTabContainerView view)
    {
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animation)
    {
        // Only marks the run; onAnimationEnd, which still follows a cancel, checks the flag.
        canceled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        if (canceled)
        {
            return;
        }

        ScrollingTabContainerView view = this.view;
        view.getClass();

        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationStart(Animator animation)
    {
        view.setVisibility(View.VISIBLE);

        canceled = false;
    }
}
