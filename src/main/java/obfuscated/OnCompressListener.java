/*
 * Callback for one compressed file; onCompressed records the result on its manager and may start
 * that file's upload.
 */
package obfuscated;

import java.io.File;

/**
 * Result of readying one picked file of a work (FileLoader): kept as the manager's compressResult
 * and under the item's key in progressByKey (the original file when compression failed), and
 * uploaded at once when publishing has already started. A session released meanwhile drops it.
 */
public final class OnCompressListener implements ListenerWrapper {
    public final UploadWorksManager manager;
    public final String path;
    public final AlbumItem item;
    public final FileLoader loader;
    public final int kind;

    public OnCompressListener(UploadWorksManager manager, String path, AlbumItem item, FileLoader loader, int kind) {
        this.manager = manager;
        this.path = path;
        this.item = item;
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public void onCompressed(File file) {
        // This is an identity check against the current singleton: any other manager, or none,
        // means the result is ignored.
        if (UploadWorksManager.instance != manager) {
            return;
        }
        // A null file means compression produced nothing, so the original file at path is used
        // instead.
        File result = file != null ? file : new File(path);
        manager.compressResult = result;
        // A later result for the same key replaces the earlier one, and compressResult keeps only
        // the most recent file.
        manager.progressByKey.put(item.key, result);
        if (manager.uploading) {
            manager.uploadFile(item, result);
        }
    }
}
