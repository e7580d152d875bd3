package obfuscated;

import android.media.MediaFormat;
import androidx.media3.common.Format;

public interface OutputFormatListener {
    /**
     * A single callback that takes two long times, a Format and the platform MediaFormat.
     */
    void onVideoFrameAboutToBeRendered(long presentationTimeUs, long releaseTimeNs, Format format, MediaFormat mediaFormat);
}
