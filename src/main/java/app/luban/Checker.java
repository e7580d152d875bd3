/*
 * Provides the byte helpers used by the compressor. It holds the three-byte JPEG signature to
 * compare a file's start against. One method joins bytes into an int in either byte order, and
 * another drains a file stream into a byte array.
 */
package app.luban;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

enum Checker {

    //需要注意的地方
    //1、图片可能是png、jpeg等
    //2、并不是所有的jpeg图片文件都会包含方向信息

    SINGLE;

    //用于判断是否为JPEG
    public final byte[] jpegHeader = new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF};


    //读取字节数组为int整型

    /**
     * 读取字节
     *
     * @param data        字节数组
     * @param startIndex  起始位置
     * @param len         需要读取的长度
     * @param convertLtoB 是否转换大小端序
     * @return 读取到的整数值
     */
    public static int readBytesAsInt(byte[] data, int startIndex, int len, boolean convertLtoB) {

        // With convertLtoB the walk starts at the last byte and steps backwards, so bytes {0x01,
        // 0x02} give 0x0201 instead of 0x0102.
        int value = 0;
        int bit = 8;
        int offset = 1;
        if (convertLtoB) {
            startIndex = startIndex + (len - 1);
            offset = -1;
        }

        while (len-- > 0) {
            //每次要位移8位再加上前面的数的二进制数
            value = (value << bit) | (data[startIndex] & 0xFF);

            startIndex = startIndex + offset;
        }


        return value;
    }


    //读取文件所有字节
    public static byte[] readStreamBytes(FileInputStream stream) {

        //字节数组輸出流
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();


        byte[] buffer = new byte[4096];
        int n;

        try {
            while ((n = stream.read(buffer, 0, buffer.length)) != -1) {
                bytes.write(buffer, 0, n);
            }
        } catch (Exception e) {
            // A read failure gives an empty array, not null, and the finally block still closes
            // both streams.
            return new byte[0];
        } finally {
            try {
                bytes.close();
                stream.close();
            } catch (IOException e) {
            }
        }

        buffer = bytes.toByteArray();


        return buffer;
    }
}
