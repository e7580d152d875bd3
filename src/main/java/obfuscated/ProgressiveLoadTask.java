package obfuscated;

import android.net.Uri;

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
 * and reading waits whenever conditionVariable is closed.
 */
public final class ProgressiveLoadTask implements Loader.Loadable {

    public final StatsDataSource dataSource;
    public final PositionHolder positionHolder;
    public final ConditionVariable conditionVariable;

    /**
     * cancelLoad may run on a different thread than load. The field is volatile so both loops see
     * the change on their next check.
     */
    public volatile boolean loadCanceled;

    public final ProgressiveLoadOwner owner;
    public final Uri uri;
    public final long loadId;
    public final ProgressiveMediaExtractor extractorHolder;
    public final ExtractorOutput eventListener;

    public TrackOutput trackOutput;
    public boolean firstLoad;
    public DataSpec dataSpec;
    public boolean released;
    public long pendingOffset;

    public ProgressiveLoadTask(
            ProgressiveLoadOwner owner, Uri uri, DataSource upstream, ProgressiveMediaExtractor extractorHolder,
            ExtractorOutput eventListener, ConditionVariable conditionVariable) {
        this.owner = owner;
        this.uri = uri;
        this.dataSource = new StatsDataSource(upstream);
        this.extractorHolder = extractorHolder;
        this.eventListener = eventListener;
        this.conditionVariable = conditionVariable;

        positionHolder = new PositionHolder();
        firstLoad = true;
        // Each task takes a unique id from the shared counter.
        loadId = LoadEventInfo.getNewId();
        dataSpec = buildDataSpec(0L);
    }

    public final DataSpec buildDataSpec(long position) {
        Collections.emptyMap();
        String cacheKey = owner.cacheKey;
        Map headers = ProgressiveLoadOwner.requestHeaders;
        Assertions.checkNotNull(uri, "The uri must be set.");
        return new DataSpec.Builder().setUri(uri).setPosition(position).setKey(cacheKey)
                .setFlags(6).setHttpRequestHeaders(headers).build();
    }

    @Override
    public void cancelLoad() {
        loadCanceled = true;
    }

    @Override
    public void load() throws IOException {
        int result = 0;
        // A pass that ends with result 1 is reset to 0 in finally, so the outer loop reopens the
        // source at the new position.
        while (result == 0 && !loadCanceled) {
            try {
                long start = positionHolder.position;
                dataSpec = buildDataSpec(start);
                long end = dataSource.open(dataSpec);
                if (loadCanceled) {
                    // Breaking still runs finally, which closes the source.
                    break;
                }
                if (end != -1L) {
                    // open returns a length or -1. The length is turned into an absolute end, so
                    // start 1000 plus length 5000 gives an end of 6000.
                    end += start;
                    owner.onLengthKnown();
                }
                owner.metadataHeaders = IcyHeaders.parse(dataSource.getResponseHeaders());

                DataReader source = dataSource;
                IcyHeaders d = owner.metadataHeaders;
                // When the headers give a metadata interval, the extractor reads through a wrapper
                // and a separate track 0 is created for the metadata.
                if (d != null && d.metadataInterval != -1) {
                    source = new MetadataByteSource(dataSource, d.metadataInterval, this);
                    trackOutput = owner.icyTrack();
                    trackOutput.format(ProgressiveLoadOwner.metadataFormat);
                }
                extractorHolder.init(source, uri, dataSource.getResponseHeaders(),
                        start, end, eventListener);
                // When metadata headers are present, seeking is turned off on a seekable
                // underlying extractor.
                if (owner.metadataHeaders != null) {
                    extractorHolder.disableSeekingOnMp3Streams();
                }
                // The seek to start with pendingOffset is done only on the first pass. Later
                // passes continue from the saved position.
                if (firstLoad) {
                    extractorHolder.seek(start, pendingOffset);
                    firstLoad = false;
                }
                long lastCheckPosition = start;
                while (result == 0 && !loadCanceled) {
                    try {
                        // Reading blocks while the flag is closed. An interrupt is rethrown as
                        // InterruptedIOException to fit the IOException signature.
                        conditionVariable.block();
                    } catch (InterruptedException e) {
                        throw new InterruptedIOException();
                    }
                    result = extractorHolder.read(positionHolder);
                    long position = extractorHolder.getCurrentInputPosition();
                    // After more than continueLoadingInterval bytes since the last check, the flag
                    // is closed and the owner is asked to continue. For example, with an interval
                    // of 1000 and a last check at 0, a position of 1001 causes a pause until the
                    // owner reopens the flag.
                    if (position > owner.continueLoadingInterval + lastCheckPosition) {
                        lastCheckPosition = position;
                        conditionVariable.close();
                        owner.handler.post(owner.continueLoadingRunnable);
                    }
                }
            } finally {
                // Result 1 means read already put the next position into positionHolder. Otherwise
                // the current position is saved so the next pass resumes there, unless it is -1.
                // The source is closed on every exit.
                if (result == 1) {
                    result = 0;
                } else if (extractorHolder.getCurrentInputPosition() != -1L) {
                    positionHolder.position = extractorHolder.getCurrentInputPosition();
                }
                DataSourceUtil.closeQuietly(dataSource);
            }
        }
    }
}
