package obfuscated;

import android.media.AudioDeviceInfo;

public abstract class AudioSinkCompat {
    public AudioSinkCompat() {
    }

    /**
     * Both arguments are cast, so any other sink or device type throws ClassCastException.
     */
    public static void setAudioSinkPreferredDevice(AudioSink player, Object obj) {
        AudioDeviceInfo deviceInfo = (AudioDeviceInfo) obj;
        ((DefaultAudioSink) player).setPreferredDevice(deviceInfo);
    }
}
