/*
 * Mutable state shared between a transport-stream extractor and the reader that parses its program
 * tables; it has no behaviour of its own. Every field is public and unguarded, so any ordering or
 * synchronisation is up to the code that uses it. Payload readers and track flags are held in
 * int-keyed sparse arrays.
 */
package obfuscated;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.ts.TsPayloadReader;
import java.util.List;

/**
 * Stands for the private state of androidx.media3.extractor.ts.TsExtractor that its PmtReader
 * (TransportStreamReader) reads and writes: mode, remainingPmts, timestampAdjusters, pcrPid,
 * payloadReaderFactory, id3Reader, output, trackIds, trackPids, tsPayloadReaders and tracksEnded.
 */
public final class TransportStreamState {
    public int mode;
    public int remainingPmts;
    public List<TimestampAdjuster> timestampAdjusters;
    public int pcrPid;
    public TsPayloadReader.Factory payloadReaderFactory;
    public TsPayloadReader id3Reader;
    public ExtractorOutput output;
    public SparseBooleanArray trackIds;
    public SparseBooleanArray trackPids;
    public SparseArray<TsPayloadReader> tsPayloadReaders;
    public boolean tracksEnded;
}
