package obfuscated;

import android.view.ViewParent;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Keeps only the current page's fragment resumed and caps every other added fragment at STARTED.
 */
public final class FragmentMaxLifecycleEnforcer {
  public final androidx.viewpager2.adapter.a adapter;

  public ViewPager2 viewPager;

  public FragmentStateHolder observer;

  public PageCallback callback;

  public PageChangeObserver dataObserver;

  /**
   * -1 means no page has been resumed yet. Positions are never negative, so it never matches one.
   */
  public long currentItemId = -1L;

  public FragmentMaxLifecycleEnforcer(androidx.viewpager2.adapter.a adapter) {
    this.adapter = adapter;
  }

  /**
   * Throws unless the RecyclerView's direct parent is a ViewPager2.
   */
  public static ViewPager2 findViewPager(RecyclerView recyclerView) {
    ViewParent parent = recyclerView.getParent();
    if (parent instanceof ViewPager2) {
      return (ViewPager2) parent;
    }
    throw new IllegalStateException("Expected ViewPager2 instance. Got: " + parent);
  }

  // Resumes the fragment of the current page and caps all other added fragments at STARTED
  public void updateFragmentMaxLifecycle(boolean dataSetChanged) {
    if (adapter.e.K()) {
      return;
    }
    // Runs only while the pager is idle, so pages passed during a scroll are not resumed.
    if (viewPager.getScrollState() != ViewPager2.SCROLL_STATE_IDLE) {
      return;
    }
    if (adapter.f.size() == 0 || adapter.a() == 0) {
      return;
    }

    final int currentItem = viewPager.getCurrentItem();
    // The current item can lie past the end after the data shrinks.
    if (currentItem >= adapter.a()) {
      return;
    }
    // The position itself serves as the item id.
    long currentItemId = currentItem;
    if (currentItemId == this.currentItemId && !dataSetChanged) {
      return;
    }

    androidx.fragment.app.f currentItemFragment =
            (androidx.fragment.app.f) adapter.f.get(currentItemId, null);
    if (currentItemFragment == null || !currentItemFragment.q()) {
      return;
    }

    // Recorded only once the fragment check passes, so a skipped update is retried on the next
    // call.
    this.currentItemId = currentItemId;
    final FragmentManager manager = adapter.e;
    final FragmentTransactionRecord transaction = new FragmentTransactionRecord(manager);
    androidx.fragment.app.f toResume = null;
    for (int ix = 0; ix < adapter.f.size(); ix++) {
      long itemId = adapter.f.keyAt(ix);
      androidx.fragment.app.f fragment  = (androidx.fragment.app.f) adapter.f.valueAt(ix);
      if (!fragment.q()) {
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

    if (toResume != null) {
      // RESUMED is added last, after all the STARTED caps.
      transaction.setMaxLifecycle(toResume, Lifecycle.State.RESUMED);
    }

    // Commits only if at least one fragment's limit was set.
    if (!transaction.ops.isEmpty()) {
      transaction.commit();
    }
  }

}
