/*
 * Base row holding a pivot variable, a constant and the row's variables; subclasses choose the
 * pivot and fold a definition row into themselves. The cache passed to the constructor is not
 * stored.
 */
package obfuscated;

import androidx.constraintlayout.solver.Cache;

/**
 * Stands for constraintlayout-solver's ArrayRow as the GoalRow copy (PriorityGoalRow) reaches it:
 * the package-private fields variable and constantValue, the variables list, the (Cache)
 * constructor, and the two methods GoalRow overrides, getPivotCandidate and
 * updateFromRow, both here without the LinearSystem argument. The real constructor fills variables from
 * the cache; this stand-in leaves variables to whoever builds the row.
 */
public abstract class SolverRow {
    public Variable variable;
    public float constantValue;
    /**
     * The constructor leaves this null, so it must be assigned before any code walks the row.
     */
    public RowVariables variables;

    public SolverRow(Cache cache) {
    }

    public abstract Variable getPivotCandidate(boolean[] avoid);

    public abstract void updateFromRow(SolverRow definition, boolean removeFromDefinition);
}
