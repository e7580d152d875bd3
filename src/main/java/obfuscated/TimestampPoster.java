/*
 * Pairs a MinTimestampTracker with the Allocator it was given; both are fixed at construction.
 */
package obfuscated;

import androidx.media3.exoplayer.upstream.Allocator;

/**
 * Stands for androidx.media3.exoplayer.dash.PlayerEmsgHandler.PlayerTrackEmsgHandler (an inner
 * class of the real PlayerEmsgHandler with a package-private constructor): only the constructor
 * MinTimestampTracker.newPlayerTrackEmsgHandler calls.
 */
public final class TimestampPoster {
    public final MinTimestampTracker owner;
    public final Allocator allocator;

    public TimestampPoster(MinTimestampTracker owner, Allocator allocator) {
        this.owner = owner;
        this.allocator = allocator;
    }
}
