/*
 * Points at one variable of a goal row. The row is fixed at construction while the variable can be
 * reassigned, and toString renders the pair for debugging.
 */
package obfuscated;

/**
 * Stands for constraintlayout-solver's package-private PriorityGoalRow.GoalVariableAccessor as the
 * GoalRow copy uses it: the variable it points at, the row it belongs to, and its toString.
 */
public final class GoalCursor {
    public Variable variable;
    public final GoalRow row;

    public GoalCursor(GoalRow row) {
        this.row = row;
    }

    /**
     * The strength vector lowest level first, then the variable, e.g. "[ 0.0 1.0 ... ] x".
     */
    @Override
    public String toString() {
        String result = "[ ";
        if (variable != null) {
            // Reads nine strength entries, so goalStrengthVector must hold at least nine. With a
            // null variable the output is "[ ] null".
            for (int i = 0; i < 9; i++) {
                result += variable.goalStrengthVector[i] + " ";
            }
        }
        return result + "] " + variable;
    }
}
