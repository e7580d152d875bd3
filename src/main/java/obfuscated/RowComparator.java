/*
 * Sorts variables by ascending id; kind and row are stored, but compare ignores both.
 */
package obfuscated;

import java.util.Comparator;

/**
 * Stands for constraintlayout-solver's package-private PriorityGoalRow$1 (merged here, case 0):
 * orders variables by id.
 */
public final class RowComparator implements Comparator<Variable> {
    public final int kind;
    public final GoalRow row;

    public RowComparator(int kind, GoalRow row) {
        this.kind = kind;
        this.row = row;
    }

    @Override
    public int compare(Variable variable1, Variable variable2) {
        // A negative result puts variable1 first, e.g. ids 3 and 7 give -4.
        return variable1.id - variable2.id;
    }
}
