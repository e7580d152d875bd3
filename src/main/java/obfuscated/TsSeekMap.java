/*
 * Sets up media3 BinarySearchSeeker instances that locate a seek target by binary search over byte
 * offsets, either in MPEG-TS streams by SCR or PCR timestamps or in FLAC streams by sample number.
 * Each constructor picks a timestamp searcher, a converter from time to search target, the target
 * and byte ranges, a byte estimate per step and a minimum search range; the base class then runs
 * the search. readIntBigEndian is a standalone helper that reads a four-byte big-endian value.
 */
package obfuscated;

import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.flac.FlacConstants;
import androidx.media3.extractor.ts.TsExtractor;
import obfuscated.TimestampSeekers.FrameTimestampSearcher;
import obfuscated.TimestampSeekers.PcrTimestampSearcher;
import obfuscated.TimestampSeekers.ScrTimestampSearcher;

import java.util.Objects;

public final class TsSeekMap extends BinarySearchSeeker {

    public TsSeekMap(TimestampAdjuster scrTimestampAdjuster, long streamDurationUs, long inputLength) {
        // The target is the time itself, searched from 0 to duration + 1 over bytes 0 to
        // inputLength, with one TS packet as the byte estimate per step and 1000 as the minimum
        // search range.
        super(new BinarySearchSeeker.DefaultSeekTimestampConverter(), new ScrTimestampSearcher(scrTimestampAdjuster), streamDurationUs, 0, streamDurationUs + 1, 0,
            inputLength, TsExtractor.TS_PACKET_SIZE, 1000);
    }

    /**
     * Reads a big endian 32-bit int from the supplied {@code bytes} starting at {@code position}.
     */
    public static int readIntBigEndian(byte[] bytes, int position) {
        // Each byte is masked with 0xFF so that negative Java bytes do not sign-extend; for
        // example, the bytes 0x00 0x00 0x01 0x02 give 258. Fewer than four bytes after position
        // throw ArrayIndexOutOfBoundsException.
        return ((bytes[position] & 0xFF) << 24)
            | ((bytes[position + 1] & 0xFF) << 16)
            | ((bytes[position + 2] & 0xFF) << 8)
            | bytes[position + 3] & 0xFF;
    }

    public TsSeekMap(TimestampAdjuster pcrTimestampAdjuster, long streamDurationUs, long inputLength, int pcrPid,
                     int timestampSearchBytes) {
        // Uses the same ranges as the SCR constructor, but timestamps come from
        // PcrTimestampSearcher, which is given pcrPid and timestampSearchBytes, and the minimum
        // search range is 940 bytes.
        super(new BinarySearchSeeker.DefaultSeekTimestampConverter(),
            new PcrTimestampSearcher(pcrPid, pcrTimestampAdjuster, timestampSearchBytes),
            streamDurationUs,
            0,
            streamDurationUs + 1,
            0,
            inputLength,
            TsExtractor.TS_PACKET_SIZE,
            940);
    }

    public TsSeekMap(FlacStreamMetadata config, int frameStartMarker, long firstFramePosition, long inputLength) {
        // For FLAC the target is a sample number produced by config.getSampleNumber, searched from
        // 0 to totalSamples over bytes from the first frame to inputLength. The minimum search
        // range is the larger of the minimum frame header size and the stream's minimum frame
        // size.
        super(
            Objects.requireNonNull(config)::getSampleNumber,
            new FrameTimestampSearcher(config, frameStartMarker),
            config.getDurationUs(),
            0,
            config.totalSamples,
            firstFramePosition,
            inputLength,
            frameSizeEstimate(config),
            Math.max(FlacConstants.MIN_FRAME_HEADER_SIZE, config.minFrameSize));
    }

    /**
     * Average of the frame size bounds plus one when known, otherwise the raw size of one
     * block (4096 samples if the block size varies) plus 64.
     */
    private static long frameSizeEstimate(FlacStreamMetadata config) {
        if (config.maxFrameSize > 0) {
            // The sum is taken in long to avoid int overflow; for example, minimum and maximum
            // frame sizes of 100 and 300 give 201.
            return ((long) config.maxFrameSize + config.minFrameSize) / 2L + 1L;
        }
        int maxBlockSize = config.maxBlockSizeSamples;
        int minBlockSize = config.minBlockSizeSamples;
        // A fixed block size is used only when the minimum equals the maximum and is positive; for
        // example, 4096 samples with 2 channels at 16 bits gives 4096*2*16/8+64 = 16448.
        long blockSize = minBlockSize == maxBlockSize && minBlockSize > 0 ? minBlockSize : 4096L;
        return blockSize * config.channels * config.bitsPerSample / 8L + 64L;
    }
}
