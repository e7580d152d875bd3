/*
 * Indexed view of a row: for each index below getCurrentSize, a variable and its value.
 */
package obfuscated;

/**
 * Stands for constraintlayout-solver's ArrayRow.ArrayRowVariables as the GoalRow copy reads it:
 * getCurrentSize, getVariable and getVariableValue.
 */
public interface RowVariables {
    int getCurrentSize();

    Variable getVariable(int index);

    float getVariableValue(int index);
}
