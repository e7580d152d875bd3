package obfuscated;

/**
 * Forwards one RouteState value to one PlayerListener callback, chosen by opcode.
 */
public final class StateNotifier implements EventListener {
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
        int i = this.opcode;
        RouteState routeState = this.owner;
        switch (i) {
            case 0:
                // obj must be a PlayerListener, otherwise the cast throws ClassCastException.
                PlayerListener playerListener = (PlayerListener) obj;
                boolean muted = routeState.muted;
                // Values are read from the owner when invoke runs, not when the notifier is built.
                playerListener.onDeviceVolumeChanged(this.owner.volume, muted);
                return;
            case 1:
                ((PlayerListener) obj).onPlaybackStateChanged(routeState.playbackState);
                return;
            case 2:
                ((PlayerListener) obj).onStateChanged(routeState.currentState());
                return;
            case 3:
                ((PlayerListener) obj).onPlaybackSuppressionChanged(routeState.suppressed);
                return;
            case 4:
                ((PlayerListener) obj).onPlayerError(routeState.error);
                return;
            case 5:
                ((PlayerListener) obj).onPlayerErrorChanged(routeState.error);
                return;
            case 6:
                ((PlayerListener) obj).onSurfaceSizeChanged(routeState.surface.size);
                return;
            case 7:
                PlayerListener playerListener2 = (PlayerListener) obj;
                boolean loading = routeState.loading;
                // This opcode fires two callbacks: first-frame first, then loading.
                playerListener2.onRenderedFirstFrame();
                playerListener2.onLoadingChanged(this.owner.loading);
                return;
            case 8:
                PlayerListener playerListener3 = (PlayerListener) obj;
                boolean isMuted = routeState.muted;
                playerListener3.onPlayWhenReadyChanged(this.owner.reason, isMuted);
                return;
            default:
                ((PlayerListener) obj).onPlaybackSuppressionReasonChanged(routeState.reason);
                return;
        }
    }
}
