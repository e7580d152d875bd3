package obfuscated;

import java.security.MessageDigest;

/**
 * Wraps a MessageDigest; timeout() always returns the same TimeoutState for this instance.
 */
public final class HashingSink implements TimeoutSource {
    public final TimeoutState timeout = new TimeoutState();
    public final MessageDigest digest;

    public HashingSink(MessageDigest messageDigest) {
        this.digest = messageDigest;
    }

    @Override
    public final TimeoutState timeout() {
        return timeout;
    }
}
