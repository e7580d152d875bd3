/*
 * Reads an image's EXIF DateTime and turns it into epoch time, folding every failure into -1.
 */
package obfuscated;

import android.media.ExifInterface;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks on picked media files.
 */
public abstract class MediaFileChecks {
    /**
     * The EXIF date and time of an image file in epoch milliseconds, or -1 when the file has none
     * or cannot be read.
     */
    public static long readDateTaken(String path) {
        try {
            String dateTime = new ExifInterface(path).getAttribute(ExifInterface.TAG_DATETIME);
            if (dateTime == null) {
                return -1L;
            }
            // The pattern matches EXIF's colon-separated date. EXIF DateTime has no zone, so the
            // time is read in the device's default time zone; Locale.US keeps the parsing of
            // digits fixed.
            Date date = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).parse(dateTime);
            return date == null ? -1L : date.getTime();
        } catch (Exception e) {
            return -1L;
        }
    }
}
