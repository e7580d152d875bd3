/*
 * A plain mutable model. fromJson builds one from a server object, and screens then change its
 * public fields in place, with toggleLike keeping isLiked and likeCount in step. loaded is never
 * read from JSON, so a parsed item starts with it false.
 */
package obfuscated;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A published work as the server describes one: a text with one video or several images, an
 * optional unlock price and the author's name and avatar. UploadWorksManager also uses one as the
 * form of a work being published.
 */
public class WorkItem {
    public String id;
    public String uid;
    public String userName;
    public String avatarUrl;
    public String content;
    public int price;
    public boolean isUnlocked;
    public boolean isVideo;
    public boolean isLiked;
    public boolean isInvisible;
    public int likeCount;
    public int commentCount;
    public String imageUrl;
    public int number;
    public List<AlbumItem> albumItems;
    public boolean loaded;

    /**
     * Returns null only for null input. Keys are the field names; absent strings become empty,
     * absent numbers 0 and a missing albumItems array an empty list (WorksAdapter reads its size
     * and first item without a null check).
     */
    public static WorkItem fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        WorkItem item = new WorkItem();
        // A key whose value is JSON null comes back as the text "null", not as an empty string.
        item.id = json.optString("id");
        item.uid = json.optString("uid");
        item.userName = json.optString("userName");
        item.avatarUrl = json.optString("avatarUrl");
        item.content = json.optString("content");
        // optInt also parses numeric strings, so "5" gives 5, while "abc" or a missing key gives
        // 0.
        item.price = json.optInt("price");
        // Only a boolean true or the string true, in any letter case, gives true; anything else
        // gives false.
        item.isUnlocked = json.optBoolean("isUnlocked");
        item.isVideo = json.optBoolean("isVideo");
        item.isLiked = json.optBoolean("isLiked");
        item.isInvisible = json.optBoolean("isInvisible");
        item.likeCount = json.optInt("likeCount");
        item.commentCount = json.optInt("commentCount");
        item.imageUrl = json.optString("imageUrl");
        item.number = json.optInt("number");
        item.albumItems = new ArrayList<>();
        JSONArray albumItems = json.optJSONArray("albumItems");
        if (albumItems != null) {
            for (int i = 0; i < albumItems.length(); i++) {
                // A non-object entry makes optJSONObject return null, and any null AlbumItem is
                // skipped. So albumItems can be shorter than the array, and its indices need not
                // match the array's.
                AlbumItem albumItem = AlbumItem.fromJson(albumItems.optJSONObject(i));
                if (albumItem != null) {
                    item.albumItems.add(albumItem);
                }
            }
        }
        return item;
    }

    /**
     * Called after a successful unlock when the item is not loaded yet. The request for a work's
     * detail is not in the tree, so nothing is fetched and loaded is left as it is.
     */
    public void loadDetail() {
    }

    /**
     * Flips isLiked; a like adds one to likeCount, an unlike takes one away.
     */
    public void toggleLike() {
        this.isLiked = !this.isLiked;
        // Example: a liked work with 5 likes becomes unliked with 4. There is no lower bound at
        // zero.
        this.likeCount += this.isLiked ? 1 : -1;
    }

    public void setAlbumItems(List<AlbumItem> albumItems) {
        // Keeps the caller's list itself, so later changes to that list show here.
        this.albumItems = albumItems;
    }

    /**
     * Records a followed author in isInvisible, which WorksAdapter binds the follow button from.
     */
    public void setFollowed(boolean followed) {
        this.isInvisible = followed;
    }

    public void setUnlocked(boolean unlocked) {
        this.isUnlocked = unlocked;
    }
}
