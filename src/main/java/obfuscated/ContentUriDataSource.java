/*
 * A Media3 data source that reads bytes from a URI the ContentResolver can open, using an
 * AssetFileDescriptor. open resolves the descriptor, seeks to the requested position and computes
 * bytesRemaining, and read copies bytes while counting that value down. close releases the stream
 * and the descriptor and ends the transfer. Calls go open, then any number of reads, then close,
 * and bytesRemaining uses -1 when the length is unknown. Checked exceptions leave open and read
 * undeclared through sneakyThrow.
 */
package obfuscated;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;

import androidx.media3.common.PlaybackException;
import androidx.media3.datasource.BaseDataSource;
import androidx.media3.datasource.ContentDataSource.ContentDataSourceException;
import androidx.media3.datasource.DataSpec;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.FileChannel;

public final class ContentUriDataSource extends BaseDataSource {

    public final ContentResolver contentResolver;
    public AssetFileDescriptor assetFileDescriptor;
    /**
     * Bytes left to deliver, or -1 when the length is unknown. At 0, read reports end of input.
     */
    public long bytesRemaining;
    public FileInputStream fileInputStream;
    /**
     * True only between a successful open and close. It makes transferEnded fire at most once per
     * transfer.
     */
    public boolean opened;
    public Uri uri;

    public ContentUriDataSource(Context context) {
        super(false);
        this.contentResolver = context.getContentResolver();
    }

    @Override
    public final void close() throws ContentDataSourceException {
        this.uri = null;
        // Each resource is released inside a nested finally, so a failure closing the stream still
        // closes the descriptor and resets the state. An exception from the later close replaces
        // one from the earlier close.
        try {
            if (this.fileInputStream != null) {
                this.fileInputStream.close();
            }
        } catch (IOException e) {
            throw new ContentDataSourceException(e, PlaybackException.ERROR_CODE_IO_UNSPECIFIED);
        } finally {
            this.fileInputStream = null;
            try {
                if (this.assetFileDescriptor != null) {
                    this.assetFileDescriptor.close();
                }
            } catch (IOException e) {
                throw new ContentDataSourceException(e, PlaybackException.ERROR_CODE_IO_UNSPECIFIED);
            } finally {
                this.assetFileDescriptor = null;
                // Only a completed open reports transferEnded. Closing after a failed open
                // therefore reports no end for a transfer that never started.
                if (this.opened) {
                    this.opened = false;
                    this.transferEnded();
                }
            }
        }
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final long open(DataSpec dataSpec) {
        try {
            try {
                long length;
                Uri uri = dataSpec.uri.normalizeScheme();
                this.uri = uri;
                this.transferInitializing(dataSpec);
                boolean equals = "content".equals(uri.getScheme());
                ContentResolver contentResolver = this.contentResolver;
                // Content URIs go through openTypedAssetFileDescriptor with the extra that asks
                // the provider for the original media format instead of a transcoded one.
                if (equals) {
                    Bundle extras = new Bundle();
                    extras.putBoolean("android.provider.extra.ACCEPT_ORIGINAL_MEDIA_FORMAT", true);
                    this.assetFileDescriptor = contentResolver.openTypedAssetFileDescriptor(uri, "*/*", extras);
                }
                else {
                    // Other schemes, such as file URIs, are opened read-only.
                    this.assetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
                }
                if (this.assetFileDescriptor == null) {
                    throw new ContentDataSourceException(new IOException("Could not open file descriptor for: " + uri), PlaybackException.ERROR_CODE_IO_UNSPECIFIED);
                }
                // getLength returns -1 when the descriptor's length is unknown.
                length = this.assetFileDescriptor.getLength();
                final FileInputStream fileInputStream = new FileInputStream(this.assetFileDescriptor.getFileDescriptor());
                this.fileInputStream = fileInputStream;
                final long position = dataSpec.position;
                if (length != -1L && position > length) {
                    throw new ContentDataSourceException(null, PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE);
                }
                final long startOffset = this.assetFileDescriptor.getStartOffset();
                // The descriptor can cover a slice of a larger file that starts at startOffset, so
                // the stream skips startOffset + position and the offset is subtracted back. For
                // example, startOffset 100 and position 50 skip 150 and leave 50. A short skip
                // means the position lies beyond the data.
                final long skipped = fileInputStream.skip(startOffset + position) - startOffset;
                if (skipped != position) {
                    throw new ContentDataSourceException(null, PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE);
                }
                if (length != -1L) {
                    // For example, length 1000 and position 50 leave 950.
                    this.bytesRemaining = length - skipped;
                    if (this.bytesRemaining < 0L) {
                        throw new ContentDataSourceException(null, PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE);
                    }
                }
                else {
                    // With an unknown length the channel size is used instead. Size 0 is treated
                    // as unknown (-1), and otherwise the remainder is counted from the channel's
                    // current position.
                    final FileChannel channel = fileInputStream.getChannel();
                    final long size = channel.size();
                    if (size == 0L) {
                        this.bytesRemaining = -1L;
                    }
                    else {
                        this.bytesRemaining = size - channel.position();
                        if (this.bytesRemaining < 0L) {
                            throw new ContentDataSourceException(null, PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE);
                        }
                    }
                }
            }
            catch (ContentDataSourceException e) {
                // Rethrown as is, because ContentDataSourceException is itself an IOException and
                // the next branch would otherwise wrap it again.
                throw e;
            }
            catch (IOException e) {
                // A missing file gets the file-not-found code, and every other I/O failure gets
                // the unspecified code.
                throw new ContentDataSourceException(e, e instanceof FileNotFoundException ? PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND : PlaybackException.ERROR_CODE_IO_UNSPECIFIED);
            }
            final long requestedLength = dataSpec.length;
            // A requested length caps the remainder. For example, 950 remaining and 200 requested
            // give 200, and an unknown remainder takes the requested length as it is.
            if (requestedLength != -1L) {
                final long bytesRemaining = this.bytesRemaining;
                this.bytesRemaining = ((bytesRemaining == -1L) ? requestedLength : Math.min(bytesRemaining, requestedLength));
            }
            this.opened = true;
            this.transferStarted(dataSpec);
            // Returns the requested length when one was given, and otherwise the computed
            // remainder, which can be -1.
            return requestedLength == -1L ? this.bytesRemaining : requestedLength;
        }
        catch (Throwable thrown) {
            // Lets checked exceptions out of a method that does not declare them.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final int read(final byte[] buffer, final int offset, final int readLength) {
        try {
            // A zero-length request returns 0 without touching the stream.
            if (readLength == 0) {
                return 0;
            }
            final long bytesRemaining = this.bytesRemaining;
            // Nothing left means end of input, reported as -1.
            if (bytesRemaining == 0L) {
                return -1;
            }
            final int read;
            try {
                // The read is capped at the remainder so it stops at the requested range. For
                // example, 30 remaining and readLength 4096 read at most 30.
                int bytesToRead = bytesRemaining != -1L ? (int)Math.min(bytesRemaining, readLength) : readLength;
                read = this.fileInputStream.read(buffer, offset, bytesToRead);
            }
            catch (IOException ex) {
                throw new ContentDataSourceException(ex, PlaybackException.ERROR_CODE_IO_UNSPECIFIED);
            }
            // At the stream's end, -1 is returned and the counters are left as they are.
            if (read == -1) {
                return -1;
            }
            final long remaining = this.bytesRemaining;
            if (remaining != -1L) {
                this.bytesRemaining = remaining - read;
            }
            // Reports the byte count to the transfer listeners that BaseDataSource keeps.
            this.bytesTransferred(read);
            return read;
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
