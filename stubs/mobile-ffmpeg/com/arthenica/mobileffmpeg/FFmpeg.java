package com.arthenica.mobileffmpeg;

/**
 * Stand-in for com.arthenica.mobileffmpeg.FFmpeg (mobile-ffmpeg, not served by the package registry)
 * as the app uses it: only cancel(), which stops a running FFmpeg session. Nothing in the app
 * starts a session, so there is never one to stop.
 */
public final class FFmpeg {
    /**
     * The body is empty here, whereas the library's cancel() stops the FFmpeg execution that is
     * running.
     */
    public static void cancel() {
    }
}
