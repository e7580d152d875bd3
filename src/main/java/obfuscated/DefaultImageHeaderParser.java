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
            final int u = reader.getUInt16();
            // JPEG start marker, or a TIFF "MM" / "II" byte order mark
            final boolean b = (u & 0xffd8) == 65496 || u == 19789 || u == 18761;
            if (!b) {
                Log.isLoggable("DfltImageHeaderParser", 3);
                return -1;
            }
            int i;
            // Walk the JPEG segments until the APP1 (EXIF) segment is found
            while (true) {
                if (reader.getUInt8() != 255) {
                    Log.isLoggable("DfltImageHeaderParser", 3);
                }
                else {
                    final short segmentType = reader.getUInt8();
                    if (segmentType != 218) {
                        if (segmentType == 217) {
                            Log.isLoggable("DfltImageHeaderParser", 3);
                        }
                        else {
                            i = reader.getUInt16() - 2;
                            if (segmentType == 225) {
                                break;
                            }
                            final long n3 = i;
                            if (reader.skip(n3) == n3) {
                                continue;
                            }
                            Log.isLoggable("DfltImageHeaderParser", 3);
                        }
                    }
                }
                i = -1;
                break;
            }
            if (i == -1) {
                Log.isLoggable("DfltImageHeaderParser", 3);
                return -1;
            }
            final byte[] value = (byte[]) arrayPool.get(i, byte[].class);
            try {
                return parseExifOrientation(reader, value, i);
            }
            finally {
                arrayPool.put(value);
            }
        }
        catch (DataReader.EndOfFileException ex) {
            return -1;
        }
    }

    public static ImageHeaderParser.ImageType getType(DataReader e) throws IOException {
        try {
            final int n2 = e.getUInt16();
            if (n2 == 65496) {
                return ImageHeaderParser.ImageType.JPEG;
            }
            final int n3 = n2 << 8 | e.getUInt8();
            if (n3 == 4671814) {
                return ImageHeaderParser.ImageType.GIF;
            }
            int n = n3 << 8 | e.getUInt8();
            if (n == -1991225785) {
                e.skip(21L);
                try {
                    ImageHeaderParser.ImageType imageHeaderParser$ImageType;
                    if (e.getUInt8() >= 3) {
                        imageHeaderParser$ImageType = ImageHeaderParser.ImageType.PNG_A;
                    }
                    else {
                        imageHeaderParser$ImageType = ImageHeaderParser.ImageType.PNG;
                    }
                    return imageHeaderParser$ImageType;
                }
                catch (DataReader.EndOfFileException ex2) {
                    return ImageHeaderParser.ImageType.PNG;
                }
            }
            // Not "RIFF": check for an ISO base media "ftyp" box (AVIF)
            if (n != 1380533830) {
                ImageHeaderParser.ImageType imageHeaderParser$ImageType2;
                if ((e.getUInt16() << 16 | e.getUInt16()) != 1718909296) {
                    imageHeaderParser$ImageType2 = ImageHeaderParser.ImageType.UNKNOWN;
                }
                else {
                    final int n10 = e.getUInt16() << 16 | e.getUInt16();
                    if (n10 == 1635150195) {
                        imageHeaderParser$ImageType2 = ImageHeaderParser.ImageType.ANIMATED_AVIF;
                    }
                    else {
                        int i = 0;
                        boolean b2 = n10 == 1635150182;
                        e.skip(4L);
                        int n14 = n - 16;
                        if (n14 % 4 == 0) {
                            // Scan the compatible brands
                            for (; i < 5 && n14 > 0; i++, n14 -= 4) {
                                final int n15 = e.getUInt16() << 16 | e.getUInt16();
                                if (n15 == 1635150195) {
                                    return ImageHeaderParser.ImageType.ANIMATED_AVIF;
                                }
                                if (n15 == 1635150182) {
                                    b2 = true;
                                }
                            }
                        }
                        if (b2) {
                            imageHeaderParser$ImageType2 = ImageHeaderParser.ImageType.AVIF;
                        }
                        else {
                            imageHeaderParser$ImageType2 = ImageHeaderParser.ImageType.UNKNOWN;
                        }
                    }
                }
                return imageHeaderParser$ImageType2;
            }
            else {
                e.skip(4L);
                if ((e.getUInt16() << 16 | e.getUInt16()) != 1464156752) {
                    return ImageHeaderParser.ImageType.UNKNOWN;
                }
                n = (e.getUInt16() << 16 | e.getUInt16());
                if ((n & ~0xff) != 1448097792) {
                    return ImageHeaderParser.ImageType.UNKNOWN;
                }
                n &= 0xFF;
                if (n == 88) {
                    e.skip(4L);
                    final short flags = e.getUInt8();
                    ImageHeaderParser.ImageType imageHeaderParser$ImageType3;
                    if ((flags & 0x2) != 0x0) {
                        imageHeaderParser$ImageType3 = ImageHeaderParser.ImageType.ANIMATED_WEBP;
                    }
                    else if ((flags & 0x10) != 0x0) {
                        imageHeaderParser$ImageType3 = ImageHeaderParser.ImageType.WEBP_A;
                    }
                    else {
                        imageHeaderParser$ImageType3 = ImageHeaderParser.ImageType.WEBP;
                    }
                    return imageHeaderParser$ImageType3;
                }
                if (n == 76) {
                    e.skip(4L);
                    ImageHeaderParser.ImageType imageHeaderParser$ImageType4;
                    if ((e.getUInt8() & 0x8) != 0x0) {
                        imageHeaderParser$ImageType4 = ImageHeaderParser.ImageType.WEBP_A;
                    }
                    else {
                        imageHeaderParser$ImageType4 = ImageHeaderParser.ImageType.WEBP;
                    }
                    return imageHeaderParser$ImageType4;
                }
                return ImageHeaderParser.ImageType.WEBP;
            }
        }
        catch (DataReader.EndOfFileException ex) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
    }

    public static int parseExifOrientation(final DataReader dataReader, final byte[] array, final int n) throws IOException {
        final int read = dataReader.read(array, n);
        final short n2 = -1;
        if (read != n) {
            Log.isLoggable("DfltImageHeaderParser", 3);
            return -1;
        }
        final byte[] exif_HEADER = DefaultImageHeaderParser.EXIF_HEADER;
        boolean b = n > exif_HEADER.length;
        if (b) {
            for (int i = 0; i < exif_HEADER.length; i++) {
                if (array[i] != exif_HEADER[i]) {
                    b = false;
                    break;
                }
            }
        }
        if (!b) {
            Log.isLoggable("DfltImageHeaderParser", 3);
            return -1;
        }
        final RandomAccessReader byteBufferReader = new RandomAccessReader(array, n);
        final short short1 = byteBufferReader.getInt16(6);
        ByteOrder byteOrder;
        if (short1 != 18761) {
            if (short1 != 19789) {
                Log.isLoggable("DfltImageHeaderParser", 3);
                byteOrder = ByteOrder.BIG_ENDIAN;
            }
            else {
                byteOrder = ByteOrder.BIG_ENDIAN;
            }
        }
        else {
            byteOrder = ByteOrder.LITTLE_ENDIAN;
        }
        final ByteBuffer buffer = byteBufferReader.data;
        buffer.order(byteOrder);
        int int1;
        if (buffer.remaining() - 10 >= 4) {
            int1 = buffer.getInt(10);
        }
        else {
            int1 = -1;
        }
        final int n4 = int1 + 6;
        final short short2 = byteBufferReader.getInt16(n4);
        for (int n5 = 0; n5 < short2; n5++) {
            int n6 = n5 * 12 + (n4 + 2);
            // 274 is the EXIF orientation tag
            if (byteBufferReader.getInt16(n6) == 274) {
                final short short3 = byteBufferReader.getInt16(n6 + 2);
                if (short3 >= 1 && short3 <= 12) {
                    final int n7 = n6 + 4;
                    int int2;
                    if (buffer.remaining() - n7 >= 4) {
                        int2 = buffer.getInt(n7);
                    }
                    else {
                        int2 = -1;
                    }
                    if (int2 < 0) {
                        Log.isLoggable("DfltImageHeaderParser", 3);
                    }
                    else {
                        Log.isLoggable("DfltImageHeaderParser", 3);
                        final int byteCount = int2 + DefaultImageHeaderParser.BYTES_PER_FORMAT[short3];
                        if (byteCount > 4) {
                            Log.isLoggable("DfltImageHeaderParser", 3);
                        }
                        else {
                            n6 += 8;
                            if (n6 >= 0 && n6 <= buffer.remaining()) {
                                if (byteCount >= 0 && byteCount + n6 <= buffer.remaining()) {
                                    return byteBufferReader.getInt16(n6);
                                }
                                Log.isLoggable("DfltImageHeaderParser", 3);
                            }
                            else {
                                Log.isLoggable("DfltImageHeaderParser", 3);
                            }
                        }
                    }
                }
                else {
                    Log.isLoggable("DfltImageHeaderParser", 3);
                }
            }
        }
        return n2;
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
