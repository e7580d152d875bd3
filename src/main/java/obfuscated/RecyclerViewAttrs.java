/*
 * Lists RecyclerView attribute resource ids as static ints. They cover fast-scroll settings and
 * drawables, the layout manager, the view style, reverse and stack-from-end layout, and span
 * count.
 */
package obfuscated;

public abstract class RecyclerViewAttrs {
    public static int fastScrollEnabled = 2130968922;
    public static int fastScrollHorizontalThumbDrawable = 2130968923;
    public static int fastScrollHorizontalTrackDrawable = 2130968924;
    public static int fastScrollVerticalThumbDrawable = 2130968925;
    public static int fastScrollVerticalTrackDrawable = 2130968926;
    public static int layoutManager = 2130969049;
    public static int recyclerViewStyle = 2130969297;
    public static int reverseLayout = 2130969307;
    public static int spanCount = 2130969365;
    public static int stackFromEnd = 2130969371;
}
