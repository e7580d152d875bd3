/*
 * Holds the lowercase hex digits and one shared 64-character buffer, which has room for two digits
 * per byte of a 32-byte SHA-256 digest.
 */
package obfuscated;

/**
 * Stands for the private hex tables of Glide's Util.sha256BytesToHex as the TaskCallback copy of
 * SafeKeyGenerator reaches them: the digits and the shared 64-character buffer of one SHA-256 key.
 */
public abstract class HexUtils {
    public static final char[] HEX_CHAR_ARRAY = "0123456789abcdef".toCharArray();
    public static final char[] SHA_256_CHARS = new char[64];
}
