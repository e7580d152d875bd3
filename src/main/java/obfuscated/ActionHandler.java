/*
 * Declares a single release callback, with EMPTY as a do-nothing default.
 */
package obfuscated;

/**
 * アクションハンドラーI/F
 */
public interface ActionHandler {

    ActionHandler EMPTY = () -> {};

    void release();
}
