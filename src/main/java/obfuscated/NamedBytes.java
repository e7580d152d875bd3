/*
 * Pairs a name with a byte array; the constructor takes the name first.
 */
package obfuscated;

public final class NamedBytes {
    public final byte[] data;
    public final String name;

    public NamedBytes(String str, byte[] data) {
        this.data = data;
        this.name = str;
    }
}
