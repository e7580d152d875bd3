package obfuscated;

/**
 * Pairs a key with a byte array. The array reference is stored as given.
 */
public final class NamedBytes2 {

    public final String key;

    public final byte[] value;

    public NamedBytes2(String key, byte[] value) {
        this.value = value;
        this.key = key;
    }
}
