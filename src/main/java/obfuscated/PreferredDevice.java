/*
 * Immutable holder of one AudioDeviceInfo. equals is not overridden, so two wrappers of the same
 * device compare unequal.
 */
package obfuscated;

import android.media.AudioDeviceInfo;

/**
 * Stands for media3's package-private AudioDeviceInfoApi23, the routed device DeviceSelector holds:
 * a wrapper around one AudioDeviceInfo.
 */
public final class PreferredDevice {
    public final AudioDeviceInfo audioDeviceInfo;

    public PreferredDevice(AudioDeviceInfo audioDeviceInfo) {
        this.audioDeviceInfo = audioDeviceInfo;
    }
}
