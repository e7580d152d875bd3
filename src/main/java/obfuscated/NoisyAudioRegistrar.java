package obfuscated;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;

public final class NoisyAudioRegistrar {
    public final Context context;
    public final NoisyAudioReceiver receiver;
    public boolean registered;

    public NoisyAudioRegistrar(Context context, Handler handler, PlayerSurfaceListener playerSurfaceListener) {
        // The application context keeps the registration from holding an Activity.
        this.context = context.getApplicationContext();
        this.receiver = new NoisyAudioReceiver(this, handler, playerSurfaceListener);
    }

    /**
     * Acts only when the flag differs, so repeated calls never register twice or unregister a
     * receiver that is not registered, which would throw.
     */
    public void setEnabled(boolean enabled) {
        NoisyAudioReceiver receiver = this.receiver;
        Context context = this.context;
        if (enabled && !this.registered) {
            context.registerReceiver(receiver, new IntentFilter("android.media.AUDIO_BECOMING_NOISY"));
            this.registered = true;
        } else if (!enabled && this.registered) {
            context.unregisterReceiver(receiver);
            this.registered = false;
        }
    }
}
