/*
 * Holds the transition implementations used for fragment transitions, plus a null check that picks
 * the outgoing fragment on pop and the incoming one otherwise, and a bulk visibility setter for
 * view lists.
 */
package obfuscated;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransitionImpl;
import androidx.transition.FragmentTransitionSupport;

import java.util.ArrayList;

public abstract class FragmentTransitionUtils
{
    public static final NoOpTransitionImpl noOpImpl = new NoOpTransitionImpl();

    public static final FragmentTransitionImpl impl = createTransitionImpl();

    private static FragmentTransitionImpl createTransitionImpl()
    {
        // Built reflectively; any exception leaves impl null.
        try
        {
            return FragmentTransitionSupport.class.getDeclaredConstructor().newInstance();
        }
        catch (Exception e)
        {
            return null;
        }
    }

    public static void checkFragments(Fragment inFragment, Fragment outFragment, boolean isPop)
    {
        if (isPop)
        {
            // getClass throws NullPointerException when the chosen fragment is null.
            outFragment.getClass();
        }
        else
        {
            inFragment.getClass();
        }
    }

    public static void setViewVisibility(ArrayList<View> views, int visibility)
    {
        // A null list is a no-op; otherwise every view gets the visibility, last to first.
        if (views == null)
        {
            return;
        }

        for (int index = views.size() - 1; index >= 0; index--)
        {
            views.get(index).setVisibility(visibility);
        }
    }
}
