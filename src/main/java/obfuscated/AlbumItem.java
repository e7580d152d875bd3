/*
 * Carries the fields of one media entry, filled from a server JSON object by fromJson or set
 * directly for a local pick.
 */
package obfuscated;

import android.net.Uri;

import org.json.JSONObject;

/**
 * One image or video: an item of a user's album, of a work or of a comment, a chat file, or a
 * picked local file waiting for upload.
 */
public class AlbumItem {
    public String path;
    public String url;
    public int type;
    public int status;
    /**
     * Taken from the JSON isVideo flag; fromJson does not derive it from type.
     */
    public boolean isVideo;
    public int width;
    public int height;
    public long size;
    public long durationMs;
    /**
     * Used as the lookup key into UploadWorksManager.progressByKey when publishing.
     */
    public String key;
    public String localPath;
    public String cover;
    public boolean uploading;

    /**
     * Returns null only for null input. Keys are the field names; absent strings become empty and
     * absent numbers 0. key, localPath, cover, uploading and durationMs belong to picked local
     * files and are not read here.
     */
    public static AlbumItem fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        AlbumItem item = new AlbumItem();
        item.path = json.optString("path");
        item.url = json.optString("url");
        item.type = json.optInt("type");
        item.status = json.optInt("status");
        item.isVideo = json.optBoolean("isVideo");
        item.width = json.optInt("width");
        item.height = json.optInt("height");
        item.size = json.optLong("size");
        return item;
    }

    /**
     * Ignores its argument, because no field stores it. setUri below does the same.
     */
    public void setSourceType(int sourceType) {
    }

    public void setUri(Uri uri) {
    }
}
