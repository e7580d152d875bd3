package obfuscated;

import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

import java.security.MessageDigest;

/**
 * Wraps a MessageDigest; getVerifier() always returns the same StateVerifier for this instance.
 */
public final class HashingSink implements FactoryPools.Poolable {
    public final StateVerifier stateVerifier = StateVerifier.newInstance();
    public final MessageDigest messageDigest;

    public HashingSink(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }

    @Override
    public final StateVerifier getVerifier() {
        return stateVerifier;
    }
}
