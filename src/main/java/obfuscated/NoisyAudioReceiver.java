/*
 * Listens for the audio-becoming-noisy broadcast and pauses the player on the event handler's
 * thread, as long as its registrar still has it registered.
 */
package obfuscated;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import androidx.media3.common.Player;

/**
 * Stands for media3's private AudioBecomingNoisyManager.AudioBecomingNoisyReceiver, as
 * NoisyAudioRegistrar builds it. Its listener is the ComponentListener copy, whose
 * onAudioBecomingNoisy (absent from that copy) pauses the player:
 * updatePlayWhenReady(false, PLAYER_COMMAND_DO_NOT_PLAY, PLAY_WHEN_READY_CHANGE_REASON_AUDIO_BECOMING_NOISY).
 */
public final class NoisyAudioReceiver extends BroadcastReceiver implements Runnable {
    private final NoisyAudioRegistrar manager;
    private final PlayerSurfaceListener listener;
    private final Handler eventHandler;

    public NoisyAudioReceiver(
            NoisyAudioRegistrar manager, Handler eventHandler, PlayerSurfaceListener listener) {
        this.manager = manager;
        this.eventHandler = eventHandler;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            // Other actions are ignored; the receiver posts itself so the pause runs on
            // eventHandler's looper rather than inside onReceive.
            eventHandler.post(this);
        }
    }

    @Override
    public void run() {
        // The check happens when the runnable runs, not when the broadcast arrives, so a broadcast
        // posted just before unregistering no longer pauses playback.
        if (manager.receiverRegistered) {
            listener.player.updatePlayWhenReady(-1, Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_BECOMING_NOISY, false);
        }
    }
}
