package obfuscated;

import android.net.Uri;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Collections;
import java.util.Map;

/**
 * Loads a progressive stream in passes. Each pass reopens the source at positionHolder.position,
 * and reading waits whenever conditionVariable is closed.
 */
public final class ProgressiveLoadTask implements LoadTask {

    public final StatsByteSource dataSource;
    public final SeekPosition positionHolder;
    public final ConditionFlag conditionVariable;

    /**
     * cancelLoad may run on a different thread than load. The field is volatile so both loops see
     * the change on their next check.
     */
    public volatile boolean loadCanceled;

    public final ProgressivePeriod owner;
    public final Uri uri;
    public final long loadId;
    public final ExtractorWrapper extractorHolder;
    public final ExtractorSink eventListener;

    public SampleOutput trackOutput;
    public boolean firstLoad;
    public DataRequest dataSpec;
    public boolean released;
    public long pendingOffset;

    public ProgressiveLoadTask(
            ProgressivePeriod owner, Uri uri, ByteSource upstream, ExtractorWrapper extractorHolder,
            ExtractorSink eventListener, ConditionFlag conditionVariable) {
        this.owner = owner;
        this.uri = uri;
        this.dataSource = new StatsByteSource(upstream);
        this.extractorHolder = extractorHolder;
        this.eventListener = eventListener;
        this.conditionVariable = conditionVariable;

        positionHolder = new SeekPosition();
        firstLoad = true;
        // Each task takes a unique id from the shared counter.
        loadId = ResourceKey.idCounter.getAndIncrement();
        dataSpec = buildDataSpec(0L);
    }

    public final DataRequest buildDataSpec(long position) {
        Collections.emptyMap();
        String cacheKey = owner.cacheKey;
        Map headers = ProgressivePeriod.requestHeaders;
        Checks.checkNotNull(uri, "The uri must be set.");
        return new DataRequest(uri, 0L, 1, null, headers,
                position, -1L, cacheKey, 6, null);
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
                    owner.handler.post(new OwnerTask(owner, 2));
                }
                owner.metadataHeaders = MetadataHeaders.parse(dataSource.responseHeaders());

                ByteSource source = dataSource;
                MetadataHeaders d = owner.metadataHeaders;
                // When the headers give a metadata interval, the extractor reads through a wrapper
                // and a separate track 0 is created for the metadata.
                if (d != null && d.metadataInterval != -1) {
                    source = new MetadataByteSource(dataSource, d.metadataInterval, this);
                    trackOutput = owner.createOutput(new TrackKey(0, true));
                    trackOutput.setFormat(ProgressivePeriod.metadataFormat);
                }
                extractorHolder.init(source, uri, dataSource.responseHeaders(),
                        start, end, eventListener);
                // When metadata headers are present, seeking is turned off on a seekable
                // underlying extractor.
                if (owner.metadataHeaders != null) {
                    StreamExtractor extractor = (StreamExtractor) extractorHolder.extractor;
                    if (extractor != null) {
                        StreamExtractor underlying = extractor.underlying();
                        if (underlying instanceof SeekableExtractor) {
                            ((SeekableExtractor) underlying).seekingDisabled = true;
                        }
                    }
                }
                // The seek to start with pendingOffset is done only on the first pass. Later
                // passes continue from the saved position.
                if (firstLoad) {
                    ExtractorWrapper mediaParser = extractorHolder;
                    long position = pendingOffset;
                    StreamExtractor extractor = (StreamExtractor) mediaParser.extractor;
                    extractor.seek(start, position);
                    firstLoad = false;
                }
                long lastCheckPosition = start;
                while (result == 0 && !loadCanceled) {
                    try {
                        // Reading blocks while the flag is closed. An interrupt is rethrown as
                        // InterruptedIOException to fit the IOException signature.
                        synchronized (conditionVariable) {
                            while (!conditionVariable.isOpen) {
                                conditionVariable.wait();
                            }
                        }
                    } catch (InterruptedException e) {
                        throw new InterruptedIOException();
                    }
                    ExtractorWrapper mediaParser = extractorHolder;
                    SeekPosition seekPoint = positionHolder;
                    StreamExtractor extractor = (StreamExtractor) mediaParser.extractor;
                    StreamInput input = (StreamInput) mediaParser.input;
                    result = extractor.read(input, seekPoint);
                    long position = extractorHolder.currentPosition();
                    // After more than continueLoadingInterval bytes since the last check, the flag
                    // is closed and the owner is asked to continue. For example, with an interval
                    // of 1000 and a last check at 0, a position of 1001 causes a pause until the
                    // owner reopens the flag.
                    if (position > owner.continueLoadingInterval + lastCheckPosition) {
                        lastCheckPosition = position;
                        synchronized (conditionVariable) {
                            conditionVariable.isOpen = false;
                        }
                        owner.handler.post(owner.continueLoadingRunnable);
                    }
                }
            } finally {
                // Result 1 means read already put the next position into positionHolder. Otherwise
                // the current position is saved so the next pass resumes there, unless it is -1.
                // The source is closed on every exit.
                if (result == 1) {
                    result = 0;
                } else if (extractorHolder.currentPosition() != -1L) {
                    positionHolder.position = extractorHolder.currentPosition();
                }
                Checks.closeQuietly(dataSource);
            }
        }
    }
}
