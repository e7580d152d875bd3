/*
 * A single-method predicate that answers whether a given view passes the check.
 */
package obfuscated;

import android.view.View;

/**
 * A test on a view (RequestManager mode 4, whose library origin is not known).
 */
public interface ViewHandler {
    boolean onViewCheck(View view);
}
