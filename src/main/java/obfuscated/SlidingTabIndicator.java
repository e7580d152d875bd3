/*
 * Subclasses supply the placement. fraction runs from 0 at startTitle to 1 at endTitle, so 0.5
 * puts the indicator halfway between them.
 */
package obfuscated;

import android.view.View;

/**
 * Stands for material's package-private TabLayout.SlidingTabIndicator as ViewAnimationListener
 * (the indicator animation's update listener) reaches it: the private
 * tweenIndicatorPosition(startTitle, endTitle, fraction), which places the indicator between two
 * tabs. The indicator is not copied, so the method is abstract.
 */
public abstract class SlidingTabIndicator {
    public abstract void tweenIndicatorPosition(View startTitle, View endTitle, float fraction);
}
