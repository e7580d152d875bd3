/*
 * Gives pages the paging fields that their lists share, starting at page 1.
 */
package obfuscated;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's pages: the paging state of their lists.
 */
public abstract class BaseFragment extends Fragment {
    public boolean isLoading;
    public int pageNum = 1;
    public boolean hasNextPage;
}
