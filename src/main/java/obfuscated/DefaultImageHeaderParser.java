package obfuscated;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

public final class DefaultImageHeaderParser implements ImageHeaderParser {
    public static final byte[] EXIF_HEADER = "Exif\u0000\u0000".getBytes(Charset.forName("UTF-8"));
    public static final int[] BYTES_PER_FORMAT = {0, 1, 1, 2, 4, 8, 1, 1, 2, 4, 8, 4, 8};

    public static int getOrientation(DataReader reader, ArrayPool arrayPool) throws IOException {
        try {
            final int magicNumber = reader.getUInt16();
            // JPEG start marker, or a TIFF "MM" / "II" byte order mark
            final boolean isKnownHeader = (magicNumber & 0xffd8) == 65496 || magicNumber == 19789 || magicNumber == 18761;
            if (!isKnownHeader) {
                Log.isLoggable("DfltImageHeaderParser", Log.DEBUG);
                return -1;
            }
            int segmentLength;
            // Walk the JPEG segments until the APP1 (EXIF) segment is found
            while (true) {
                if (reader.getUInt8() != 255) {
                    Log.isLoggable("DfltImageHeaderParser", Log.DEBUG);
                }
                else {
                    final short segmentType = reader.getUInt8();
                    if (segmentType != 218) {
                        if (segmentType == 217) {
                            Log.isLoggable("DfltImageHeaderParser", Log.DEBUG);
                        }
                        else {
                            segmentLength = reader.getUInt16() - 2;
                            if (segmentType == 225) {
                                break;
                            }
                            final long skipLength = segmentLength;
                            if (reader.skip(skipLength) == skipLength) {
                                continue;
                            }
                            Log.isLoggable("DfltImageHeaderParser", Log.DEBUG);
                        }
                    }
                }
                segmentLength = -1;
                break;
            }
            if (segmentLength == -1) {
                Log.isLoggable("DfltImageHeaderParser", Log.DEBUG);
                return -1;
            }
            final byte[] exifData = arrayPool.get(segmentLength, byte[].class);
            try {
                return parseExifOrientation(reader, exifData, segmentLength);
            }
            finally {
                arrayPool.put(exifData);
            }
        }
        catch (DataReader.EndOfFileException ex) {
            return -1;
        }
    }

    public static ImageHeaderParser.ImageType getType(DataReader reader) throws IOException {
        try {
            final int firstTwoBytes = reader.getUInt16();
            if (firstTwoBytes == 65496) {
                return ImageHeaderParser.ImageType.JPEG;
            }
            final int firstThreeBytes = firstTwoBytes << 8 | reader.getUInt8();
            if (firstThreeBytes == 4671814) {
                return ImageHeaderParser.ImageType.GIF;
            }
            int fourBytes = firstThreeBytes << 8 | reader.getUInt8();
            if (fourBytes == -1991225785) {
                reader.skip(21L);
                try {
                    ImageHeaderParser.ImageType imageType;
                    if (reader.getUInt8() >= 3) {
                        imageType = ImageHeaderParser.ImageType.PNG_A;
                    }
                    else {
                        imageType = ImageHeaderParser.ImageType.PNG;
                    }
                    return imageType;
                }
                catch (DataReader.EndOfFileException ex2) {
                    return ImageHeaderParser.ImageType.PNG;
                }
            }
            // Not "RIFF": check for an ISO base media "ftyp" box (AVIF)
            if (fourBytes != 1380533830) {
                ImageHeaderParser.ImageType imageType;
                if ((reader.getUInt16() << 16 | reader.getUInt16()) != 1718909296) {
                    imageType = ImageHeaderParser.ImageType.UNKNOWN;
                }
                else {
                    final int majorBrand = reader.getUInt16() << 16 | reader.getUInt16();
                    if (majorBrand == 1635150195) {
                        imageType = ImageHeaderParser.ImageType.ANIMATED_AVIF;
                    }
                    else {
                        int i = 0;
                        boolean isAvif = majorBrand == 1635150182;
                        reader.skip(4L);
                        int sizeRemaining = fourBytes - 16;
                        if (sizeRemaining % 4 == 0) {
                            // Scan the compatible brands
                            for (; i < 5 && sizeRemaining > 0; i++, sizeRemaining -= 4) {
                                final int minorBrand = reader.getUInt16() << 16 | reader.getUInt16();
                                if (minorBrand == 1635150195) {
                                    return ImageHeaderParser.ImageType.ANIMATED_AVIF;
                                }
                                if (minorBrand == 1635150182) {
                                    isAvif = true;
                                }
                            }
                        }
                        if (isAvif) {
                            imageType = ImageHeaderParser.ImageType.AVIF;
                        }
                        else {
                            imageType = ImageHeaderParser.ImageType.UNKNOWN;
                        }
                    }
                }
                return imageType;
            }
            else {
                reader.skip(4L);
                if ((reader.getUInt16() << 16 | reader.getUInt16()) != 1464156752) {
                    return ImageHeaderParser.ImageType.UNKNOWN;
                }
                fourBytes = (reader.getUInt16() << 16 | reader.getUInt16());
                if ((fourBytes & ~0xff) != 1448097792) {
                    return ImageHeaderParser.ImageType.UNKNOWN;
                }
                fourBytes &= 0xFF;
                if (fourBytes == 88) {
                    reader.skip(4L);
                    final short flags = reader.getUInt8();
                    ImageHeaderParser.ImageType imageType;
                    if ((flags & 0x2) != 0x0) {
                        imageType = ImageHeaderParser.ImageType.ANIMATED_WEBP;
                    }
                    else if ((flags & 0x10) != 0x0) {
                        imageType = ImageHeaderParser.ImageType.WEBP_A;
                    }
                    else {
                        imageType = ImageHeaderParser.ImageType.WEBP;
                    }
                    return imageType;
                }
                if (fourBytes == 76) {
                    reader.skip(4L);
                    ImageHeaderParser.ImageType imageType;
                    if ((reader.getUInt8() & 0x8) != 0x0) {
                        imageType = ImageHeaderParser.ImageType.WEBP_A;
                    }
                    else {
                        imageType = ImageHeaderParser.ImageType.WEBP;
                    }
                    return imageType;
                }
                return ImageHeaderParser.ImageType.WEBP;
            }
        }
        catch (DataReader.EndOfFileException ex) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
    }

    public static int parseExifOrientation(final DataReader reader, final byte[] tempArray, final int exifSegmentLength) throws IOException {
        final int read = reader.read(tempArray, exifSegmentLength);
        final short unknownOrientation = -1;
        if (read != exifSegmentLength) {
            Log.isLoggable("DfltImageHeaderParser", Log.DEBUG);
            return -1;
        }
        final byte[] exifHeader = DefaultImageHeaderParser.EXIF_HEADER;
        boolean hasJpegExifPreamble = exifSegmentLength > exifHeader.length;
        if (hasJpegExifPreamble) {
            for (int i = 0; i < exifHeader.length; i++) {
                if (tempArray[i] != exifHeader[i]) {
                    hasJpegExifPreamble = false;
                    break;
                }
            }
        }
        if (!hasJpegExifPreamble) {
            Log.isLoggable("DfltImageHeaderParser", Log.DEBUG);
            return -1;
        }
        final RandomAccessReader segmentData = new RandomAccessReader(tempArray, exifSegmentLength);
        final short byteOrderIdentifier = segmentData.getInt16(6);
        ByteOrder byteOrder;
        if (byteOrderIdentifier != 18761) {
            if (byteOrderIdentifier != 19789) {
                Log.isLoggable("DfltImageHeaderParser", Log.DEBUG);
                byteOrder = ByteOrder.BIG_ENDIAN;
            }
            else {
                byteOrder = ByteOrder.BIG_ENDIAN;
            }
        }
        else {
            byteOrder = ByteOrder.LITTLE_ENDIAN;
        }
        final ByteBuffer buffer = segmentData.data;
        buffer.order(byteOrder);
        int ifdOffset;
        if (buffer.remaining() - 10 >= 4) {
            ifdOffset = buffer.getInt(10);
        }
        else {
            ifdOffset = -1;
        }
        final int firstIfdOffset = ifdOffset + 6;
        final short tagCount = segmentData.getInt16(firstIfdOffset);
        for (int i = 0; i < tagCount; i++) {
            int tagOffset = i * 12 + (firstIfdOffset + 2);
            // 274 is the EXIF orientation tag
            if (segmentData.getInt16(tagOffset) == 274) {
                final short formatCode = segmentData.getInt16(tagOffset + 2);
                if (formatCode >= 1 && formatCode <= 12) {
                    final int componentCountOffset = tagOffset + 4;
                    int componentCount;
                    if (buffer.remaining() - componentCountOffset >= 4) {
                        componentCount = buffer.getInt(componentCountOffset);
                    }
                    else {
                        componentCount = -1;
                    }
                    if (componentCount < 0) {
                        Log.isLoggable("DfltImageHeaderParser", Log.DEBUG);
                    }
                    else {
                        Log.isLoggable("DfltImageHeaderParser", Log.DEBUG);
                        final int byteCount = componentCount + DefaultImageHeaderParser.BYTES_PER_FORMAT[formatCode];
                        if (byteCount > 4) {
                            Log.isLoggable("DfltImageHeaderParser", Log.DEBUG);
                        }
                        else {
                            tagOffset += 8;
                            if (tagOffset >= 0 && tagOffset <= buffer.remaining()) {
                                if (byteCount >= 0 && byteCount + tagOffset <= buffer.remaining()) {
                                    return segmentData.getInt16(tagOffset);
                                }
                                Log.isLoggable("DfltImageHeaderParser", Log.DEBUG);
                            }
                            else {
                                Log.isLoggable("DfltImageHeaderParser", Log.DEBUG);
                            }
                        }
                    }
                }
                else {
                    Log.isLoggable("DfltImageHeaderParser", Log.DEBUG);
                }
            }
        }
        return unknownOrientation;
    }

    @Override
    public final ImageHeaderParser.ImageType getType(final ByteBuffer byteBuffer) throws IOException {
        Preconditions.checkNotNull(byteBuffer);
        return getType(new HeaderByteBufferReader(byteBuffer));
    }

    @Override
    public final int getOrientation(final ByteBuffer buffer, final ArrayPool arrayPool) throws IOException {
        Preconditions.checkNotNull(buffer);
        final HeaderByteBufferReader reader = new HeaderByteBufferReader(buffer);
        Preconditions.checkNotNull(arrayPool);
        return getOrientation(reader, arrayPool);
    }

    @Override
    public final ImageHeaderParser.ImageType getType(final InputStream inputStream) throws IOException {
        Preconditions.checkNotNull(inputStream);
        return getType(new StreamReader(inputStream));
    }

    @Override
    public final int getOrientation(final InputStream inputStream, final ArrayPool arrayPool) throws IOException {
        Preconditions.checkNotNull(inputStream);
        final StreamReader reader = new StreamReader(inputStream);
        Preconditions.checkNotNull(arrayPool);
        return getOrientation(reader, arrayPool);
    }
}
