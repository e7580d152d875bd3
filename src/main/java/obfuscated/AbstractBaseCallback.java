/*
 * Declares an abstract BaseObservable subclass that adds no members of its own.
 */
package obfuscated;

public abstract class AbstractBaseCallback extends BaseObservable {
}
