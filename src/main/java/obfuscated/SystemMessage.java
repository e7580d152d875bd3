/*
 * Holds one system message parsed from a JSON object: an unread count plus title, content and
 * creation time strings.
 */
package obfuscated;

import org.json.JSONObject;

/**
 * A system message: a row of sysMsg/list, and the last message pinned on the conversation list.
 */
public class SystemMessage {
    public int unreadCount;

    /**
     * Returns null only for null input. An absent unreadCount becomes 0.
     */
    public static SystemMessage fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        SystemMessage message = new SystemMessage();
        // optInt gives 0 when the key is missing or not a number. optString gives an empty string
        // for a missing key, so after fromJson the three strings are never null.
        message.unreadCount = json.optInt("unreadCount");
        message.title = json.optString("title");
        message.content = json.optString("content");
        message.createTime = json.optString("createTime");
        return message;
    }

    /**
     * What the system message rows and the pinned row of the messages page show (JSON title,
     * content, createTime).
     */
    public String title;
    public String content;
    public String createTime;
}
