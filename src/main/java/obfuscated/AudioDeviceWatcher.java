package obfuscated;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

import androidx.media3.common.AudioAttributes;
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
        int i = this.kind;
        Object obj = this.target;
        switch(i) {
            case 0:
                OutputSuppressingPlayer audioRouteDispatcher = (OutputSuppressingPlayer)obj;
                if(audioRouteDispatcher.hasOutputDevice()) {
                    PlayWhenReadyInfo localRouteSpec = audioRouteDispatcher.routeState;
                    // Only a route in status 3 is restored when devices come back. In any other
                    // status the route is left as it is.
                    if(localRouteSpec.status == 3) {
                        audioRouteDispatcher.updateRoute(1, 0, localRouteSpec.enabled);
                        return;
                    }
                }
                break;
            default:
                DeviceSelector selector = (DeviceSelector)obj;
                selector.update(AudioCapabilities.getCapabilities(selector.context, selector.config,
                        selector.preferredDevice == null ? null : selector.preferredDevice.audioDeviceInfo));
                return;
        }
    }

    @Override  // android.media.AudioDeviceCallback
    public final void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
        int i = this.kind;
        Object obj1 = this.target;
        switch(i) {
            case 0:
                OutputSuppressingPlayer audioRouteDispatcher = (OutputSuppressingPlayer)obj1;
                // When no output device remains, the route goes to status 3 and keeps its enabled
                // flag.
                if(!audioRouteDispatcher.hasOutputDevice()) {
                    audioRouteDispatcher.updateRoute(1, 3, audioRouteDispatcher.routeState.enabled);
                    return;
                }
                break;
            default:
                DeviceSelector selector = (DeviceSelector)obj1;
                // Forget the preferred device once it has been disconnected
                if(Util.contains(removedDevices, selector.preferredDevice)) {
                    selector.preferredDevice = null;
                }
                // This reads preferredDevice after it may have been cleared above, so
                // getCapabilities never gets a device that was just removed.
                AudioAttributes config = selector.config;
                PreferredDevice device = selector.preferredDevice;
                selector.update(AudioCapabilities.getCapabilities(selector.context, config,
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
