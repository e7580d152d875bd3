/*
 * Wraps a View's WindowId as a WindowToken. Two holders are equal, and hash alike, when their
 * WindowIds are equal.
 */
package obfuscated;

import android.view.View;
import android.view.WindowId;

public final class WindowIdHolder implements WindowToken
{
    public final WindowId windowId;
    
    public WindowIdHolder(final View view) {
        this.windowId = view.getWindowId();
    }
    
    @Override
    public final boolean equals(final Object o) {
        return o instanceof WindowIdHolder && ((WindowIdHolder)o).windowId.equals(this.windowId);
    }
    
    @Override
    public final int hashCode() {
        return this.windowId.hashCode();
    }
}
