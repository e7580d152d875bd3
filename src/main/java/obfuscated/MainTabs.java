/*
 * Creates one instance of each page at construction. The list index is the pager position, so
 * reordering the adds reorders the tabs.
 */
package obfuscated;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's pages in tab order: home (nearby users and the ranking), find (the works
 * feed), messages, my profile.
 */
public final class MainTabs {
    public final List<Fragment> fragments = new ArrayList<>();

    public MainTabs() {
        fragments.add(new NearUserFragment());
        fragments.add(new MainHomeFragment());
        fragments.add(new ChatListFragment());
        fragments.add(new MyProfileFragment());
    }
}
