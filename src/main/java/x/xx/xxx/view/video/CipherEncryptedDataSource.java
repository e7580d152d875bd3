/*
 * Media3 data source that decrypts an encrypted cached video file as it reads and can start at any
 * byte position. open() reads the header IV, seeks to the CBC block holding the requested
 * position, builds a decrypting stream and drops the leading bytes of that block. read() then
 * serves plaintext until the requested length or the end of the file, and close() releases the
 * stream and reports the end of the transfer once. As a factory it hands out fresh sources that
 * share the key and URI.
 */
package x.xx.xxx.view.video;

import android.net.Uri;

import androidx.media3.common.C;
import androidx.media3.datasource.BaseDataSource;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

import obfuscated.AppUtils;

/**
 * Reads a cached video that is stored encrypted, in the same format as the cached images
 * (CachedBitmapLoader): a 24-byte header holding the Base64 text of a 16-byte IV, then the
 * AES/CBC ciphertext of the whole video under the key (the application's cipher seed). Under CBC
 * each 16-byte block is decrypted with the block before it as IV, so a read at any position
 * starts at the block holding that position. The file may still be growing while it downloads,
 * so its length is left unknown. It is its own factory: ProgressiveMediaSource asks one per
 * period.
 */
public final class CipherEncryptedDataSource extends BaseDataSource implements DataSource.Factory {
    public static final int HEADER_LENGTH = 24;
    public static final int BLOCK_SIZE = 16;

    public final SecretKeySpec secretKeySpec;
    /**
     * Only handed on to new sources by createDataSource; open() takes the file path from the
     * DataSpec instead.
     */
    public final Uri uri;
    public Uri openedUri;
    public InputStream inputStream;
    /**
     * Bytes still owed to the reader, or C.LENGTH_UNSET for an unbounded read, in which case
     * read() never counts it down.
     */
    public long bytesRemaining;
    /**
     * Set only after open() succeeds, so close() calls transferEnded() only for a transfer that
     * transferStarted() announced.
     */
    public boolean opened;

    public CipherEncryptedDataSource(SecretKeySpec secretKeySpec, Uri uri) {
        super(/* isNetwork= */ false);
        this.secretKeySpec = secretKeySpec;
        this.uri = uri;
    }

    @Override
    public DataSource createDataSource() {
        return new CipherEncryptedDataSource(secretKeySpec, uri);
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        try {
            openedUri = dataSpec.uri;
            transferInitializing(dataSpec);
            FileInputStream file = new FileInputStream(dataSpec.uri.getPath());
            // Held at once so that close() releases the file if opening fails below.
            inputStream = file;
            DataInputStream in = new DataInputStream(file);
            byte[] header = new byte[HEADER_LENGTH];
            in.readFully(header);
            byte[] iv = AppUtils.decodeIv(new String(header, "UTF-8"));
            // Example: position 40 gives block 2, so 16 ciphertext bytes after the header are
            // skipped, block 1 (bytes 16 to 31) is read as the IV, the file is left at block 2,
            // and 40 % 16 = 8 plaintext bytes are dropped below. Block 0 keeps the header IV and
            // skips nothing.
            long block = dataSpec.position / BLOCK_SIZE;
            if (block > 0) {
                // The IV of block n is ciphertext block n - 1.
                skipFully(file, (block - 1) * BLOCK_SIZE);
                iv = new byte[BLOCK_SIZE];
                in.readFully(iv);
            }
            Cipher cipher = AppUtils.createCipher(Cipher.DECRYPT_MODE, secretKeySpec.getEncoded(), iv);
            // From here on the cipher stream wraps the file, so closing it also closes the file.
            inputStream = new CipherInputStream(file, cipher);
            // The plaintext before the position within its block is read and dropped.
            byte[] skipped = new byte[BLOCK_SIZE];
            int toSkip = (int) (dataSpec.position % BLOCK_SIZE);
            while (toSkip > 0) {
                int read = inputStream.read(skipped, 0, toSkip);
                // A file that ends before the position leaves the stream at its end, so the first
                // read() reports end of input.
                if (read == -1) {
                    break;
                }
                toSkip -= read;
            }
            // This may be C.LENGTH_UNSET, and open() returns it as is, which leaves the length of
            // a growing file unknown.
            bytesRemaining = dataSpec.length;
        } catch (IOException e) {
            throw new EncryptedFileDataSourceException(e);
        } catch (Exception e) {
            // Other failures, such as a cipher setup error, are first wrapped in an IOException
            // because the exception type takes only IOException causes.
            throw new EncryptedFileDataSourceException(new IOException(e));
        }
        opened = true;
        transferStarted(dataSpec);
        return bytesRemaining;
    }

    /**
     * InputStream.skip may skip fewer bytes than asked, so this loops. A skip of zero or less
     * fails instead of looping forever.
     */
    public static void skipFully(InputStream in, long count) throws IOException {
        while (count > 0) {
            long skipped = in.skip(count);
            if (skipped <= 0) {
                throw new IOException("Cannot skip to the block before the position");
            }
            count -= skipped;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (length == 0) {
            return 0;
        }
        if (bytesRemaining == 0) {
            return C.RESULT_END_OF_INPUT;
        }
        // A bounded read never asks for more than remains: with 10 bytes left and a 4096-byte
        // request it reads at most 10. The cast is exact because the minimum is at most length.
        int toRead = bytesRemaining == C.LENGTH_UNSET ? length : (int) Math.min(bytesRemaining, length);
        int read;
        try {
            read = inputStream.read(buffer, offset, toRead);
        } catch (IOException e) {
            throw new EncryptedFileDataSourceException(e);
        }
        // The end of the file ends the stream even while bytesRemaining is still positive.
        if (read == -1) {
            return C.RESULT_END_OF_INPUT;
        }
        if (bytesRemaining != C.LENGTH_UNSET) {
            bytesRemaining -= read;
        }
        bytesTransferred(read);
        return read;
    }

    @Override
    public Uri getUri() {
        return openedUri;
    }

    @Override
    public void close() throws IOException {
        openedUri = null;
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            throw new EncryptedFileDataSourceException(e);
        } finally {
            inputStream = null;
            if (opened) {
                opened = false;
                transferEnded();
            }
        }
    }
}
