/*
 * Parses program map sections for a transport stream extractor, working on the
 * TransportStreamState passed to its constructor. For each accepted section it reads the program
 * number and PCR PID, then walks the elementary stream entries and their descriptors to build an
 * EsInfo and a payload reader for each new track, staging them in scratch maps before registering
 * them by PID in a second pass. Tracks are keyed by stream type in HLS mode and by PID otherwise.
 * Once remainingPmts reaches 0, or at once in HLS mode, the output's tracks are ended.
 */
package obfuscated;

import android.util.SparseArray;
import android.util.SparseIntArray;
import androidx.media3.common.util.ParsableBitArray;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.ts.SectionPayloadReader;
import androidx.media3.extractor.ts.TsExtractor;
import androidx.media3.extractor.ts.TsPayloadReader;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Reads program map sections of an MPEG-2 transport stream.
 */
public final class TransportStreamReader implements SectionPayloadReader {

    public final TransportStreamState programInfo;
    /**
     * Five-byte bit buffer reused for the two-byte header fields and for each five-byte stream
     * entry header.
     */
    public final ParsableBitArray pmtScratch;
    public final SparseArray trackIdToReaderScratch;
    /**
     * This map and trackIdToReaderScratch are cleared and filled together with the same keys, so
     * index i of each refers to the same track in the second pass.
     */
    public final SparseIntArray trackIdToPidScratch;
    public final int pid;

    public TransportStreamReader(TransportStreamState programInfo, int pid) {
        this.programInfo = programInfo;
        this.pmtScratch = new ParsableBitArray(new byte[5], 5);
        this.trackIdToReaderScratch = new SparseArray<>();
        this.trackIdToPidScratch = new SparseIntArray();
        this.pid = pid;
    }

    @Override
    public final void init(
            TimestampAdjuster timestampAdjuster, ExtractorOutput extractorOutput, TsPayloadReader.TrackIdGenerator idGenerator) {
    }

    @SuppressWarnings("ReferenceEquality")
    @Override
    public final void consume(ParsableByteArray data) {
        TimestampAdjuster timestampAdjuster;
        // Only sections with programNumber id 2 are handled.
        if (data.readUnsignedByte() != 2) {
            return;
        }
        int elementaryPid;
        int esInfoLength;
        int entryStartPosition;
        TransportStreamState programInfo = this.programInfo;
        int mode = programInfo.mode;
        // Outside modes 1 and 2, while more than one program remains, a new adjuster copying the
        // first adjuster's first sample timestamp is appended; otherwise the first is shared.
        if (mode != TsExtractor.MODE_SINGLE_PMT && mode != TsExtractor.MODE_HLS && programInfo.remainingPmts != 1) {
            timestampAdjuster = programInfo.timestampAdjusters.get(0);
            timestampAdjuster = new TimestampAdjuster(timestampAdjuster.getFirstSampleTimestampUs());
            programInfo.timestampAdjusters.add(timestampAdjuster);
        } else {
            timestampAdjuster = programInfo.timestampAdjusters.get(0);
        }
        // Drops sections whose section_syntax_indicator, the top bit of the second byte, is clear.
        if ((data.readUnsignedByte() & 0x80) == 0) {
            return;
        }
        data.skipBytes(1);
        // The program number, used as the first part of every TrackIdGenerator created for this
        // program.
        int programNumber = data.readUnsignedShort();
        // Skips version, current_next, section_number and last_section_number.
        data.skipBytes(3);
        ParsableBitArray pmtScratch = this.pmtScratch;
        data.readBytes(pmtScratch.data, 0, 2);
        pmtScratch.setPosition(0);
        // Three reserved bits precede the 13-bit PCR PID.
        pmtScratch.skipBits(3);
        programInfo.pcrPid = pmtScratch.readBits(13);

        data.readBytes(pmtScratch.data, 0, 2);
        pmtScratch.setPosition(0);
        pmtScratch.skipBits(4);
        // Four reserved bits, then a 12-bit program_info_length whose descriptors are skipped
        // unread.
        int programInfoLength = pmtScratch.readBits(12);
        data.skipBytes(programInfoLength);

        TsPayloadReader.Factory factory = programInfo.payloadReaderFactory;
        TsPayloadReader reader;
        // In HLS mode an ID3 reader for stream type 21 is created and initialized right away; if
        // the factory returns null, id3Reader stays null and creation is tried again on the next
        // section.
        if (mode == TsExtractor.MODE_HLS && programInfo.id3Reader == null) {
            reader =
                    factory.createPayloadReader(
                            21,
                            new TsPayloadReader.EsInfo(
                                    21,
                                    null,
                                    0,
                                    null,
                                    Util.EMPTY_BYTE_ARRAY));
            programInfo.id3Reader = reader;
            if (reader != null) {
                reader.init(
                        timestampAdjuster, programInfo.output, new TsPayloadReader.TrackIdGenerator(programNumber, 21, 8192));
            }
        }

        final SparseArray trackIdToReaderScratch = this.trackIdToReaderScratch;
        // Both scratch maps are emptied so each section stages its own set of tracks.
        trackIdToReaderScratch.clear();
        SparseIntArray trackIdToPidScratch = this.trackIdToPidScratch;
        trackIdToPidScratch.clear();
        // Every byte left before the limit is treated as stream entries; each pass subtracts the
        // entry's five header bytes plus its descriptor length.
        int remainingEntriesLength = data.limit() - data.getPosition();
        while (remainingEntriesLength > 0) {
            data.readBytes(pmtScratch.data, 0, 5);
            pmtScratch.setPosition(0);
            // Entry header: 8-bit stream_type, 3 reserved bits, 13-bit elementary PID, 4 reserved
            // bits, 12-bit ES_info_length.
            int streamType = pmtScratch.readBits(8);
            pmtScratch.skipBits(3);
            elementaryPid = pmtScratch.readBits(13);
            pmtScratch.skipBits(4);
            esInfoLength = pmtScratch.readBits(12);
            entryStartPosition = data.getPosition();
            int entryEndPosition = entryStartPosition + esInfoLength;
            String language = null;
            int descriptorStreamType = -1;
            ArrayList additionalEsInfos = null;
            int audioType = 0;
            // Each descriptor is a tag byte, a length byte and a body; a later matching descriptor
            // overwrites descriptorStreamType, and unknown tags leave it as it was.
            while (data.getPosition() < entryEndPosition) {
                int descriptorTag = data.readUnsignedByte();
                int descriptorLength = data.readUnsignedByte();
                int positionOfNextDescriptor = data.getPosition() + descriptorLength;
                // A descriptor running past the entry end stops the descriptor walk; the position
                // is then moved to the entry end below.
                if (positionOfNextDescriptor > entryEndPosition) {
                    break;
                }
                if (descriptorTag == 5) { // registration_descriptor
                    long formatIdentifier = data.readUnsignedInt();
                    if (formatIdentifier == 0x45_41_43_33L) { // "EAC3"
                        descriptorStreamType = 0x87;
                    } else if (formatIdentifier == 0x41_43_2D_33L) { // "AC-3"
                        descriptorStreamType = 0x81;
                    } else if (formatIdentifier == 0x41_43_2D_34L) { // "AC-4"
                        descriptorStreamType = 0xAC;
                    } else if (formatIdentifier == 0x48_45_56_43L) { // "HEVC"
                        descriptorStreamType = 0x24;
                    }
                } else if (descriptorTag == 0x6A) {  // AC-3_descriptor in DVB
                    descriptorStreamType = 0x81;
                } else if (descriptorTag == 0x7A) { // enhanced_AC-3_descriptor
                    descriptorStreamType = 0x87;
                } else if (descriptorTag == 0x7B) { // DTS_descriptor
                    descriptorStreamType = 0x8A;
                } else if (descriptorTag == 0x7F) { // extension descriptor
                    int extensionTag = data.readUnsignedByte();
                    if (extensionTag == 0x15) { // audio preselection descriptor
                        descriptorStreamType = 0xAC;
                    } else if (extensionTag == 0x0E) { // Extended video descriptor
                        descriptorStreamType = 0x88;
                    } else if (extensionTag == 0x21) { // DTS-UHD audio
                        descriptorStreamType = 0x8B;
                    }
                } else if (descriptorTag == 0x0A) { // ISO 639 language descriptor
                    language = data.readString(3).trim();
                    audioType = data.readUnsignedByte();
                } else if (descriptorTag == 0x59) { // subtitling descriptor
                    additionalEsInfos = new ArrayList<>();
                    while (data.getPosition() < positionOfNextDescriptor) {
                        String dvbLanguage = data.readString(3).trim();
                        int dvbSubtitlingType = data.readUnsignedByte();
                        byte[] initializationData = new byte[4];
                        data.readBytes(initializationData, 0, 4);
                        additionalEsInfos.add(new TsPayloadReader.DvbSubtitleInfo(dvbLanguage, dvbSubtitlingType, initializationData));
                    }
                    descriptorStreamType = 0x59;
                } else if (descriptorTag == 0x6F) { // SCTE-27 subtitle descriptor
                    descriptorStreamType = 0x101;
                }
                // Skips whatever part of the descriptor body was not read, so every branch leaves
                // the position at the next descriptor.
                data.skipBytes(positionOfNextDescriptor - data.getPosition());
            }
            data.setPosition(entryEndPosition);
            TsPayloadReader.EsInfo esInfo =
                    new TsPayloadReader.EsInfo(
                            descriptorStreamType,
                            language,
                            audioType,
                            additionalEsInfos,
                            Arrays.copyOfRange(data.getData(), entryStartPosition, entryEndPosition));
            // Private stream types take the type found in the descriptors, which stays -1 if none
            // matched.
            if (streamType == 0x06 || streamType == 0x05) {
                streamType = descriptorStreamType;
            }
            // E.g. an entry with 6 descriptor bytes uses 11 of the remaining length.
            remainingEntriesLength -= esInfoLength + 5;

            // In HLS mode the key is the stream type, so at most one track per type is staged;
            // otherwise each PID is its own track.
            int trackKey = mode == TsExtractor.MODE_HLS ? streamType : elementaryPid;
            // Keys already registered by an earlier section are skipped.
            if (!programInfo.trackIds.get(trackKey)) {
                reader =
                        (mode == TsExtractor.MODE_HLS && streamType == TsExtractor.TS_STREAM_TYPE_ID3)
                                ? programInfo.id3Reader
                                : factory.createPayloadReader(streamType, esInfo);
                // In HLS mode the lowest PID for a key wins: the default 8192 exceeds any 13-bit
                // PID, so the first entry is always staged, and e.g. a later PID 0x100 replaces a
                // staged 0x101.
                if (mode != TsExtractor.MODE_HLS || elementaryPid < trackIdToPidScratch.get(trackKey, 8192)) {
                    trackIdToPidScratch.put(trackKey, elementaryPid);
                    trackIdToReaderScratch.put(trackKey, reader);
                } else {
                    continue;
                }
            }
        }

        // Second pass through the program info.
        int pesPayloadReaderCount = trackIdToPidScratch.size();
        // Marks each staged key and PID as seen and registers non-null readers under their PID; a
        // null reader from the factory is still marked but not registered.
        for (int i = 0; i < pesPayloadReaderCount; i++) {
            int trackId = trackIdToPidScratch.keyAt(i);
            int trackPid = trackIdToPidScratch.valueAt(i);
            programInfo.trackIds.put(trackId, true);
            programInfo.trackPids.put(trackPid, true);
            TsPayloadReader payloadReader = (TsPayloadReader) trackIdToReaderScratch.valueAt(i);
            if (payloadReader != null) {
                if (payloadReader != programInfo.id3Reader) { // The metadata reader is already initialized
                    payloadReader.init(
                            timestampAdjuster, programInfo.output, new TsPayloadReader.TrackIdGenerator(programNumber, trackId, 8192));
                }
                programInfo.tsPayloadReaders.put(trackPid, payloadReader);
            }
        }

        if (mode == TsExtractor.MODE_HLS) {
            // tracksEnded makes endTracks run once in HLS mode, however many sections arrive.
            if (!programInfo.tracksEnded) {
                programInfo.output.endTracks();
                programInfo.remainingPmts = 0;
                programInfo.tracksEnded = true;
            }
        } else {
            // Outside HLS mode, the entry mapped to this PMT's own PID is removed from
            // tsPayloadReaders.
            programInfo.tsPayloadReaders.remove(this.pid);
            // Single-PMT mode goes straight to 0; otherwise one is subtracted, e.g. 3 becomes 2,
            // and endTracks runs when the count reaches 0. A count already at 0 becomes -1, and
            // endTracks is not called again here.
            programInfo.remainingPmts = mode == TsExtractor.MODE_SINGLE_PMT ? 0 : programInfo.remainingPmts - 1;
            if (programInfo.remainingPmts == 0) {
                programInfo.output.endTracks();
                programInfo.tracksEnded = true;
            }
        }
    }
}
