/*
 * Supplies two UserListFragment pages for one user. Each page gets the user id as "uid" and a
 * "type" argument: "1" on page 0 and "2" on page 1.
 */
package obfuscated;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * The two pages of FansActivity: page 0 lists whom the user follows (type "1"), page 1 the fans.
 */
public final class FansPagerAdapter extends FragmentStateAdapter {
    public final String userId;

    public FansPagerAdapter(FragmentActivity activity, String userId) {
        super(activity);
        this.userId = userId;
    }

    @Override
    public Fragment createFragment(int position) {
        Bundle args = new Bundle();
        args.putString("uid", userId);
        // Every position other than 0 gets "2"; getItemCount keeps positions to 0 and 1.
        args.putString("type", position == 0 ? "1" : "2");
        UserListFragment fragment = new UserListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
