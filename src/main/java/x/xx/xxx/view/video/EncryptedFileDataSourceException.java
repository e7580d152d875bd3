/*
 * IOException subtype that the encrypted video source throws, always carrying the underlying
 * IOException as its cause.
 */
package x.xx.xxx.view.video;

import java.io.IOException;

public class EncryptedFileDataSourceException extends IOException {

    /**
     * Keeps the IOException as the cause, so the original failure stays visible.
     */
    public EncryptedFileDataSourceException(IOException cause) {
        super(cause);
    }
}
