/*
 * Reads one Variant element of a ConstraintLayout XML resource into four optional size bounds and
 * an optional ConstraintSet. The constructor walks the element's attributes through the Variant
 * styleable. A constraints attribute that names a layout resource is inflated and cloned into
 * constraintSet, and the four region attributes fill the width and height bounds. isInRegion then
 * tests a size against whichever bounds were given.
 */
package obfuscated;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.R;

public final class ConstraintVariant {
    /**
     * NaN means no bound on that side; isInRegion skips any NaN bound.
     */
    public float minWidth = Float.NaN;
    public float minHeight = Float.NaN;
    public float maxWidth = Float.NaN;
    public float maxHeight = Float.NaN;
    /**
     * Stays -1 unless a constraints attribute is present.
     */
    public int constraintsId = -1;
    /**
     * Stays null unless the constraints resource is of type layout.
     */
    public ConstraintSet constraintSet;

    public ConstraintVariant(Context context, XmlResourceParser xmlResourceParser) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlResourceParser), R.styleable.Variant);
        int indexCount = obtainStyledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            if (index == R.styleable.Variant_constraints) {
                int resourceId = obtainStyledAttributes.getResourceId(index, this.constraintsId);
                this.constraintsId = resourceId;
                String resourceTypeName = context.getResources().getResourceTypeName(resourceId);
                context.getResources().getResourceName(this.constraintsId);
                // Only a layout resource is inflated. Any other type keeps the id but leaves
                // constraintSet null. The inflated root is cast to ConstraintLayout, so a layout
                // with another root class throws ClassCastException.
                if ("layout".equals(resourceTypeName)) {
                    ConstraintSet set = new ConstraintSet();
                    this.constraintSet = set;
                    set.clone((ConstraintLayout) LayoutInflater.from(context).inflate(this.constraintsId, null));
                }
            } else if (index == R.styleable.Variant_region_heightLessThan) {
                // A LessThan attribute becomes a max bound and a MoreThan attribute a min bound.
                // getDimension returns pixels, so region_widthMoreThan of 600dp on a density-2
                // screen gives minWidth 1200.
                this.maxHeight = obtainStyledAttributes.getDimension(index, this.maxHeight);
            } else if (index == R.styleable.Variant_region_heightMoreThan) {
                this.minHeight = obtainStyledAttributes.getDimension(index, this.minHeight);
            } else if (index == R.styleable.Variant_region_widthLessThan) {
                this.maxWidth = obtainStyledAttributes.getDimension(index, this.maxWidth);
            } else if (index == R.styleable.Variant_region_widthMoreThan) {
                this.minWidth = obtainStyledAttributes.getDimension(index, this.minWidth);
            }
        }
        // The TypedArray is released only after every attribute has been read, and must not be
        // used afterwards.
        obtainStyledAttributes.recycle();
    }

    /**
     * width is checked against the width bounds and height against the height bounds. Bounds are
     * inclusive: with minWidth 600, a width of 599 fails and 600 passes. A NaN input passes every
     * check.
     */
    public final boolean isInRegion(float width, float height) {
        if (!Float.isNaN(this.minWidth) && width < this.minWidth) {
            return false;
        }
        if (!Float.isNaN(this.minHeight) && height < this.minHeight) {
            return false;
        }
        if (!Float.isNaN(this.maxWidth) && width > this.maxWidth) {
            return false;
        }
        if (!Float.isNaN(this.maxHeight) && height > this.maxHeight) {
            return false;
        }
        // When all four bounds are NaN, every size reaches this line.
        return true;
    }
}
