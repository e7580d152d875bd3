/*
 * Pairs a MessageDigest with the StateVerifier that Glide's factory pools use to catch an object
 * being used after it was released.
 */
package obfuscated;

import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

import java.security.MessageDigest;

/**
 * Stands for Glide's package-private SafeKeyGenerator.PoolableDigestContainer (made by the
 * MultiCallback copy of its pool factory, kind 3): a pooled SHA-256 digest.
 */
public final class DigestContainer implements FactoryPools.Poolable {
    public final MessageDigest messageDigest;
    /**
     * Created once per container, so each pooled object has its own verifier.
     */
    public final StateVerifier stateVerifier = StateVerifier.newInstance();

    public DigestContainer(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }

    @Override
    public StateVerifier getVerifier() {
        return stateVerifier;
    }
}
