/*
 * Supplies Glide with a Bitmap for a URL by downloading the file once into the app cache directory
 * and decoding it through a cipher stream. loadData calls downloadToCache, which serializes work
 * per URL with a lock object kept in the shared DownloadCache.cache map. That method reuses a
 * finished cache file, or resumes a partial temp file with an HTTP Range request before renaming
 * it into place. decodeEncryptedFile then reads the file's 24-byte header to build the cipher, may
 * measure the image to pick a power-of-two sample size, and decodes; a file that fails is deleted
 * so a later load downloads it again.
 */
package obfuscated;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

import x.xx.xxx.application.XApplication;

public final class CachedBitmapLoader implements DataFetcher {

    public final String url;
    public final File cacheDir;
    /**
     * Both sizes must be positive for decodeEncryptedFile to downsample; otherwise it decodes at
     * full size.
     */
    public final int requestedWidth;
    public final int requestedHeight;

    public CachedBitmapLoader(Context context, String url, int requestedWidth, int requestedHeight) {
        this.url = url;
        this.requestedWidth = requestedWidth;
        this.requestedHeight = requestedHeight;
        this.cacheDir = context.getCacheDir();
        // Made up front so the temp and cache files below have a parent directory.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    @Override
    public Class getDataClass() {
        return Bitmap.class;
    }

    /**
     * Runs download and decode on the calling thread; any exception from either step goes to
     * onLoadFailed.
     */
    @Override
    public void loadData(Priority priority, DataCallback callback) {
        String currentUrl = this.url;
        try {
            File file = downloadToCache(currentUrl);
            // A file that does not decrypt or decode gives null, reported as a failed load.
            Bitmap bitmap = decodeEncryptedFile(file);
            if (bitmap == null) throw new IOException("Decryption failed or invalid image file.");
            callback.onDataReady(bitmap);
        } catch (Exception e) {
            callback.onLoadFailed(e);
            Logger.log(DownloadCache.logTag + "loadData failed:" + currentUrl);
        }
    }

    /**
     * Returns the downloaded file; a failed transfer or a non-2xx response throws IOException.
     */
    public File downloadToCache(String currentUrl) throws IOException {
        ConcurrentHashMap downloadCache;
        Object lock;
        // One lock object per URL, so the same file is not downloaded twice at once
        synchronized (this) {
            downloadCache = DownloadCache.cache;
            // computeIfAbsent hands concurrent calls for one URL the same lock object, so the
            // second waits and then finds the finished file.
            lock = downloadCache.computeIfAbsent(currentUrl, k -> new Object());
        }
        synchronized (lock) {
            // The name depends only on the URL, e.g. a hashCode of 12345 gives 12345.enc with
            // 12345.enc.tmp beside it.
            String fileName = currentUrl.hashCode() + ".enc";
            File targetFile = new File(cacheDir, fileName);
            if (targetFile.exists() && !targetFile.getName().endsWith(".tmp")) {
                Logger.log(DownloadCache.logTag + "file already download:" + currentUrl);
                downloadCache.remove(currentUrl);
                return targetFile;
            }

            File tempFile = new File(targetFile.getPath() + ".tmp");
            // Zero means a fresh request with no Range header.
            long downloadedBytes = tempFile.exists() ? tempFile.length() : 0;
            HttpURLConnection conn = (HttpURLConnection) new URL(currentUrl).openConnection();
            // Resume a partial download from the end of the temp file
            if (downloadedBytes > 0) {
                conn.setRequestProperty("Range", "bytes=" + downloadedBytes + "-");
            }
            conn.connect();
            int responseCode = conn.getResponseCode();
            // Any other status, such as 404 or 416 for a bad resume range, throws without touching
            // the temp file.
            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_PARTIAL) {
                try (InputStream input = conn.getInputStream();
                     RandomAccessFile output = new RandomAccessFile(tempFile, "rw")) {
                    // A 200 answer is the whole file, written from the start; a 206 continues after
                    // the bytes already on disk, e.g. a 10000-byte temp file resumes at offset 10000.
                    output.setLength(responseCode == HttpURLConnection.HTTP_OK ? 0 : downloadedBytes);
                    output.seek(output.length());
                    byte[] buffer = new byte[4096];
                    int bytesRead;
                    while ((bytesRead = input.read(buffer)) != -1) {
                        output.write(buffer, 0, bytesRead);
                    }
                    // The cache name appears only after the whole body is written, so the exists
                    // check above does not return a partial file.
                    if (!tempFile.renameTo(targetFile)) {
                        Logger.log(DownloadCache.logTag + "download file rename error:" + currentUrl);
                        throw new IOException("Failed to rename tmp file to cache file.");
                    }
                    Logger.log(DownloadCache.logTag + "download file success:" + currentUrl);
                } catch (Exception e) {
                    Logger.log(DownloadCache.logTag + "download file error:" + currentUrl);
                    // Discarding the partial bytes makes the next call start from zero instead of
                    // resuming.
                    tempFile.delete();
                    throw e;
                } finally {
                    // Runs on success and failure, so a later call for this URL gets a fresh lock
                    // entry.
                    DownloadCache.cache.remove(currentUrl);
                }
            } else {
                Logger.log(DownloadCache.logTag + "download file error:" + currentUrl);
                downloadCache.remove(currentUrl);
                throw new IOException("Unexpected response code: " + responseCode);
            }
            return targetFile;
        }
    }

    /**
     * Returns null, after deleting the file, when reading, decrypting or decoding fails.
     */
    public Bitmap decodeEncryptedFile(File file) {
        String currentUrl = this.url;
        BitmapFactory.Options options = new BitmapFactory.Options();
        int reqWidth = this.requestedWidth;
        int reqHeight = this.requestedHeight;
        if (reqWidth > 0 && reqHeight > 0) {
            options.inJustDecodeBounds = true;
            // The bounds are read from the decrypted image: the same header and cipher as below
            try (InputStream fis = new FileInputStream(file)) {
                byte[] iv = new byte[24];
                fis.read(iv);
                BitmapFactory.decodeStream(new CipherInputStream(fis, AppUtils.createCipher(2, XApplication.getCipherSeed(), AppUtils.decodeIv(new String(iv, "UTF-8")))), null, options);
            } catch (Exception e) {
                // Left unsampled; the decode below meets the same failure and handles it.
            }
            // A failed bounds read leaves sizes no larger than the request, so inSampleSize stays
            // 1.
            int height = options.outHeight;
            int width = options.outWidth;
            int inSampleSize = 1;
            if (height > reqHeight || width > reqWidth) {
                int halfHeight = height / 2;
                int halfWidth = width / 2;
                // Doubles the sample size while both halved sides stay at or above the request:
                // 4000x3000 for 500x500 gives halves 2000x1500, steps 1, 2, 4, and stops as 1500/4
                // is 375, decoding at 1000x750.
                while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                    inSampleSize *= 2;
                }
            }
            options.inSampleSize = inSampleSize;
            // Cleared so the second decode returns pixels rather than only sizes.
            options.inJustDecodeBounds = false;
        }
        Bitmap bitmap;
        try (InputStream fis = new FileInputStream(file)) {
            // The file starts with a 24-byte header used to set up the cipher
            byte[] iv = new byte[24];
            fis.read(iv);
            Cipher cipher = AppUtils.createCipher(2, XApplication.getCipherSeed(), AppUtils.decodeIv(new String(iv, "UTF-8")));
            System.gc();
            CipherInputStream cis = new CipherInputStream(fis, cipher);
            bitmap = BitmapFactory.decodeStream(cis, null, options);
            if (bitmap == null) {
                Logger.log(DownloadCache.logTag + "decodeFromFile failed:" + currentUrl);
                throw new IOException("Decryption failed or invalid image file.");
            }
            Logger.log(DownloadCache.logTag + "decodeFromFile success:" + currentUrl);
            cis.close();
        } catch (Exception e) {
            // Deleting the bad file makes the next downloadToCache fetch it again instead of
            // reusing it.
            file.delete();
            bitmap = null;
            Logger.log(DownloadCache.logTag + "decodeFromFile error and delete file:" + currentUrl);
        }
        return bitmap;
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void cancel() {
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
