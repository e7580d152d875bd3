/*
 * Groups three timestamp seekers that a binary search seek calls to probe a stream. Each
 * searchForTimestamp peeks data from the input's current position without consuming it. It then
 * reports whether the target lies before, at or after that point, with a byte position for the
 * next step. The program stream and transport stream searchers scan a reused byte buffer for clock
 * values and convert them to microseconds with a TimestampAdjuster; onSeekFinished empties that
 * buffer. The FLAC searcher compares the first sample numbers of two adjacent frames.
 */
package obfuscated;

import androidx.media3.common.C;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.FlacFrameReader;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.ts.TsExtractor;
import androidx.media3.extractor.ts.TsUtil;
import java.io.IOException;

/**
 * Holds the timestamp seekers of TsSeekMap's three constructors. They stand for private classes of
 * media3 (PsBinarySearchSeeker.PsScrSeeker, TsBinarySearchSeeker.TsPcrSeeker and
 * FlacBinarySearchSeeker.FlacTimestampSeeker) and implement BinarySearchSeeker.TimestampSeeker, a
 * protected type that only code inside a BinarySearchSeeker subclass can name; hence this holder,
 * which is never instantiated.
 */
public abstract class TimestampSeekers extends BinarySearchSeeker {
    /**
     * Private and never called, so the nulls and zeros passed up are never used; it exists only
     * because BinarySearchSeeker has no no-argument constructor.
     */
    private TimestampSeekers() {
        super(null, null, 0, 0, 0, 0, 0, 0, 0);
    }

    /**
     * Stands for androidx.media3.extractor.ts.PsBinarySearchSeeker.PsScrSeeker (a private class), the
     * timestamp seeker of TsSeekMap's program stream constructor, with the SCR reading of the
     * package-private PsDurationReader.readScrValueFromPack it relies on.
     */
    public static final class ScrTimestampSearcher implements TimestampSeeker {
        /**
         * A pack up to 100_000 µs (0.1 s) before the target counts as a hit, which ends the search
         * early.
         */
        private static final long SEEK_TOLERANCE_US = 100_000;
        /**
         * Each probe peeks at most this many bytes from the current position.
         */
        private static final int TIMESTAMP_SEARCH_BYTES = 20_000;

        private final TimestampAdjuster scrTimestampAdjuster;
        /**
         * Reused across probes and resized for each probe by reset; emptied again in
         * onSeekFinished.
         */
        private final ParsableByteArray packetBuffer;

        public ScrTimestampSearcher(TimestampAdjuster scrTimestampAdjuster) {
            this.scrTimestampAdjuster = scrTimestampAdjuster;
            packetBuffer = new ParsableByteArray();
        }

        /**
         * Peeks the lesser of 20_000 bytes and what is left of the input; for example, at position
         * 990_000 of a 1_000_000-byte input it peeks 10_000. Peeking leaves the read position
         * where it was, and every result offset is measured from that position.
         */
        @Override
        public TimestampSearchResult searchForTimestamp(
                ExtractorInput input, long targetTimestamp) throws IOException {
            long inputPosition = input.getPosition();
            int bytesToSearch = (int) Math.min(TIMESTAMP_SEARCH_BYTES, input.getLength() - inputPosition);
            packetBuffer.reset(bytesToSearch);
            input.peekFully(packetBuffer.getData(), /* offset= */ 0, bytesToSearch);
            return searchForScrValueInBuffer(packetBuffer, targetTimestamp, inputPosition);
        }

        @Override
        public void onSeekFinished() {
            // Drops the buffer's array so its memory is not held between seeks.
            packetBuffer.reset(Util.EMPTY_BYTE_ARRAY);
        }

        /**
         * Walks pack headers in order, remembering the last clock below the target. For a target
         * of 5_000_000 µs, a pack at 4_950_000 is a hit, because 4_950_000 + 100_000 exceeds the
         * target. Packs at 4_800_000 and then 5_200_000 give a hit at the 4_800_000 pack's offset.
         */
        private TimestampSearchResult searchForScrValueInBuffer(
                ParsableByteArray packetBuffer, long targetScrTimeUs, long bufferStartOffset) {
            int startOfLastPacketPosition = C.INDEX_UNSET;
            int endOfLastPacketPosition = C.INDEX_UNSET;
            long lastScrTimeUsInRange = C.TIME_UNSET;
            while (packetBuffer.bytesLeft() >= 4) {
                int nextStartCode =
                        TsSeekMap.readIntBigEndian(packetBuffer.getData(), packetBuffer.getPosition());
                // 0x000001BA is the MPEG program stream pack start code. Any other four bytes move
                // the scan on by one byte, so it resynchronizes after unrelated data.
                if (nextStartCode != 0x000001BA) {
                    packetBuffer.skipBytes(1);
                    continue;
                } else {
                    packetBuffer.skipBytes(4);
                }
                // Reads the clock without moving the position, so skipToEndOfCurrentPack starts
                // just past the start code.
                long scrValue = readScrValueFromPack(packetBuffer);
                if (scrValue != C.TIME_UNSET) {
                    long scrTimeUs = scrTimestampAdjuster.adjustTsTimestamp(scrValue);
                    if (scrTimeUs > targetScrTimeUs) {
                        if (lastScrTimeUsInRange == C.TIME_UNSET) {
                            // The first clock in the buffer is already past the target, so the
                            // target lies before this probe's start.
                            return TimestampSearchResult.overestimatedResult(
                                    scrTimeUs, bufferStartOffset);
                        } else {
                            return TimestampSearchResult.targetFoundResult(
                                    bufferStartOffset + startOfLastPacketPosition);
                        }
                    } else if (scrTimeUs + SEEK_TOLERANCE_US > targetScrTimeUs) {
                        // This offset, like startOfLastPacketPosition, points just past the pack
                        // start code.
                        long startOfPacketInStream = bufferStartOffset + packetBuffer.getPosition();
                        return TimestampSearchResult.targetFoundResult(
                                startOfPacketInStream);
                    }
                    lastScrTimeUsInRange = scrTimeUs;
                    startOfLastPacketPosition = packetBuffer.getPosition();
                }
                // Runs even when no clock was read, so a pack with an invalid header is passed
                // over in one step.
                skipToEndOfCurrentPack(packetBuffer);
                endOfLastPacketPosition = packetBuffer.getPosition();
            }
            // Every clock seen was at least 0.1 s before the target, so the search continues after
            // the end of the last pack; with no clock at all, the range holds no timestamp.
            if (lastScrTimeUsInRange != C.TIME_UNSET) {
                long endOfLastPacketPositionInStream = bufferStartOffset + endOfLastPacketPosition;
                return TimestampSearchResult.underestimatedResult(
                        lastScrTimeUsInRange, endOfLastPacketPositionInStream);
            } else {
                return TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT;
            }
        }

        /**
         * Expects the position just past a pack start code. It leaves the position at the next
         * pack start code, at a program end code, at bytes that are not a start code, or at the
         * buffer limit when the data runs out.
         */
        private static void skipToEndOfCurrentPack(ParsableByteArray packetBuffer) {
            int limit = packetBuffer.limit();
            // Ten bytes cover the nine header bytes skipped next plus the byte that holds the
            // stuffing length.
            if (packetBuffer.bytesLeft() < 10) {
                packetBuffer.setPosition(limit);
                return;
            }
            packetBuffer.skipBytes(9);
            // The low three bits are the pack stuffing length, 0 to 7 bytes.
            int packStuffingLength = packetBuffer.readUnsignedByte() & 0x07;
            if (packetBuffer.bytesLeft() < packStuffingLength) {
                packetBuffer.setPosition(limit);
                return;
            }
            packetBuffer.skipBytes(packStuffingLength);
            if (packetBuffer.bytesLeft() < 4) {
                packetBuffer.setPosition(limit);
                return;
            }
            int nextStartCode =
                    TsSeekMap.readIntBigEndian(packetBuffer.getData(), packetBuffer.getPosition());
            // 0x000001BB starts a system header, whose 16-bit length counts the bytes after the
            // length field.
            if (nextStartCode == 0x000001BB) {
                packetBuffer.skipBytes(4);
                int systemHeaderLength = packetBuffer.readUnsignedShort();
                if (packetBuffer.bytesLeft() < systemHeaderLength) {
                    packetBuffer.setPosition(limit);
                    return;
                }
                packetBuffer.skipBytes(systemHeaderLength);
            }
            while (packetBuffer.bytesLeft() >= 4) {
                nextStartCode =
                        TsSeekMap.readIntBigEndian(packetBuffer.getData(), packetBuffer.getPosition());
                // A new pack (0x000001BA) or the program end code (0x000001B9) ends this pack.
                if (nextStartCode == 0x000001BA || nextStartCode == 0x000001B9) {
                    break;
                }
                // Bytes without the 0x000001 prefix are not a start code, so the walk stops and
                // the outer loop resumes its byte-by-byte scan there.
                if (nextStartCode >>> 8 != 1) {
                    break;
                }
                packetBuffer.skipBytes(4);
                if (packetBuffer.bytesLeft() < 2) {
                    packetBuffer.setPosition(limit);
                    return;
                }
                // Each PES packet is skipped by its 16-bit length, clamped to the limit, so a
                // packet cut off by the probe ends the walk at the buffer end.
                int pesPacketLength = packetBuffer.readUnsignedShort();
                packetBuffer.setPosition(
                        Math.min(packetBuffer.limit(), packetBuffer.getPosition() + pesPacketLength));
            }
        }

        /**
         * Returns the 33-bit base of the system clock reference in 90 kHz ticks, or C.TIME_UNSET
         * when fewer than nine bytes remain or a marker bit is wrong.
         */
        private static long readScrValueFromPack(ParsableByteArray packetBuffer) {
            int originalPosition = packetBuffer.getPosition();
            if (packetBuffer.bytesLeft() < 9) {
                return C.TIME_UNSET;
            }
            byte[] scrBytes = new byte[9];
            packetBuffer.readBytes(scrBytes, /* offset= */ 0, scrBytes.length);
            // The position is restored, so the caller's skip begins at the same place.
            packetBuffer.setPosition(originalPosition);
            // These checks require the 01 prefix and the marker bits that separate the clock
            // fields in an MPEG-2 pack header.
            if ((scrBytes[0] & 0xC4) != 0x44
                    || (scrBytes[2] & 0x04) != 0x04
                    || (scrBytes[4] & 0x04) != 0x04
                    || (scrBytes[5] & 0x01) != 0x01
                    || (scrBytes[8] & 0x03) != 0x03) {
                return C.TIME_UNSET;
            }
            // Assembles bits 32 to 30, 29 to 28, 27 to 20, 19 to 15, 14 to 13, 12 to 5 and 4 to 0
            // from the pieces between the marker bits; the clock extension in bytes 4 and 5 is not
            // read.
            return (((scrBytes[0] & 0b00111000L) >> 3) << 30)
                    | ((scrBytes[0] & 0b00000011L) << 28)
                    | ((scrBytes[1] & 0xFFL) << 20)
                    | (((scrBytes[2] & 0b11111000L) >> 3) << 15)
                    | ((scrBytes[2] & 0b00000011L) << 13)
                    | ((scrBytes[3] & 0xFFL) << 5)
                    | ((scrBytes[4] & 0b11111000L) >> 3);
        }
    }

    /**
     * Stands for androidx.media3.extractor.ts.TsBinarySearchSeeker.TsPcrSeeker (a private class), the
     * timestamp seeker of TsSeekMap's transport stream constructor.
     */
    public static final class PcrTimestampSearcher implements TimestampSeeker {
        /**
         * Same 0.1 s tolerance as the program stream search.
         */
        private static final long SEEK_TOLERANCE_US = 100_000;

        private final TimestampAdjuster pcrTimestampAdjuster;
        private final ParsableByteArray packetBuffer;
        /**
         * Only packets on this PID are read for a PCR.
         */
        private final int pcrPid;
        /**
         * An upper bound, set by the caller, on the bytes peeked per probe.
         */
        private final int timestampSearchBytes;

        public PcrTimestampSearcher(
                int pcrPid, TimestampAdjuster pcrTimestampAdjuster, int timestampSearchBytes) {
            this.pcrPid = pcrPid;
            this.pcrTimestampAdjuster = pcrTimestampAdjuster;
            this.timestampSearchBytes = timestampSearchBytes;
            packetBuffer = new ParsableByteArray();
        }

        @Override
        public TimestampSearchResult searchForTimestamp(
                ExtractorInput input, long targetTimestamp) throws IOException {
            long inputPosition = input.getPosition();
            int bytesToSearch = (int) Math.min(timestampSearchBytes, input.getLength() - inputPosition);
            packetBuffer.reset(bytesToSearch);
            input.peekFully(packetBuffer.getData(), /* offset= */ 0, bytesToSearch);
            return searchForPcrValueInBuffer(packetBuffer, targetTimestamp, inputPosition);
        }

        private TimestampSearchResult searchForPcrValueInBuffer(
                ParsableByteArray packetBuffer, long targetPcrTimeUs, long bufferStartOffset) {
            int limit = packetBuffer.limit();
            long startOfLastPacketPosition = C.INDEX_UNSET;
            long endOfLastPacketPosition = C.INDEX_UNSET;
            long lastPcrTimeUsInRange = C.TIME_UNSET;
            // Needs a full 188-byte packet left. findSyncBytePosition returns limit when no sync
            // byte remains, and the check below turns that into a break.
            while (packetBuffer.bytesLeft() >= TsExtractor.TS_PACKET_SIZE) {
                int startOfPacket =
                        TsUtil.findSyncBytePosition(packetBuffer.getData(), packetBuffer.getPosition(), limit);
                int endOfPacket = startOfPacket + TsExtractor.TS_PACKET_SIZE;
                if (endOfPacket > limit) {
                    break;
                }
                // C.TIME_UNSET when the packet is not on pcrPid or carries no PCR.
                long pcrValue = TsUtil.readPcrFromPacket(packetBuffer, startOfPacket, pcrPid);
                if (pcrValue != C.TIME_UNSET) {
                    long pcrTimeUs = pcrTimestampAdjuster.adjustTsTimestamp(pcrValue);
                    // Same three outcomes as the program stream search, but the offsets here point
                    // at the packet's sync byte.
                    if (pcrTimeUs > targetPcrTimeUs) {
                        if (lastPcrTimeUsInRange == C.TIME_UNSET) {
                            return TimestampSearchResult.overestimatedResult(
                                    pcrTimeUs, bufferStartOffset);
                        } else {
                            return TimestampSearchResult.targetFoundResult(
                                    bufferStartOffset + startOfLastPacketPosition);
                        }
                    } else if (pcrTimeUs + SEEK_TOLERANCE_US > targetPcrTimeUs) {
                        long startOfPacketInStream = bufferStartOffset + startOfPacket;
                        return TimestampSearchResult.targetFoundResult(
                                startOfPacketInStream);
                    }
                    lastPcrTimeUsInRange = pcrTimeUs;
                    startOfLastPacketPosition = startOfPacket;
                }
                // Moves to the byte after this packet, so the next sync search begins there.
                packetBuffer.setPosition(endOfPacket);
                endOfLastPacketPosition = endOfPacket;
            }
            // Every PCR seen was at least 0.1 s before the target, so the search resumes at the
            // end of the last full packet read.
            if (lastPcrTimeUsInRange != C.TIME_UNSET) {
                long endOfLastPacketPositionInStream = bufferStartOffset + endOfLastPacketPosition;
                return TimestampSearchResult.underestimatedResult(
                        lastPcrTimeUsInRange, endOfLastPacketPositionInStream);
            } else {
                return TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT;
            }
        }

        @Override
        public void onSeekFinished() {
            packetBuffer.reset(Util.EMPTY_BYTE_ARRAY);
        }
    }

    /**
     * Stands for androidx.media3.extractor.flac.FlacBinarySearchSeeker.FlacTimestampSeeker (a private
     * class), the timestamp seeker of TsSeekMap's FLAC constructor.
     */
    public static final class FrameTimestampSearcher implements TimestampSeeker {
        // FlacConstants.MIN_FRAME_HEADER_SIZE
        private static final int MIN_FRAME_HEADER_SIZE = 6;

        private final FlacStreamMetadata flacStreamMetadata;
        private final int frameStartMarker;
        /**
         * Filled by checkFrameHeaderFromPeek with the first sample number of the frame header it
         * accepts.
         */
        private final FlacFrameReader.SampleNumberHolder sampleNumberHolder;

        public FrameTimestampSearcher(FlacStreamMetadata flacStreamMetadata, int frameStartMarker) {
            this.flacStreamMetadata = flacStreamMetadata;
            this.frameStartMarker = frameStartMarker;
            sampleNumberHolder = new FlacFrameReader.SampleNumberHolder();
        }

        /**
         * Finds two adjacent frames from the current position. With frames starting at samples
         * 4_096 and 8_192, a target of 5_000 returns the left frame. A target of 9_000 continues
         * after the right frame, and a target of 3_000 lies before this probe.
         */
        @Override
        public TimestampSearchResult searchForTimestamp(
                ExtractorInput input, long targetSampleNumber) throws IOException {
            long searchPosition = input.getPosition();
            // The peek position after this call is taken as the left frame's start.
            long leftFrameFirstSampleNumber = findNextFrame(input);
            long leftFramePosition = input.getPeekPosition();
            // Steps past at least a minimum frame header, or the stream's minimum frame size if
            // that is larger, so the second search cannot stop on the same frame.
            input.advancePeekPosition(
                    Math.max(MIN_FRAME_HEADER_SIZE, flacStreamMetadata.minFrameSize));
            long rightFrameFirstSampleNumber = findNextFrame(input);
            long rightFramePosition = input.getPeekPosition();
            if (leftFrameFirstSampleNumber <= targetSampleNumber
                    && rightFrameFirstSampleNumber > targetSampleNumber) {
                return TimestampSearchResult.targetFoundResult(leftFramePosition);
            } else if (rightFrameFirstSampleNumber <= targetSampleNumber) {
                return TimestampSearchResult.underestimatedResult(
                        rightFrameFirstSampleNumber, rightFramePosition);
            } else {
                return TimestampSearchResult.overestimatedResult(
                        leftFrameFirstSampleNumber, searchPosition);
            }
        }

        /**
         * Scans one byte at a time for a valid frame header and gives up six bytes before the end.
         * There the peek position moves to the end and totalSamples is returned, so a missing
         * right frame counts as starting after the last sample.
         */
        private long findNextFrame(ExtractorInput input) throws IOException {
            while (input.getPeekPosition() < input.getLength() - MIN_FRAME_HEADER_SIZE
                    && !FlacFrameReader.checkFrameHeaderFromPeek(
                            input, flacStreamMetadata, frameStartMarker, sampleNumberHolder)) {
                input.advancePeekPosition(1);
            }
            if (input.getPeekPosition() >= input.getLength() - MIN_FRAME_HEADER_SIZE) {
                input.advancePeekPosition((int) (input.getLength() - input.getPeekPosition()));
                return flacStreamMetadata.totalSamples;
            }
            return sampleNumberHolder.sampleNumber;
        }
    }
}
