/*
 * Saves a bitmap to a path as a full-quality JPEG and reports success as a boolean.
 */
package obfuscated;

import android.graphics.Bitmap;

import java.io.FileOutputStream;

/**
 * Writes a bitmap to a file as JPEG (the share picture of RunnableTask 19); false when it fails.
 */
public abstract class BitmapFiles {

    public static boolean save(String path, Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // compress returns false on its own failure; any exception, including one from opening
            // or closing the stream, is logged and gives false.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            Logger.log("save bitmap failed: " + e.getMessage());
            return false;
        }
    }
}
