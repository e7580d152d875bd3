/*
 * Each call returns a new random UUID string as a session key.
 */
package obfuscated;

import java.util.UUID;

/**
 * Keys that tell one publishing session (UploadWorksManager) from another.
 */
public abstract class SessionKeys {
    public static String create() {
        return UUID.randomUUID().toString();
    }
}
