/*
 * Holds the state a goal row keeps for each solver variable, plus the list of rows that reference
 * it.
 */
package obfuscated;

import java.util.ArrayList;

/**
 * Stands for constraintlayout-solver's SolverVariable as the GoalRow copy reaches it: id, inGoal,
 * goalStrengthVector (package-private there, one value per strength level) and addToRow,
 * which records a row using this variable once.
 */
public class Variable {
    public int id = -1;
    public boolean inGoal;
    /**
     * Nine slots, one per strength level, all starting at zero.
     */
    public float[] goalStrengthVector = new float[9];
    final ArrayList<SolverRow> clientEquations = new ArrayList<>();

    public final void addToRow(SolverRow row) {
        // Rows match by reference, so the same row object is stored once, while an equal but
        // distinct row is still added. The scan is linear in the list size.
        for (SolverRow known : clientEquations) {
            if (known == row) {
                return;
            }
        }
        clientEquations.add(row);
    }
}
