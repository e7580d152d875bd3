/*
 * Parses one conversation-list row from JSON with the lenient opt getters, so missing keys become
 * 0 or empty strings instead of errors.
 */
package obfuscated;

import org.json.JSONObject;

/**
 * One row of the conversation list.
 */
public class ChatItem {
    public int unreadCount;

    /**
     * Returns null only for null input. An absent unreadCount becomes 0.
     */
    public static ChatItem fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        ChatItem item = new ChatItem();
        item.unreadCount = json.optInt("unreadCount");
        // optString returns an empty string for an absent key and the text "null" for a JSON null
        // value, so these fields are never null after fromJson.
        item.uid = json.optString("uid");
        item.name = json.optString("name");
        item.avatar = json.optString("avatar");
        item.msg = json.optString("msg");
        item.createTime = json.optString("createTime");
        return item;
    }

    /**
     * The other user of the conversation (JSON uid, name, avatar) and its last message (msg,
     * createTime), as the messages page shows them.
     */
    public String uid;
    public String name;
    public String avatar;
    public String msg;
    public String createTime;
}
