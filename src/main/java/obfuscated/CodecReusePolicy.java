/*
 * One yes-or-no question: whether a codec may be reused for the given request.
 */
package obfuscated;

/**
 * Stand-in, which no library provides, for the policy RequestValidator.check
 * asks. Only the method that check calls is declared.
 */
public interface CodecReusePolicy {
    boolean canReuseCodec(CodecRequest request);
}
