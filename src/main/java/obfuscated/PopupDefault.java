/*
 * Holds only the kind it was built with and has no other behaviour.
 */
package obfuscated;

/**
 * Stand-in for the merged class whose case 14 is PopupController.NONE, which
 * no library provides. Only the constructor PopupController calls is declared.
 */
public final class PopupDefault {
    public final int kind;

    public PopupDefault(int kind) {
        this.kind = kind;
    }
}
