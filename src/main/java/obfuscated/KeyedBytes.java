/*
 * Immutable holder pairing a string key with a byte array; the array's contents can still be
 * changed through any other reference to it.
 */
package obfuscated;

/**
 * Pairs a key with a byte array. The array reference is stored as given.
 */
public final class KeyedBytes {

    public final String key;

    public final byte[] value;

    public KeyedBytes(String key, byte[] value) {
        this.value = value;
        this.key = key;
    }
}
