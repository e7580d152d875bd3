/*
 * Abstract Resources subclass that serves only as a type for instanceof tests.
 */
package obfuscated;

import android.content.res.Resources;

/**
 * Stands for androidx.appcompat.widget.TintResources (package-private in appcompat): only the type,
 * which TintContextWrapper tests resources against. appcompat creates TintResources only below
 * API 21.
 */
public abstract class TintedResources extends Resources {
    /**
     * Reuses the base's assets, display metrics and configuration, so lookups resolve as in base.
     */
    public TintedResources(Resources base) {
        super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
    }
}
