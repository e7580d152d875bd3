/*
 * Builds a chat message from a JSON object. fromJson reads each field with optString or optInt, so
 * a missing key gives an empty string or 0 rather than an error. The attached file entity is
 * parsed from the same object through AlbumItem.fromJson. Only some fields are kept in public
 * fields. fromSelf is not set during parsing and stays false unless setFromSelf is called.
 */
package obfuscated;

import org.json.JSONObject;

public final class ChatMessage {
    public int type;
    public String sendUid;
    public String sendTime;
    public String mid;
    public boolean fromSelf;
    public String msgText;
    public AlbumItem fileEntity;

    public ChatMessage() {
    }

    /**
     * A null object returns null. Because the message is created before any setter runs, an
     * exception part way through is logged and the partly filled message is still returned.
     */
    public static ChatMessage fromJson(JSONObject json) {
        if(json == null) {
            return null;
        } else {
            ChatMessage message = null;
            try {
                message = new ChatMessage();
                message.setMid(json.optString("mid"));
                message.setSendUid(json.optString("sendUid"));
                message.setSendName(json.optString("sendName"));
                message.setSendAvatar(json.optString("sendAvatar"));
                message.setAcceptUid(json.optString("receiveUid"));
                message.setAcceptAvatar(json.optString("receiveAvatar"));
                message.setAcceptName(json.optString("receiveName"));
                message.setSendTime(json.optString("createTime"));
                message.setType(json.optInt("type"));
                message.setMsgStatus(json.optInt("msgStatus"));
                message.setMsgText(json.optString("msg"));
                // The whole message object is passed, not a nested one, so the file fields are
                // read from the message's own keys.
                message.setFileEntity(AlbumItem.fromJson(json));
            } catch (Exception e) {
                Logger.log(e.getMessage());
            }

            return message;
        }
    }

    public void setAcceptAvatar(String acceptAvatar) {
    }

    public void setAcceptName(String acceptName) {
    }

    public void setAcceptUid(String acceptUid) {
    }

    public void setFileEntity(AlbumItem fileEntity) {
        this.fileEntity = fileEntity;
    }

    public void setFromSelf(boolean fromSelf) {
        this.fromSelf = fromSelf;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setMsgStatus(int msgStatus) {
    }

    public void setMsgText(String msgText) {
        this.msgText = msgText;
    }

    public void setSendAvatar(String sendAvatar) {
    }

    public void setSendName(String sendName) {
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setSendUid(String sendUid) {
        this.sendUid = sendUid;
    }

    public void setType(int type) {
        this.type = type;
    }
}
