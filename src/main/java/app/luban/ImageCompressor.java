/*
 * Re-encodes one image source into a smaller output file. The constructor decodes only the bounds
 * and records the width and height. compress rounds these up to even numbers, picks a sample size
 * from the aspect ratio and the longest side, and decodes the bitmap. It then rotates a JPEG by
 * its EXIF orientation and writes the result at quality 60. The source is opened several times, so
 * openStream must return fresh data on each call.
 */
package app.luban;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import obfuscated.Source;

//图片压缩

public final class ImageCompressor {

    public final File outputFile;

    public final Source source;
    public int width;
    public int height;

    public ImageCompressor(Source source, File outputFile) throws IOException {
        this.outputFile = outputFile;
        this.source = source;

        //存储编码后的位图高宽信息和大小的类
        final BitmapFactory.Options options = new BitmapFactory.Options();

        //set a flag in options (inJustDecodeBounds) so that decodeFile will return null (no Bitmap)
        options.inJustDecodeBounds = true;

        //SampleSize用于判断解码后的位图应该是原来的1/2、 1/4、 1/8 等
        options.inSampleSize = 1;

        //解析数据获取位图尺寸信息
        //返回Bitmap对象，这里不需要生成bitmap，只需要使用他的尺寸信息，所以不需要生成对应位图
        try (FileInputStream in = source.openStream()) {
            BitmapFactory.decodeStream(in, null, options);
        }


        //图片总宽高
        width = options.outWidth;
        height = options.outHeight;
    }


    public final File compress() throws IOException {
        //存储编码后的位图高宽信息和大小的类
        final BitmapFactory.Options options = new BitmapFactory.Options();

        //宽高为奇数的时候+1
        if (width % 2 == 1) {
            // For example, 3001 x 2001 becomes 3002 x 2002 before the ratio is taken.
            width += 1;
        }
        if (height % 2 == 1) {
            height += 1;
        }

        // a.通过一个采样率将原图缩小一定的大小
        // b.很难保证图片缩小后的宽高刚刚好是我们想要的，有可能是1.23，或者是2.46，这个时候由于不能缩小0.46，
        //    所以整数部分千萬不能变（保证缩小，增大的话会OOM），只有小数部分可以发生改变，这时候就会改变相应的宽高比，导致最终的效果是其中一边有一点点的黑边

        //宽高中较大的一个
        int thumbW = Math.max(width, height);

        //宽高中较小的一个
        int thumbH = Math.min(width, height);

        //短边与长边之比
        float scale = (float) thumbH / thumbW;

        //inSampleSize真正的缩放倍率并不是这个值（这个值只能是2的幂次方）
        int sampleSize = 1;
        // When the ratio is above 0.5625: 4000x3000 (ratio 0.75) with a longest side of 4000 in
        // [1664, 4990) gives 2. A longest side of 6000 gives 4. Exactly 4990, or 10240 and up,
        // uses longest / 1280, so 12800 gives 10. A longest side below 1664 keeps 1.
        if (scale <= 1 && scale > 0.5625) {
            if (thumbW >= 1664) {
                if (thumbW < 4990) {
                    sampleSize = 2;
                } else if (thumbW > 4990 && thumbW < 10240) {
                    sampleSize = 4;
                } else {
                    sampleSize = thumbW / 1280 == 0 ? 1 : thumbW / 1280;
                }
            } else {
                sampleSize = 1;
            }
        } else if (scale <= 0.5625 && scale > 0.5) {
            // 1920x1080 has a ratio of exactly 0.5625 and lands here, where 1920 / 1280 gives 1. A
            // longest side of 2560 would give 2.
            sampleSize = (thumbW / 1280 == 0) ? 1 : thumbW / 1280;
        } else {
            // For thin images: 4000x1000 has a ratio of 0.25, so the step is ceil(4000 / 5120) =
            // 1.
            sampleSize = (int) Math.ceil(thumbW / (1280.0 / scale));
        }


        //设置解码缩略比例
        options.inSampleSize = sampleSize;
        //根据上面的比例进行解码（inJustDecodeBounds=false会将编码后的图片放在内存）
        Bitmap tagBitmap;
        try (FileInputStream in = source.openStream()) {
            tagBitmap = BitmapFactory.decodeStream(in, null, options);
        }
        // decodeStream returns null for data it cannot decode, and that case is raised as an
        // IOException.
        if (tagBitmap == null) {
            throw new IOException("Not a decodable image.");
        }


        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        //判断是否为JPEG
        FileInputStream inputStream = source.openStream();
        // The whole file is read only to compare its first three bytes with the signature. An
        // empty read makes isJpeg false.
        byte[] header = Checker.readStreamBytes(inputStream);
        boolean isJpeg = header != null && header.length >= 3
                && Arrays.equals(Checker.SINGLE.jpegHeader, new byte[]{header[0], header[1], header[2]});

        int angle = 0;
        if (isJpeg) {
            //获取图片方向信息（EXIF Orientation）
            byte[] jpeg = Checker.readStreamBytes(source.openStream());
            if (jpeg != null) {
                int offset = 0;
                int length = 0;
                //查找EXIF所在的APP1段
                while (offset + 3 < jpeg.length && (jpeg[offset++] & 0xFF) == 0xFF) {
                    int marker = jpeg[offset] & 0xFF;
                    //填充字节
                    if (marker == 0xFF) {
                        continue;
                    }
                    offset++;
                    //SOI和TEM没有长度字段
                    if (marker == 0xD8 || marker == 0x01) {
                        continue;
                    }
                    //EOI或SOS之后不再查找
                    if (marker == 0xD9 || marker == 0xDA) {
                        break;
                    }
                    length = Checker.readBytesAsInt(jpeg, offset, 2, false);
                    //段长度无效
                    if (length < 2 || offset + length > jpeg.length) {
                        length = 0;
                        break;
                    }
                    //APP1段且以"Exif\0\0"开头
                    if (marker == 0xE1 && length >= 8
                            && Checker.readBytesAsInt(jpeg, offset + 2, 4, false) == 0x45786966
                            && Checker.readBytesAsInt(jpeg, offset + 6, 2, false) == 0) {
                        // Skipping 8 bytes passes the length field and the six-byte Exif
                        // identifier, so offset points at the TIFF header and length covers only
                        // the rest of the segment.
                        offset += 8;
                        length -= 8;
                        break;
                    }
                    // Any other segment is skipped whole. Resetting length means that leaving the
                    // loop without an APP1 match leaves nothing to parse.
                    offset += length;
                    length = 0;
                }

                if (length > 8) {
                    //TIFF头，"II"为小端序，"MM"为大端序
                    int tiffTag = Checker.readBytesAsInt(jpeg, offset, 4, false);
                    if (tiffTag == 0x49492A00 || tiffTag == 0x4D4D002A) {
                        boolean littleEndian = tiffTag == 0x49492A00;
                        // The IFD offset counts from the TIFF header. The +2 steps past the IFD's
                        // two-byte entry count, which is why entryCount is read at offset - 2. A
                        // sum of at least 10 keeps the IFD past the 8-byte TIFF header.
                        int ifdOffset = Checker.readBytesAsInt(jpeg, offset + 4, 4, littleEndian) + 2;
                        if (ifdOffset >= 10 && ifdOffset <= length) {
                            offset += ifdOffset;
                            length -= ifdOffset;
                            //IFD中的条目数
                            int entryCount = Checker.readBytesAsInt(jpeg, offset - 2, 2, littleEndian);
                            // Each IFD entry is 12 bytes (tag, type, count, value), and the short
                            // Orientation value sits at byte 8 of its entry.
                            while (entryCount-- > 0 && length >= 12) {
                                //Orientation标签
                                if (Checker.readBytesAsInt(jpeg, offset, 2, littleEndian) == 0x0112) {
                                    int orientation = Checker.readBytesAsInt(jpeg, offset + 8, 2, littleEndian);
                                    // Other orientation values, including the mirrored ones, leave
                                    // angle at 0.
                                    switch (orientation) {
                                        case 3:
                                            angle = 180;
                                            break;
                                        case 6:
                                            angle = 90;
                                            break;
                                        case 8:
                                            angle = 270;
                                            break;
                                    }
                                    break;
                                }
                                offset += 12;
                                length -= 12;
                            }
                        }
                    }
                }
            }
            // Every JPEG is redrawn through the matrix, even when the angle is 0.
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            tagBitmap = Bitmap.createBitmap(tagBitmap, 0, 0, tagBitmap.getWidth(), tagBitmap.getHeight(), matrix, true);
        }


        //第二个参数60表示以60的质量压缩
        // A PNG or WebP keeps its format (and so its transparency and the file's suffix); the rest
        // become JPEG, all at quality 60.
        tagBitmap.compress("image/png".equals(options.outMimeType) ? Bitmap.CompressFormat.PNG
                : "image/webp".equals(options.outMimeType) ? Bitmap.CompressFormat.WEBP : Bitmap.CompressFormat.JPEG, 60, stream);
        final File outputFile = this.outputFile;
        // The bitmap is recycled once its encoded bytes are in the buffer, and then the buffer is
        // written to outputFile.
        tagBitmap.recycle();
        FileOutputStream outputStream = new FileOutputStream(outputFile);
        outputStream.write(stream.toByteArray());
        outputStream.flush();
        outputStream.close();
        stream.close();
        return outputFile;
    }
}
