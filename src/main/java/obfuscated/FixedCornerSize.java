/*
 * Gives a Material shape corner the same size whatever its bounds are, and compares and hashes
 * instances by that size alone, so two instances with an equal size match in equality checks and
 * hash-based collections.
 */
package obfuscated;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

public final class FixedCornerSize implements CornerSize {
    public final float size;

    public FixedCornerSize(float size) {
        this.size = size;
    }

    @Override
    public final float getCornerSize(RectF rect) {
        return size;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean sameSize = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FixedCornerSize)) {
            return false;
        }
        if (size != ((FixedCornerSize) obj).size) {
            sameSize = false;
        }
        return sameSize;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(size)});
    }
}
