/*
 * A plain comment record with a lenient JSON parser. Every key is optional: absent strings become
 * empty, numbers become 0 and liked becomes false. images is always a list, possibly empty.
 */
package obfuscated;

import org.json.JSONArray;
import org.json.JSONObject;
import java.util.ArrayList;

import java.util.List;

/**
 * One comment on a work or on a business profile, as CommentAdapter shows it: subtitle is the
 * writer's name (a work's comment carries it as userName too); a reply names the user it answers
 * in replyToName (its prefix).
 */
public class CommentData {
    public String userName;
    public String avatarUrl;
    public String replyToName;
    public String content;
    public String subtitle;
    public long timestamp;
    public int likeCount;
    public boolean liked;
    /**
     * Never null after fromJson; it holds the AlbumItem objects parsed from the images array.
     */
    public List<AlbumItem> images;


    /**
     * One row of a comment list (CommentActionListener); keys are the field names, images an
     * array of AlbumItem. Returns null only for null input.
     */
    public static CommentData fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        CommentData comment = new CommentData();
        // optString returns an empty string for an absent key and the text "null" for a JSON null
        // value.
        comment.userName = json.optString("userName");
        comment.avatarUrl = json.optString("avatarUrl");
        comment.replyToName = json.optString("replyToName");
        comment.content = json.optString("content");
        comment.subtitle = json.optString("subtitle");
        comment.timestamp = json.optLong("timestamp");
        comment.likeCount = json.optInt("likeCount");
        comment.liked = json.optBoolean("liked");
        // Created before reading, so a missing images key, or one that is not an array, still
        // yields an empty list.
        comment.images = new ArrayList<>();
        JSONArray images = json.optJSONArray("images");
        if (images != null) {
            for (int i = 0; i < images.length(); i++) {
                // optJSONObject returns null for entries that are not objects; those entries, and
                // any for which AlbumItem.fromJson returns null, are skipped.
                AlbumItem image = AlbumItem.fromJson(images.optJSONObject(i));
                if (image != null) {
                    comment.images.add(image);
                }
            }
        }
        return comment;
    }
}
