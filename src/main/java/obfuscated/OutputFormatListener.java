package obfuscated;

import android.media.MediaFormat;

public interface OutputFormatListener {
    /**
     * A single callback that takes two long times, an m40 and the platform MediaFormat.
     */
    void onOutputFormat(long timeUs, long timeSinceRendererReleasedUs, m40 format, MediaFormat mediaFormat);
}
