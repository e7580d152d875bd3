/*
 * Loads a progressive media stream for a media3 Loader by opening a data source, handing it to an
 * extractor and reading until the extractor returns a result other than continue, or until the
 * load is cancelled. Each outer pass rebuilds the DataSpec from positionHolder, opens the source,
 * routes reads through MetadataByteSource when ICY metadata is interleaved, and seeks the
 * extractor only once. The inner loop blocks on the shared loadCondition before every read and
 * hands control back to the owner at regular byte intervals. The owner supplies the cache key,
 * request headers, check interval and handler, and is told when the stream length becomes known.
 */
package obfuscated;

import android.net.Uri;

import androidx.media3.common.C;
import androidx.media3.common.DataReader;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.ConditionVariable;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSourceUtil;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.StatsDataSource;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.exoplayer.upstream.Loader;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.metadata.icy.IcyHeaders;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Collections;
import java.util.Map;

/**
 * Loads a progressive stream in passes. Each pass reopens the source at positionHolder.position,
 * and reading waits whenever loadCondition is closed.
 */
public final class ProgressiveLoadTask implements Loader.Loadable {

    public final StatsDataSource dataSource;
    public final PositionHolder positionHolder;
    public final ConditionVariable loadCondition;

    /**
     * Volatile so that a cancel set from another thread is seen by both loading loops.
     */
    public volatile boolean loadCanceled;

    public final ProgressiveLoadOwner owner;
    public final Uri uri;
    /**
     * Taken from LoadEventInfo.getNewId once and fixed for the life of the task.
     */
    public final long loadId;
    public final ProgressiveMediaExtractor progressiveMediaExtractor;
    public final ExtractorOutput extractorOutput;

    public TrackOutput icyTrackOutput;
    public boolean pendingExtractorSeek;
    public DataSpec dataSpec;
    public boolean released;
    /**
     * Time passed, together with the start position, to the extractor's one-time seek; it stays 0
     * unless it is set before load runs.
     */
    public long seekTimeUs;

    public ProgressiveLoadTask(
            ProgressiveLoadOwner owner, Uri uri, DataSource upstream, ProgressiveMediaExtractor progressiveMediaExtractor,
            ExtractorOutput extractorOutput, ConditionVariable loadCondition) {
        this.owner = owner;
        this.uri = uri;
        this.dataSource = new StatsDataSource(upstream);
        this.progressiveMediaExtractor = progressiveMediaExtractor;
        this.extractorOutput = extractorOutput;
        this.loadCondition = loadCondition;

        positionHolder = new PositionHolder();
        pendingExtractorSeek = true;
        loadId = LoadEventInfo.getNewId();
        // Builds a spec at position 0 so that dataSpec is already non-null before load runs.
        dataSpec = buildDataSpec(0L);
    }

    public final DataSpec buildDataSpec(long position) {
        Collections.emptyMap();
        String customCacheKey = owner.customCacheKey;
        Map headers = ProgressiveLoadOwner.ICY_METADATA_HEADERS;
        // A null uri fails here with the given message before any request is built.
        Assertions.checkNotNull(uri, "The uri must be set.");
        // The flags skip caching when the length is unknown and allow the cache to store the
        // stream in fragments; the owner's shared header map is sent with every request.
        return new DataSpec.Builder().setUri(uri).setPosition(position).setKey(customCacheKey)
                .setFlags(DataSpec.FLAG_DONT_CACHE_IF_LENGTH_UNKNOWN | DataSpec.FLAG_ALLOW_CACHE_FRAGMENTATION)
                .setHttpRequestHeaders(headers).build();
    }

    @Override
    public void cancelLoad() {
        loadCanceled = true;
    }

    @Override
    public void load() throws IOException {
        // Extractor results: 0 keeps reading, 1 asks for a seek, which is handled by reopening at
        // positionHolder.position, and any other value ends the load.
        int result = 0;
        while (result == 0 && !loadCanceled) {
            try {
                long start = positionHolder.position;
                dataSpec = buildDataSpec(start);
                // open returns the number of bytes from start to the end of the stream, or
                // C.LENGTH_UNSET when that is unknown.
                long end = dataSource.open(dataSpec);
                // A cancel that arrives during open ends the load at once; the finally block still
                // saves the position and closes the source.
                if (loadCanceled) {
                    break;
                }
                if (end != C.LENGTH_UNSET) {
                    // Turns the remaining length into an absolute end offset; for example,
                    // reopening at 5000 with 20000 bytes remaining gives an end of 25000.
                    end += start;
                    owner.onLengthKnown();
                }
                // ICY headers are parsed again on every pass and overwrite the owner's value, so a
                // reopened response without them resets it to null.
                owner.icyHeaders = IcyHeaders.parse(dataSource.getResponseHeaders());

                DataReader source = dataSource;
                IcyHeaders icyHeaders = owner.icyHeaders;
                // When the server sets a metadata interval, reads go through MetadataByteSource,
                // and an ICY track is created and given ICY_FORMAT.
                if (icyHeaders != null && icyHeaders.metadataInterval != C.LENGTH_UNSET) {
                    source = new MetadataByteSource(dataSource, icyHeaders.metadataInterval, this);
                    icyTrackOutput = owner.icyTrack();
                    icyTrackOutput.format(ProgressiveLoadOwner.ICY_FORMAT);
                }
                progressiveMediaExtractor.init(source, uri, dataSource.getResponseHeaders(),
                        start, end, extractorOutput);
                // Any ICY headers, even ones without an interval, turn off seeking on MP3 streams.
                if (owner.icyHeaders != null) {
                    progressiveMediaExtractor.disableSeekingOnMp3Streams();
                }
                // The seek to start with seekTimeUs is done only on the first pass. Later
                // passes continue from the saved position.
                if (pendingExtractorSeek) {
                    progressiveMediaExtractor.seek(start, seekTimeUs);
                    pendingExtractorSeek = false;
                }
                long lastCheckPosition = start;
                while (result == 0 && !loadCanceled) {
                    try {
                        // Waits while the owner keeps the condition closed; an interrupt is turned
                        // into an InterruptedIOException so that the Loader sees an I/O failure.
                        loadCondition.block();
                    } catch (InterruptedException e) {
                        throw new InterruptedIOException();
                    }
                    result = progressiveMediaExtractor.read(positionHolder);
                    long position = progressiveMediaExtractor.getCurrentInputPosition();
                    // After more than continueLoadingCheckIntervalBytes bytes since the last check, the flag
                    // is closed and the owner is asked to continue. For example, with an interval
                    // of 1000 and a last check at 0, a position of 1001 causes a pause until the
                    // owner reopens the flag.
                    if (position > owner.continueLoadingCheckIntervalBytes + lastCheckPosition) {
                        lastCheckPosition = position;
                        loadCondition.close();
                        // The request is posted so that the owner handles it on its own handler
                        // thread while this thread waits at the next block call.
                        owner.handler.post(owner.onContinueLoadingRequestedRunnable);
                    }
                }
            } finally {
                // A seek result is reset to 0 so that the outer loop reopens at the position the
                // extractor wrote into positionHolder; any other outcome saves the extractor's
                // input position, when known, so that a retry resumes there.
                if (result == 1) {
                    result = 0;
                } else if (progressiveMediaExtractor.getCurrentInputPosition() != -1L) {
                    positionHolder.position = progressiveMediaExtractor.getCurrentInputPosition();
                }
                // The source is closed after every pass, including on exceptions and cancels, and
                // the next pass opens it again.
                DataSourceUtil.closeQuietly(dataSource);
            }
        }
    }
}
