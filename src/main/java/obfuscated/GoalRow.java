/*
 * Holds the goal variables of a solver row in arrayGoals, each with a 9-component strength vector,
 * and keeps each variable's inGoal flag in step with membership. getPivotCandidate scans the goals
 * for the pivot, updateFromRow substitutes another row's definition into the goal, and addToGoal
 * and removeGoal maintain the list, sorting it with RowComparator when a new entry's id is lower
 * than the last. Several methods point the one shared accessor at the variable they are working
 * on, so their uses of it must not interleave.
 */
package obfuscated;

import androidx.constraintlayout.solver.Cache;

import java.util.Arrays;

/**
 * Goal row whose variables live in arrayGoals, each carrying a strength vector of 9 components that is
 * read highest index first.
 */
public final class GoalRow extends SolverRow {
    /**
     * Only the first numGoals entries are live. The array grows by doubling and starts at 128
     * slots.
     */
    public Variable[] arrayGoals = new Variable[128];
    /**
     * Scratch space for sorting. It must stay at least as long as arrayGoals.
     */
    public Variable[] sortArray = new Variable[128];
    /**
     * Count of live entries in arrayGoals; slots at or past this index are stale and no method
     * here reads them.
     */
    public int numGoals = 0;
    /**
     * One shared accessor. Each use repoints it, so it refers only to the variable set last.
     */
    public final GoalCursor accessor = new GoalCursor(this);

    public GoalRow(Cache cache) {
        super(cache);
    }

    // Picks the non-excluded variable with the smallest strength vector, compared from the last component down.
    @Override
    public final Variable getPivotCandidate(boolean[] excluded) {
        // -1 means no candidate yet; it stays -1 when every goal is excluded or lacks a negative
        // leading strength.
        int pivotIndex = -1;
        outer:
        for (int i = 0; i < this.numGoals; i++) {
            Variable[] array = this.arrayGoals;
            Variable variable = array[i];
            if (!excluded[variable.id]) {
                GoalCursor accessor = this.accessor;
                accessor.variable = variable;
                // Component 8 is compared first, then down to component 0.
                int index = 8;
                if (pivotIndex == -1) {
                    // The first candidate needs a negative leading strength.
                    while (true) {
                        if (index < 0) {
                            // An all-zero vector is never a candidate.
                            continue outer;
                        }
                        float value = accessor.variable.goalStrengthVector[index];
                        if (value > 0.0f) {
                            continue outer;
                        }
                        if (value < 0.0f) {
                            break;
                        }
                        index--;
                    }
                } else {
                    // Later candidates must be smaller than the current pivot.
                    Variable current = array[pivotIndex];
                    while (true) {
                        if (index < 0) {
                            // A vector equal to the current pivot's is passed over, so among ties
                            // the lowest index wins.
                            continue outer;
                        }
                        float currentValue = current.goalStrengthVector[index];
                        float value = accessor.variable.goalStrengthVector[index];
                        if (value == currentValue) {
                            index--;
                            continue;
                        }
                        if (value < currentValue) {
                            break;
                        }
                        continue outer;
                    }
                }
                // Beating a pivot whose leading nonzero strength is negative forces a negative
                // leading strength here too, so every chosen pivot meets the first-candidate rule.
                pivotIndex = i;
            }
        }
        if (pivotIndex == -1) {
            return null;
        }
        return this.arrayGoals[pivotIndex];
    }

    @Override
    public final void updateFromRow(SolverRow row, boolean removeFromDefinition) {
        boolean added;
        Variable pivot = row.variable;
        // A row with no defined variable has nothing to substitute, so the goal is left untouched.
        if (pivot == null) {
            return;
        }
        RowVariables variables = row.variables;
        int count = variables.getCurrentSize();
        // For each term of the row with coefficient value, the pivot's strengths scaled by value
        // are folded into that term's variable.
        for (int i = 0; i < count; i++) {
            Variable variable = variables.getVariable(i);
            float value = variables.getVariableValue(i);
            GoalCursor accessor = this.accessor;
            accessor.variable = variable;
            boolean inGoal = variable.inGoal;
            float[] strengths = pivot.goalStrengthVector;
            if (inGoal) {
                boolean allZero = true;
                // Example: a current component of 2.0 plus pivot strength 1.0 times value -2.0
                // gives 0.0, which clears that component.
                for (int j = 0; j < 9; j++) {
                    float[] current = accessor.variable.goalStrengthVector;
                    current[j] = (strengths[j] * value) + current[j];
                    // Values this close to zero are treated as zero.
                    if (Math.abs(current[j]) < 1.0E-4f) {
                        accessor.variable.goalStrengthVector[j] = 0.0f;
                    } else {
                        allZero = false;
                    }
                }
                // A variable whose every component cancelled leaves the goal through the
                // accessor's row, and added stays false so it is not put back.
                if (allZero) {
                    accessor.row.removeGoal(accessor.variable);
                }
                added = false;
            } else {
                // A variable not yet in the goal takes the scaled pivot vector outright and is
                // then added even if every component came out zero.
                for (int j = 0; j < 9; j++) {
                    float strength = strengths[j];
                    if (strength != 0.0f) {
                        float scaled = strength * value;
                        if (Math.abs(scaled) < 1.0E-4f) {
                            scaled = 0.0f;
                        }
                        accessor.variable.goalStrengthVector[j] = scaled;
                    } else {
                        accessor.variable.goalStrengthVector[j] = 0.0f;
                    }
                }
                added = true;
            }
            if (added) {
                addToGoal(variable);
            }
            // The row's constant, scaled by this term's coefficient, is added to the goal constant
            // on each pass.
            this.constantValue = (row.constantValue * value) + this.constantValue;
        }
        // The pivot leaves the goal after its row has been substituted; if it was not a goal,
        // nothing changes.
        removeGoal(pivot);
    }

    public final void addToGoal(Variable variable) {
        // Appends without checking for duplicates, so a variable added twice occupies two slots.
        int needed = this.numGoals + 1;
        Variable[] current = this.arrayGoals;
        // Example: 128 live goals plus one grows arrayGoals to 256 and sortArray to 512.
        if (needed > current.length) {
            Variable[] grown = Arrays.copyOf(current, current.length * 2);
            this.arrayGoals = grown;
            this.sortArray = Arrays.copyOf(grown, grown.length * 2);
        }
        Variable[] array = this.arrayGoals;
        int index = this.numGoals;
        array[index] = variable;
        this.numGoals = index + 1;
        // Keep the goals ordered when the new variable sorts before the previous last one.
        if (index > 0 && array[index - 1].id > variable.id) {
            int i = 0;
            int size;
            while (true) {
                size = this.numGoals;
                if (i >= size) {
                    break;
                }
                this.sortArray[i] = this.arrayGoals[i];
                i++;
            }
            // The live entries are copied into sortArray, sorted there by RowComparator and copied
            // back, so sortArray must hold at least numGoals slots.
            Arrays.sort(this.sortArray, 0, size, new RowComparator(0, this));
            for (int j = 0; j < this.numGoals; j++) {
                this.arrayGoals[j] = this.sortArray[j];
            }
        }
        // The variable is flagged as a goal and is registered with this row through addToRow.
        variable.inGoal = true;
        variable.addToRow(this);
    }

    public final void removeGoal(Variable variable) {
        // Removes only the first slot holding this exact object, shifting later entries left one
        // place so their order is kept; an absent variable leaves numGoals and its inGoal flag
        // unchanged.
        for (int i = 0; i < this.numGoals; i++) {
            if (this.arrayGoals[i] == variable) {
                while (true) {
                    int count = this.numGoals;
                    if (i < count - 1) {
                        Variable[] array = this.arrayGoals;
                        int next = i + 1;
                        array[i] = array[next];
                        i = next;
                    } else {
                        this.numGoals = count - 1;
                        variable.inGoal = false;
                        return;
                    }
                }
            }
        }
    }

    @Override
    public final String toString() {
        String str = " goal -> (" + this.constantValue + ") : ";
        // Repoints the shared accessor at each goal in turn and appends its text, so after this
        // call the accessor refers to the last goal.
        for (int i = 0; i < this.numGoals; i++) {
            GoalCursor accessor = this.accessor;
            accessor.variable = this.arrayGoals[i];
            str = str + accessor + " ";
        }
        return str;
    }
}
