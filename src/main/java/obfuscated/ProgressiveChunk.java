package obfuscated;

import java.io.IOException;

/**
 * A {@link BaseChunk} that uses a {@link Tagged3} to extract the loaded resource.
 */
public final class ProgressiveChunk extends BaseChunk {

    public final Tagged3 chunkExtractor;
    public final int sampleOffset;
    public final long sampleOffsetUs;
    /**
     * Volatile so a cancel from another thread is seen by the read loop in load.
     */
    public volatile boolean loadCanceled;
    public boolean loadCompleted;
    public long loadPosition;

    public ProgressiveChunk(
            DataProvider dataSource,
            DataRequest dataSpec,
            TrackFormat trackFormat,
            int trackSelectionReason,
            Object trackSelectionData,
            long startTimeUs,
            long endTimeUs,
            long clippedEndTimeUs,
            long mediaStartTimeUs,
            long mediaEndTimeUs,
            int sampleOffset,
            long sampleOffsetUs,
            Tagged3 chunkExtractor) {
        super(dataSource, dataSpec, trackFormat, trackSelectionReason, trackSelectionData, startTimeUs, endTimeUs, clippedEndTimeUs, mediaStartTimeUs, mediaEndTimeUs);
        this.sampleOffset = sampleOffset;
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
        ChunkOutput output = this.output;
        Checks.checkNotNull(output);
        // The extractor is initialized only on the first attempt; a retry resumes at loadPosition
        // without initializing again.
        if (loadPosition == 0) {
            output.setSampleOffsetUs(sampleOffsetUs);
            Tagged3 extractor = chunkExtractor;
            // -9223372036854775807L passes through unshifted; other times are shifted back by
            // sampleOffsetUs, e.g. 10_000_000 with an offset of 2_000_000 gives 8_000_000.
            long clippedStartTimeUs = startTimeUs == -9223372036854775807L ? -9223372036854775807L : startTimeUs - sampleOffsetUs;
            long clippedEndTimeUs = endTimeUs == -9223372036854775807L ? -9223372036854775807L : endTimeUs - sampleOffsetUs;
            ((BundledExtractor) extractor).init(output, clippedStartTimeUs, clippedEndTimeUs);
        }
        try {
            // Resumes after the bytes a previous attempt already consumed.
            DataRequest loadDataSpec = dataSpec.subrange(loadPosition);
            StreamInput extractorInput =
                    new StreamInput(dataSource, loadDataSpec.position, dataSource.open(loadDataSpec));
            try {
                while (!loadCanceled) {
                    int result = ((BundledExtractor) chunkExtractor).extractor.read(extractorInput, BundledExtractor.positionHolder);
                    // Result 1 is not allowed here; checkState fails on it.
                    Checks.checkState(result != 1);
                    // Result 0 keeps reading; any other result ends the loop.
                    if (result != 0) {
                        break;
                    }
                }
                outputThumbnails(output);
            } finally {
                // In a finally block so progress is kept even when reading throws, e.g. input at
                // 1500 with dataSpec at 1000 stores 500.
                loadPosition = extractorInput.position - dataSpec.position;
            }
        } finally {
            // The data source is closed on every path, including failure.
            Checks.closeQuietly(dataSource);
        }
        // A canceled load is never reported as completed.
        loadCompleted = !loadCanceled;
    }

    @Override
    public final long getNextLoadPosition() {
        return chunkIndex + sampleOffset;
    }

    public final void outputThumbnails(ChunkOutput trackOutput) {
        TrackFormat trackFormat = this.trackFormat;
        final String mimeType = trackFormat.mimeType;
        if (!MimeTypeUtil.isImage(mimeType)) {
            return;
        }
        int gridCol = trackFormat.gridColumns;
        int gridRow = trackFormat.gridRows;
        // Requires a grid of at least two cells with both dimensions known (-1 excluded).
        if ((gridCol <= 1 && gridRow <= 1)
                || gridCol == -1
                || gridRow == -1) {
            return;
        }
        int thumbnailCount = gridCol * gridRow;
        Response trackOutput2 = trackOutput.track(4);
        // Spacing is the time range divided by the cell count, e.g. 10_000_000 us over a 2x2 grid
        // gives 2_500_000 us.
        long timeDiff = (timeRangeEndUs - timeRangeStartUs) / (long) (thumbnailCount);
        // Starts at 1, so the samples fall at 1, 2 and 3 times the spacing for four cells.
        for (int i = 1; i < thumbnailCount; i++) {
            trackOutput2.sampleData(0, 0, new ByteBuffer2());
            long sampleTimeUs = (long) i * timeDiff;
            trackOutput2.sampleMetadata(
                    sampleTimeUs,
                    0,
                    0,
                    0,
                    null);
        }
    }
}
