package obfuscated;

/**
 * Stands for constraintlayout-solver's ArrayRow.ArrayRowVariables as the GoalRow copy reads it:
 * count = getCurrentSize, variableAt = getVariable, valueAt = getVariableValue.
 */
public interface RowVariables {
    int count();

    Variable variableAt(int index);

    float valueAt(int index);
}
