/*
 * One side of a constraint-layout widget that can link to another anchor with a margin and a
 * separate margin for when the target is gone. connect() registers this anchor in the target's
 * dependents set and reset() removes it from there, so the target knows who points at it.
 * hasCenteredDependents() walks that set to find a dependent whose opposite side is also
 * connected. The solver variable is created once and then reset in place for reuse.
 */
package obfuscated;

import android.view.View;

import androidx.constraintlayout.solver.SolverVariable;
import androidx.constraintlayout.solver.widgets.ConstraintAnchor;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;

import java.util.HashSet;

// ConstraintLayout锚点

public final class SolverAnchor {
    public final ConstraintWidget owner;
    public SolverAnchor target;
    public SolverVariable solverVariable;
    public final ConstraintAnchor.Type type;
    /**
     * Kept non-negative by connect(); setMargin() stores its value as given.
     */
    public int margin = 0;
    /**
     * -1 means no gone margin is set; getMargin() uses it only when it is above -1.
     */
    public int goneMargin = -1;

    /**
     * Created when another anchor first connects to this one; null means no dependents have been
     * recorded.
     */
    public HashSet dependents = null;

    public SolverAnchor(ConstraintWidget layout, ConstraintAnchor.Type conType) {
        owner = layout;
        type = conType;
    }

    /**
     * A null target acts as reset(). Negative margins are clamped to 0, e.g. -8 becomes 0 while 8
     * stays 8, and conGone is stored as given.
     */
    public final void connect(SolverAnchor toAnchor, int cMargin, int conGone) {
        if (toAnchor == null) {
            reset();
            return;
        }
        target = toAnchor;
        if (toAnchor.dependents == null) toAnchor.dependents = new HashSet();
        target.dependents.add(this);

        if (cMargin > 0) margin = cMargin;
        else margin = 0;
        goneMargin = conGone;
    }

    public final int getMargin() {
        // Checked in order: this owner gone gives 0, then a gone target with a gone margin set
        // gives goneMargin, else margin; e.g. margin 16, goneMargin 4 and a gone target give 4.
        if (owner.getVisibility() == View.GONE) return 0;
        else if (goneMargin > -1 && target != null &&
                target.owner.getVisibility() == View.GONE) return goneMargin;
        else return margin;
    }

    public final boolean hasCenteredDependents() {
        if(dependents == null) return false;
        for (Object obj : dependents) {
            SolverAnchor depend = (SolverAnchor) obj;
            ConstraintAnchor opposite;
            // 按锚点类型取对侧锚点
            switch (depend.type.ordinal()) {
                case 0:
                case 5:
                case 6:
                case 7:
                case 8:
                    opposite = null;
                    break;
                case 1:
                    opposite = depend.owner.mRight;
                    break;
                case 2:
                    opposite = depend.owner.mBottom;
                    break;
                case 3:
                    opposite = depend.owner.mLeft;
                    break;
                case 4:
                    opposite = depend.owner.mTop;
                    break;
                default:
                    throw new AssertionError(depend.type.name());
            }
            // Returns on the first dependent whose opposite side is also connected, meaning that
            // widget is held from both sides.
            if (opposite != null && opposite.isConnected()) return true;
        }
        return false;
    }

    public final boolean isConnected() {
        return target != null;
    }

    public final void reset() {
        if(target != null) {
            // This anchor is removed from the target's dependents before the link is dropped, and
            // the margins return to 0 and -1.
            if (target.dependents != null) target.dependents.remove(this);
        }
        target = null;
        margin = 0;
        goneMargin = -1;
    }

    public final void resetSolverVariable() {
        // Created once as UNRESTRICTED; later calls reset the existing variable instead of
        // allocating a new one.
        if (solverVariable == null) {
            solverVariable = new SolverVariable(SolverVariable.Type.UNRESTRICTED, null);
        } else {
            solverVariable.reset();
        }
    }

    public void setGoneMargin(int mValue) {
        // Ignored while unconnected, so it must be called after connect().
        if (isConnected()) goneMargin = mValue;
    }

    public void setMargin(int mValue) {
        // Unlike connect(), this stores negative values without clamping.
        if (isConnected()) margin = mValue;
    }

    @Override
    public final String toString() {
        return owner.getDebugName() + ":" + type.toString();
    }
}
