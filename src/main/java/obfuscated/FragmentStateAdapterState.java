/*
 * Gives a lifecycle enforcer the adapter's fragment manager, its fragments keyed by item id, a
 * grace-period flag and an abstract gcFragments, alongside RecyclerView's item count.
 */
package obfuscated;

import androidx.collection.LongSparseArray;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stands for androidx.viewpager2.adapter.FragmentStateAdapter, whose mFragmentManager and mFragments
 * are package-private: only the members FragmentMaxLifecycleEnforcer reads (with getItemCount()).
 */
public abstract class FragmentStateAdapterState extends RecyclerView.Adapter {
    public final FragmentManager mFragmentManager;
    /**
     * Keyed by long item id; the map starts empty and stays the same instance for the adapter's
     * lifetime.
     */
    public final LongSparseArray<Fragment> mFragments = new LongSparseArray<>();

    public FragmentStateAdapterState(FragmentManager fragmentManager) {
        this.mFragmentManager = fragmentManager;
    }

    /**
     * mIsInGracePeriod and gcFragments() are what the grace-period runnable (RunnableTask 9) uses.
     */
    public boolean mIsInGracePeriod;

    public abstract void gcFragments();
}
