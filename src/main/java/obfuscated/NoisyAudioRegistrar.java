/*
 * Registers a receiver for the audio-becoming-noisy broadcast when enabled and unregisters it when
 * disabled, with a flag that tracks whether it is currently registered.
 */
package obfuscated;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;

public final class NoisyAudioRegistrar {
    public final Context context;
    public final NoisyAudioReceiver receiver;
    public boolean receiverRegistered;

    public NoisyAudioRegistrar(Context context, Handler handler, PlayerSurfaceListener playerSurfaceListener) {
        this.context = context.getApplicationContext();
        this.receiver = new NoisyAudioReceiver(this, handler, playerSurfaceListener);
    }

    public void setEnabled(boolean enabled) {
        // The flag stops a second registration of the same receiver, and it stops an unregister
        // call when nothing is registered, because unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        if (enabled && !this.receiverRegistered) {
            this.context.registerReceiver(this.receiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
            this.receiverRegistered = true;
        } else if (!enabled && this.receiverRegistered) {
            this.context.unregisterReceiver(this.receiver);
            this.receiverRegistered = false;
        }
    }
}
