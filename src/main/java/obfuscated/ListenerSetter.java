/*
 * Declares a single hook that attaches a ChangeListener to its implementor.
 */
package obfuscated;

public interface ListenerSetter {

    void setListener(ChangeListener listener);
}
