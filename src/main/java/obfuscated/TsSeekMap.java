package obfuscated;

import java.util.Objects;

public final class TsSeekMap extends SeekSearcher {

    public TsSeekMap(TimestampShifter inputReader, long inputLength, long durationUs) {
        super(new FixedFunction(15), new FormatHolder(inputReader, 0), inputLength, inputLength + 1, 0,
            durationUs, 188, 1000);
    }

    /**
     * Reads a big endian 32-bit int from the supplied {@code bytes} starting at {@code position}.
     */
    public static int readIntBigEndian(byte[] bytes, int position) {
        // Masking with 0xFF stops negative bytes from sign-extending. The bytes 01 02 03 04 give
        // 0x01020304. Four bytes are needed from position onward.
        return ((bytes[position] & 0xFF) << 24)
            | ((bytes[position + 1] & 0xFF) << 16)
            | ((bytes[position + 2] & 0xFF) << 8)
            | bytes[position + 3] & 0xFF;
    }

    public TsSeekMap(TimestampShifter inputReader, long inputLength, long durationUs, int pcrPid,
                     int timestampSearchBytes) {
        super(new FixedFunction(15),
            new PcrTimestampSearcher(pcrPid, inputReader, timestampSearchBytes),
            inputLength,
            inputLength + 1,
            0,
            durationUs,
            188,
            940);
    }

    public TsSeekMap(StreamConfig config, int trackId, long firstSampleTimestampUs, long inputLength) {
        super(
            new BoundFunction(15, Objects.requireNonNull(config)),
            new FrameTimestampSearcher(config, trackId),
            config.durationUs(),
            config.totalSamples,
            firstSampleTimestampUs,
            inputLength,
            frameSizeEstimate(config),
            Math.max(6, config.minFrameSize));
    }

    /**
     * Average of the frame size bounds plus one when known, otherwise the raw size of one
     * block (4096 samples if the block size varies) plus 64.
     */
    private static long frameSizeEstimate(StreamConfig config) {
        if (config.maxFrameSize > 0) {
            // The cast to long stops the sum from overflowing. For example, a max of 1000 and a
            // min of 200 give 601.
            return ((long) config.maxFrameSize + config.minFrameSize) / 2L + 1L;
        }
        int maxBlockSize = config.maxBlockSize;
        int minBlockSize = config.minBlockSize;
        // The block size is used only when min and max are equal and positive. For example, 4096
        // samples * 2 channels * 16 bits / 8 + 64 = 16448.
        long blockSize = minBlockSize == maxBlockSize && minBlockSize > 0 ? minBlockSize : 4096L;
        return blockSize * config.channelCount * config.bitsPerSample / 8L + 64L;
    }
}
