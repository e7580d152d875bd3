/*
 * Base for page-change callbacks. Subclasses must handle selection and scroll-state changes, while
 * scroll progress is ignored unless overridden.
 */
package obfuscated;

public abstract class PageChangeListener {
   public abstract void onPageSelected(int position);

   public abstract void onPageScrollStateChanged(int state);

   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
   }
}
