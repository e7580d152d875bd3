package obfuscated;

/**
 * Stand-in for the request RequestValidator.check passes on, which no
 * library provides. Nothing is called on it, so it is empty.
 */
public interface CodecRequest {
}
