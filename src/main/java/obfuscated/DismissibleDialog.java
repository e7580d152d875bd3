/*
 * Minimal interface that lets a delayed task close an object without knowing its type.
 */
package obfuscated;

/**
 * A library object that RunnableTask 18 dismisses later; the real class is not identified.
 */
public interface DismissibleDialog {

    void dismiss();
}
