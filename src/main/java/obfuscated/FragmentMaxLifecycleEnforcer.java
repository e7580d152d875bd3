/*
 * Keeps only the fragment of a ViewPager2's current page resumed, using the adapter's fragment map
 * keyed by item id and its FragmentManager. updateFragmentMaxLifecycle returns early while state
 * is saved, while scrolling or when nothing changed, and otherwise builds one transaction over
 * every added fragment. viewPager must be assigned before that call, and findViewPager finds it as
 * the direct parent of the RecyclerView.
 */
package obfuscated;

import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class FragmentMaxLifecycleEnforcer {
  public final FragmentStateAdapterState adapter;

  public ViewPager2 viewPager;

  public LifecycleEventObserver observer;

  public ViewPager2.OnPageChangeCallback callback;

  public RecyclerView.AdapterDataObserver dataObserver;

  /**
   * -1 never equals a page position, so the first update always passes the unchanged-item check.
   */
  public long currentItemId = -1L;

  public FragmentMaxLifecycleEnforcer(FragmentStateAdapterState adapter) {
    this.adapter = adapter;
  }

  public static ViewPager2 findViewPager(RecyclerView recyclerView) {
    ViewParent parent = recyclerView.getParent();
    if (parent instanceof ViewPager2) {
      return (ViewPager2) parent;
    }
    throw new IllegalStateException("Expected ViewPager2 instance. Got: " + parent);
  }

  // Resumes the fragment of the current page and caps all other added fragments at STARTED
  public void updateFragmentMaxLifecycle(boolean dataSetChanged) {
    // Committing a transaction after state is saved throws IllegalStateException, so the update is
    // skipped instead.
    if (adapter.mFragmentManager.isStateSaved()) {
      return;
    }
    // Skipped during any drag or settle, so only an idle pager changes lifecycles.
    if (viewPager.getScrollState() != ViewPager2.SCROLL_STATE_IDLE) {
      return;
    }
    if (adapter.mFragments.size() == 0 || adapter.getItemCount() == 0) {
      return;
    }

    final int currentItem = viewPager.getCurrentItem();
    if (currentItem >= adapter.getItemCount()) {
      return;
    }
    // The page position doubles as the item id looked up in mFragments, e.g. page 3 looks up key
    // 3.
    long currentItemId = currentItem;
    if (currentItemId == this.currentItemId && !dataSetChanged) {
      return;
    }

    Fragment currentItemFragment =
            adapter.mFragments.get(currentItemId, null);
    if (currentItemFragment == null || !currentItemFragment.isAdded()) {
      return;
    }

    this.currentItemId = currentItemId;
    final FragmentManager manager = adapter.mFragmentManager;
    final FragmentTransaction transaction = manager.beginTransaction();
    Fragment toResume = null;
    // Both branches also set menu visibility, so only the current page's fragment keeps its menu
    // shown.
    for (int ix = 0; ix < adapter.mFragments.size(); ix++) {
      long itemId = adapter.mFragments.keyAt(ix);
      Fragment fragment  = adapter.mFragments.valueAt(ix);
      if (!fragment.isAdded()) {
        continue;
      }

      if (itemId != this.currentItemId) {
        transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
      } else {
        toResume = fragment;
      }

      boolean shouldResume = itemId == this.currentItemId;
      fragment.setMenuVisibility(shouldResume);
    }

    // RESUMED is set after the loop, so it follows every STARTED cap in the same transaction.
    if (toResume != null) {
      transaction.setMaxLifecycle(toResume, Lifecycle.State.RESUMED);
    }

    if (!transaction.isEmpty()) {
      transaction.commit();
    }
  }

}
