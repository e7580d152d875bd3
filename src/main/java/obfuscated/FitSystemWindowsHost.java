package obfuscated;

import androidx.appcompat.widget.FitWindowsViewGroup;

/**
 * Implementations take one OnFitSystemWindowsListener. Replacing it or passing null is left to them.
 */
public interface FitSystemWindowsHost {
    void setOnFitSystemWindowsListener(FitWindowsViewGroup.OnFitSystemWindowsListener listener);
}
