package obfuscated;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

/**
 * Forwards one RouteState value to one Player.Listener callback, chosen by opcode.
 */
public final class StateNotifier implements ListenerSet.Event {
    public final int opcode;
    public final RouteState owner;

    public StateNotifier(RouteState routeState, int opcode) {
        this.opcode = opcode;
        this.owner = routeState;
    }

    @Override
    public final void invoke(Object obj) {
        // opcode is fixed at construction. Anything outside 0 to 8 goes to the suppression reason
        // callback.
        RouteState routeState = this.owner;
        switch (this.opcode) {
            case 0:
                // obj must be a Player.Listener, otherwise the cast throws ClassCastException.
                // Values are read from the owner when invoke runs, not when the notifier is built.
                ((Player.Listener) obj).onPlayerStateChanged(routeState.playWhenReady, this.owner.playbackState);
                return;
            case 1:
                ((Player.Listener) obj).onPlaybackStateChanged(routeState.playbackState);
                return;
            case 2:
                ((Player.Listener) obj).onIsPlayingChanged(routeState.isPlaying());
                return;
            case 3:
                ((Player.Listener) obj).onPlaybackParametersChanged(routeState.playbackParameters);
                return;
            case 4:
                ((Player.Listener) obj).onPlayerError(routeState.playbackError);
                return;
            case 5:
                ((Player.Listener) obj).onPlayerErrorChanged(routeState.playbackError);
                return;
            case 6:
                ((Player.Listener) obj).onTracksChanged(routeState.trackSelectorResult.tracks);
                return;
            case 7:
                Player.Listener playerListener = (Player.Listener) obj;
                // This opcode fires two callbacks: the old loading one first, then isLoading.
                playerListener.onLoadingChanged(routeState.isLoading);
                playerListener.onIsLoadingChanged(this.owner.isLoading);
                return;
            case 8:
                ((Player.Listener) obj).onPlayWhenReadyChanged(routeState.playWhenReady, this.owner.playWhenReadyChangeReason);
                return;
            default:
                ((Player.Listener) obj).onPlaybackSuppressionReasonChanged(routeState.playbackSuppressionReason);
                return;
        }
    }
}
