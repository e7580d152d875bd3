package obfuscated;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Player;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioCapabilities;

/**
 * Dispatches on kind: 0 treats target as an OutputSuppressingPlayer, any other value as a
 * DeviceSelector. A target of the other type fails with ClassCastException.
 */
public final class AudioDeviceWatcher extends AudioDeviceCallback {
    public int kind;
    public final Object target;

    public AudioDeviceWatcher(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override  // android.media.AudioDeviceCallback
    public final void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
        switch(this.kind) {
            case 0:
                OutputSuppressingPlayer player = (OutputSuppressingPlayer)this.target;
                if(player.hasSupportedAudioOutput()) {
                    PlayWhenReadyInfo routeState = player.playbackInfo;
                    // Only a route suppressed for want of a suitable output is restored when devices
                    // come back. With any other suppression reason the route is left as it is.
                    if(routeState.playbackSuppressionReason == Player.PLAYBACK_SUPPRESSION_REASON_UNSUITABLE_AUDIO_OUTPUT) {
                        player.updatePlayWhenReady(1, Player.PLAYBACK_SUPPRESSION_REASON_NONE, routeState.playWhenReady);
                        return;
                    }
                }
                break;
            default:
                DeviceSelector selector = (DeviceSelector)this.target;
                selector.onNewAudioCapabilities(AudioCapabilities.getCapabilities(selector.context, selector.audioAttributes,
                        selector.routedDevice == null ? null : selector.routedDevice.audioDeviceInfo));
                return;
        }
    }

    @Override  // android.media.AudioDeviceCallback
    public final void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
        switch(this.kind) {
            case 0:
                OutputSuppressingPlayer player = (OutputSuppressingPlayer)this.target;
                // When no output device remains, the route is suppressed for want of a suitable
                // output and keeps its playWhenReady flag.
                if(!player.hasSupportedAudioOutput()) {
                    player.updatePlayWhenReady(1, Player.PLAYBACK_SUPPRESSION_REASON_UNSUITABLE_AUDIO_OUTPUT, player.playbackInfo.playWhenReady);
                    return;
                }
                break;
            default:
                DeviceSelector selector = (DeviceSelector)this.target;
                // Forget the preferred device once it has been disconnected
                if(Util.contains(removedDevices, selector.routedDevice)) {
                    selector.routedDevice = null;
                }
                // This reads routedDevice after it may have been cleared above, so
                // getCapabilities never gets a device that was just removed.
                AudioAttributes config = selector.audioAttributes;
                PreferredDevice device = selector.routedDevice;
                selector.onNewAudioCapabilities(AudioCapabilities.getCapabilities(selector.context, config,
                        device == null ? null : device.audioDeviceInfo));
                return;
        }
    }

    /**
     * Always uses kind 1, so only the DeviceSelector branch runs.
     */
    public AudioDeviceWatcher(DeviceSelector selector) {
        this(1, selector);
    }
}
