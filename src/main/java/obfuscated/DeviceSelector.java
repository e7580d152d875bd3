/*
 * Keeps the last audio capabilities and the listener to notify. It filters updates so the listener
 * hears only real changes, and only while registered.
 */
package obfuscated;

import android.content.Context;

import androidx.media3.common.AudioAttributes;
import androidx.media3.exoplayer.audio.AudioCapabilities;
import androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver;

/**
 * Stands for media3's AudioCapabilitiesReceiver as the AudioDeviceWatcher copy (kind 1,
 * AudioCapabilitiesReceiver$AudioDeviceCallbackV23) reaches it: its private fields context,
 * audioAttributes and routedDevice, and its private onNewAudioCapabilities, with the fields that
 * method uses.
 */
public final class DeviceSelector {
    public Context context;
    public AudioAttributes audioAttributes;
    public PreferredDevice routedDevice;
    public AudioCapabilitiesReceiver.Listener listener;
    public AudioCapabilities audioCapabilities;
    public boolean registered;

    /**
     * Passes new capabilities to the listener, only while registered and only when they changed.
     */
    public void onNewAudioCapabilities(AudioCapabilities newAudioCapabilities) {
        // Uses equals, so a new but equal capabilities object is ignored. A null stored value
        // always counts as changed. While unregistered, even a changed value is dropped and the
        // stored value is not updated, so the first update after registering is compared against
        // the old one.
        if (registered && !newAudioCapabilities.equals(audioCapabilities)) {
            audioCapabilities = newAudioCapabilities;
            listener.onAudioCapabilitiesChanged(newAudioCapabilities);
        }
    }
}
