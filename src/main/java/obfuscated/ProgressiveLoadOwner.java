/*
 * Gives a progressive load task the constants and state it shares with its owner. These are the
 * request header that asks for ICY metadata, the ICY track format, the cache key, the parsed ICY
 * headers, a handler, a byte interval, a runnable, and two abstract hooks for the ICY track and
 * for the known-length signal.
 */
package obfuscated;

import android.os.Handler;

import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.metadata.icy.IcyHeaders;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands for media3's package-private ProgressiveMediaPeriod as its ExtractingLoadable copy
 * (ProgressiveLoadTask) reaches it: the private ICY_METADATA_HEADERS and ICY_FORMAT, customCacheKey,
 * icyHeaders, handler, continueLoadingCheckIntervalBytes, onContinueLoadingRequestedRunnable, and
 * the methods icyTrack() and onLengthKnown(). Those methods work on
 * the whole period (its sample queues and state), which is not copied, so they are abstract here.
 */
public abstract class ProgressiveLoadOwner {
    /**
     * Built once when the class loads and wrapped as unmodifiable. Every load therefore sends the
     * same single header, and a put on this map throws UnsupportedOperationException.
     */
    public static final Map<String, String> ICY_METADATA_HEADERS = createIcyMetadataHeaders();
    public static final Format ICY_FORMAT =
            new Format.Builder().setId("icy").setSampleMimeType(MimeTypes.APPLICATION_ICY).build();

    public String customCacheKey;
    public IcyHeaders icyHeaders;
    public Handler handler;
    public long continueLoadingCheckIntervalBytes;
    public Runnable onContinueLoadingRequestedRunnable;

    /** Returns the track output for ICY metadata (track id 0, marked as the ICY track). */
    public abstract TrackOutput icyTrack();

    /** Posts to the handler that the length of the stream is known. */
    public abstract void onLengthKnown();

    private static Map<String, String> createIcyMetadataHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put(
                IcyHeaders.REQUEST_HEADER_ENABLE_METADATA_NAME,
                IcyHeaders.REQUEST_HEADER_ENABLE_METADATA_VALUE);
        return Collections.unmodifiableMap(headers);
    }
}
