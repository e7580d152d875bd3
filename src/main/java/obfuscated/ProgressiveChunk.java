/*
 * Loads one media chunk by streaming its DataSpec through a BundledChunkExtractor into the chunk's
 * output. load prepares the extractor on the first attempt, reads until the extractor stops or
 * cancelLoad sets the volatile flag, records how far it got so a later call resumes there, and
 * closes the data source in a finally. For tiled image tracks it then writes empty samples for the
 * tiles after the first; loadCompleted becomes true only for an uncanceled run that returns
 * normally.
 */
package obfuscated;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSourceUtil;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.source.chunk.BaseMediaChunk;
import androidx.media3.exoplayer.source.chunk.BaseMediaChunkOutput;
import androidx.media3.exoplayer.source.chunk.BundledChunkExtractor;
import androidx.media3.exoplayer.source.chunk.ChunkExtractor;
import androidx.media3.extractor.DefaultExtractorInput;
import androidx.media3.extractor.TrackOutput;

import java.io.IOException;

/**
 * A {@link BaseMediaChunk} that uses a {@link ChunkExtractor} to extract the loaded resource.
 */
public final class ProgressiveChunk extends BaseMediaChunk {

    public final ChunkExtractor chunkExtractor;
    /**
     * Number of chunk indices this chunk spans; getNextChunkIndex adds it to chunkIndex, e.g.
     * index 4 with a count of 3 gives 7.
     */
    public final int chunkCount;
    public final long sampleOffsetUs;
    /**
     * volatile so a cancelLoad call from another thread is seen by the read loop in load.
     */
    public volatile boolean loadCanceled;
    public boolean loadCompleted;
    /**
     * Bytes read so far, measured from dataSpec.position rather than from the start of the
     * resource.
     */
    public long nextLoadPosition;

    public ProgressiveChunk(
            DataSource dataSource,
            DataSpec dataSpec,
            Format trackFormat,
            int trackSelectionReason,
            Object trackSelectionData,
            long startTimeUs,
            long endTimeUs,
            long clippedEndTimeUs,
            long mediaStartTimeUs,
            long mediaEndTimeUs,
            int chunkCount,
            long sampleOffsetUs,
            ChunkExtractor chunkExtractor) {
        super(dataSource, dataSpec, trackFormat, trackSelectionReason, trackSelectionData, startTimeUs, endTimeUs, clippedEndTimeUs, mediaStartTimeUs, mediaEndTimeUs);
        this.chunkCount = chunkCount;
        this.sampleOffsetUs = sampleOffsetUs;
        this.chunkExtractor = chunkExtractor;
    }

    @Override
    public final void cancelLoad() {
        loadCanceled = true;
    }

    @Override
    public final boolean isLoadCompleted() {
        return loadCompleted;
    }

    @Override
    public final void load() throws IOException {
        BaseMediaChunkOutput output = getOutput();
        Assertions.checkNotNull(output);
        // The extractor is initialized only on the first attempt; a retry resumes at nextLoadPosition
        // without initializing again.
        if (nextLoadPosition == 0) {
            output.setSampleOffsetUs(sampleOffsetUs);
            // C.TIME_UNSET passes through unshifted; other times are shifted back by
            // sampleOffsetUs, e.g. 10_000_000 with an offset of 2_000_000 gives 8_000_000.
            long clippedStartTimeUs = startTimeUs == C.TIME_UNSET ? C.TIME_UNSET : startTimeUs - sampleOffsetUs;
            long clippedEndTimeUs = endTimeUs == C.TIME_UNSET ? C.TIME_UNSET : endTimeUs - sampleOffsetUs;
            ((BundledChunkExtractor) chunkExtractor).init(output, clippedStartTimeUs, clippedEndTimeUs);
        }
        try {
            // Opens the source from where the last attempt stopped; the input is given the
            // subrange's absolute position, so getPosition stays absolute too.
            DataSpec loadDataSpec = dataSpec.subrange(nextLoadPosition);
            DefaultExtractorInput extractorInput =
                    new DefaultExtractorInput(dataSource, loadDataSpec.position, dataSource.open(loadDataSpec));
            try {
                while (!loadCanceled) {
                    // read() fails its checkState on a seek result (1); true (result 0) keeps
                    // reading, any other result ends the loop.
                    if (!chunkExtractor.read(extractorInput)) {
                        break;
                    }
                }
                maybeWriteEmptySamples(output);
            } finally {
                // In a finally so a failed read still keeps its progress: e.g. a spec starting at
                // 1000 with the input at 1500 stores 500.
                nextLoadPosition = extractorInput.getPosition() - dataSpec.position;
            }
        } finally {
            DataSourceUtil.closeQuietly(dataSource);
        }
        // Not reached when an exception escapes, so loadCompleted then keeps its earlier value; a
        // canceled run sets it false.
        loadCompleted = !loadCanceled;
    }

    @Override
    public final long getNextChunkIndex() {
        return chunkIndex + chunkCount;
    }

    /**
     * Writes tileCount - 1 empty samples at multiples of the per-tile duration, starting one tile
     * in; e.g. a 2x2 grid over 4_000_000 us gives durationUs 1_000_000 and samples at 1, 2 and 3
     * million us.
     */
    public final void maybeWriteEmptySamples(BaseMediaChunkOutput output) {
        Format trackFormat = this.trackFormat;
        final String mimeType = trackFormat.containerMimeType;
        if (!MimeTypes.isImage(mimeType)) {
            return;
        }
        int tileCountHorizontal = trackFormat.tileCountHorizontal;
        int tileCountVertical = trackFormat.tileCountVertical;
        // Returns for a single tile or when either count is unknown; a 1x3 grid still passes,
        // since only one side needs more than 1.
        if ((tileCountHorizontal <= 1 && tileCountVertical <= 1)
                || tileCountHorizontal == Format.NO_VALUE
                || tileCountVertical == Format.NO_VALUE) {
            return;
        }
        int tileCount = tileCountHorizontal * tileCountVertical;
        TrackOutput trackOutput = output.track(0, C.TRACK_TYPE_IMAGE);
        long durationUs = (endTimeUs - startTimeUs) / tileCount;
        for (int i = 1; i < tileCount; i++) {
            trackOutput.sampleData(new ParsableByteArray(), 0);
            long sampleTimeUs = i * durationUs;
            trackOutput.sampleMetadata(
                    sampleTimeUs,
                    0,
                    0,
                    0,
                    null);
        }
    }
}
