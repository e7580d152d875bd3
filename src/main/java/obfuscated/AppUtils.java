/*
 * Groups stateless static helpers: emptiness checks on strings, whole-file reading, Base64
 * decoding, AES/CBC decryption, and key and suffix building. To decrypt, toBytes supplies the key
 * and decodeIv the IV, and then decrypt builds a fresh Cipher through createCipher on every call.
 */
package obfuscated;

import android.util.Base64;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's own string, file and cipher helpers.
 */
public abstract class AppUtils {

    public static boolean notEmpty(String str) {
        // Only null and "" fail: a string of spaces counts as not empty here, but not for hasText.
        return str != null && str.length() > 0;
    }

    public static boolean isNotEmpty(String str) {
        return notEmpty(str);
    }

    public static boolean hasText(String str) {
        // Trims first, so "  " gives false and " a " gives true.
        return str != null && str.trim().length() > 0;
    }

    /**
     * A token is valid when it has text.
     */
    public static boolean isValid(String token) {
        return hasText(token);
    }

    /**
     * The whole file as UTF-8 text, or null when it can't be read.
     */
    public static String readFile(String path) {
        try {
            // Reads the whole file into memory; a missing file, an I/O error or any other
            // exception gives null rather than throwing.
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Key material is carried as Base64 (NO_WRAP) text.
     */
    public static byte[] toBytes(String str) {
        // Throws IllegalArgumentException when the text is not valid Base64.
        return Base64.decode(str, Base64.NO_WRAP);
    }

    /**
     * The IV header of an encrypted file: Base64 text of 16 bytes.
     */
    public static byte[] decodeIv(String header) {
        return Base64.decode(header, Base64.NO_WRAP);
    }

    /**
     * AES in CBC mode with PKCS#5 padding; mode is Cipher.ENCRYPT_MODE (1) or DECRYPT_MODE (2).
     */
    public static Cipher createCipher(int mode, byte[] key, byte[] iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key length selects the AES strength (16, 24 or 32 bytes), and the IV must be exactly
        // 16 bytes, or init throws.
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher;
    }

    public static byte[] decrypt(byte[] data, byte[] key, byte[] iv) throws Exception {
        // Throws when the data is not a whole number of 16-byte blocks or when the padding is
        // wrong, which a wrong key or IV also causes.
        return createCipher(Cipher.DECRYPT_MODE, key, iv).doFinal(data);
    }

    /**
     * A key for Intent extras, saved state and loader arguments that is unique to its class, e.g.
     * "x.xx.xxx.albumlibrary.ImageSelectActivity.EXTRA_RESULT_SELECTION".
     */
    public static String buildKey(Class owner, String name) {
        return owner.getName() + "." + name;
    }

    /**
     * A short random suffix that keeps generated file names apart: four decimal digits.
     */
    public static String randomSuffix() {
        // nextInt(9000) yields 0 to 8999, so adding 1000 gives 1000 to 9999, which is always four
        // digits; a new Random is made on each call.
        return String.valueOf(1000 + new java.util.Random().nextInt(9000));
    }
}
