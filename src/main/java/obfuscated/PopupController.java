/*
 * A popup lifecycle contract with a shared NONE default instance.
 */
package obfuscated;

public interface PopupController {

    PopupDefault NONE = new PopupDefault(14);

    void cancel();

    void show();

    void dismiss();
}
