package obfuscated;

/**
 * Implementations take one FitWindowsListener. Replacing it or passing null is left to them.
 */
public interface FitSystemWindowsHost {
    void setOnFitSystemWindowsListener(FitWindowsListener listener);
}
