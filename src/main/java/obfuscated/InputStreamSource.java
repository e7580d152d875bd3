package obfuscated;

/**
 * Source of the stream that TaskCallback's loader-backed variant (kind 3) reads. Only the type is
 * named by the code; no member of it is used.
 */
public interface InputStreamSource {
}
