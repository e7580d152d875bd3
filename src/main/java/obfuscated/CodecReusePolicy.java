package obfuscated;

/**
 * Missing class of the first commit, which no library provides: the policy RequestValidator.check
 * asks. Only the method that check calls is declared.
 */
public interface CodecReusePolicy {
    boolean canReuseCodec(CodecRequest request);
}
