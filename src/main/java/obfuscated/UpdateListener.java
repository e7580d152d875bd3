/*
 * Single-method callback that receives the updated UserInfo.
 */
package obfuscated;

/**
 * Told of a user's changed profile.
 */
public interface UpdateListener {
    void onUpdate(UserInfo info);
}
