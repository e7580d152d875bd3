/*
 * Passes a preferred-device message payload to an audio sink. The sink must be a DefaultAudioSink
 * and the payload an AudioDeviceInfo, or the casts throw ClassCastException.
 */
package obfuscated;

import android.media.AudioDeviceInfo;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;

public abstract class AudioSinkCompat {
    public AudioSinkCompat() {
    }

    public static void setAudioSinkPreferredDevice(AudioSink audioSink, Object messagePayload) {
        ((DefaultAudioSink) audioSink).setPreferredDevice((AudioDeviceInfo) messagePayload);
    }
}
