package obfuscated;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.ts.TsPayloadReader;
import java.util.List;

/**
 * Stands for the private state of androidx.media3.extractor.ts.TsExtractor that its PmtReader
 * (TransportStreamReader) reads and writes: mode, remainingPmts (remainingPrograms),
 * timestampAdjusters, pcrPid, payloadReaderFactory, id3Reader (metadataReader), output,
 * trackIds, trackPids, tsPayloadReaders (readersByPid) and tracksEnded.
 */
public final class TransportStreamState {
    public int mode;
    public int remainingPrograms;
    public List<TimestampAdjuster> timestampAdjusters;
    public int pcrPid;
    public TsPayloadReader.Factory payloadReaderFactory;
    public TsPayloadReader metadataReader;
    public ExtractorOutput output;
    public SparseBooleanArray trackIds;
    public SparseBooleanArray trackPids;
    public SparseArray<TsPayloadReader> readersByPid;
    public boolean tracksEnded;
}
