/*
 * A single callback that receives the multiplier the player applies to its volume.
 */
package obfuscated;

/**
 * Stands for media3's AudioFocusManager.PlayerControl (nested in a package-private class) with the
 * one method PlayerSurfaceListener implements.
 */
public interface VolumeListener {
    void setVolumeMultiplier(float volumeMultiplier);
}
