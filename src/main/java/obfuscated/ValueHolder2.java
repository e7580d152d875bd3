/*
 * Declares a value getter and a predicate that tests an object against the holder.
 */
package obfuscated;

public interface ValueHolder2 {

    Object getValue();

    boolean matches(Object obj);
}
