/*
 * Declares, without bodies, the two pager operations run when a scroll ends; a subclass supplies
 * them.
 */
package obfuscated;

/**
 * Stands for androidx.viewpager.widget.ViewPager, whose setScrollState(int) and populate() are
 * package-private: the calls of its mEndScrollRunnable (RunnableTask 8).
 */
public abstract class ViewPagerState {

    public abstract void setScrollState(int newState);

    public abstract void populate();
}
