package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The stand-in server's other users' profiles, follows and fans, business comments, reports, chat and system messages.
 * Another user's profile takes business comments once the viewer has paid to unlock it. A chat
 * message is unread until its receiver loads the conversation; a system message until its owner lists them.
 */
public final class SocialApi implements AppServer.Api {
    /** The paths that need a session. */
    static final Set<String> SIGNED = Set.of("attention/save", "record/add", "message/unlock", "comments/add_biz", "blacklist/add",
            "message/send", "message/messages", "message/chats", "sysMsg/list", "sysMsg/last");

    final AppServer server;
    /** Chat messages, oldest first: mid, sendUid, receiveUid, createTime, type (1 text, 2 image), msg, path, url, read. */
    public final List<JSONObject> messages = new CopyOnWriteArrayList<>();
    /** Business comments, oldest first: uid (writer), objId, CommentData keys. */
    public final List<JSONObject> comments = new CopyOnWriteArrayList<>();
    /** Reports: uid (reporter), objId, reason, mediaList. */
    public final List<JSONObject> reports = new CopyOnWriteArrayList<>();
    /** Browse records: uid (viewer), obj, type. */
    public final List<JSONObject> records = new CopyOnWriteArrayList<>();

    SocialApi(AppServer server) {
        this.server = server;
        server.social = this;
    }

    @Override
    public JSONObject answer(String path, JSONObject params, JSONObject me) throws Exception {
        switch (path) {
            case "user/info": {
                JSONObject user = server.user(params.optString("uid"));
                return user == null ? AppServer.reply(404, "no such user") : AppServer.reply(200, "ok").put("data", profile(user, me));
            }
            case "user/follows":
            case "user/fans": {
                String uid = params.optString("uid");
                boolean follows = path.equals("user/follows");
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject user : byNewest()) {
                    String other = user.getString("uid");
                    if (server.follows.contains(follows ? uid + ">" + other : other + ">" + uid)) {
                        rows.add(new JSONObject().put("uid", other).put("name", user.optString("name"))
                                .put("avatar", user.optString("avatar")).put("followed", me != null && server.follows.contains(me.getString("uid") + ">" + other)));
                    }
                }
                return AppServer.page(rows, params);
            }
            case "comments/biz_comments": {
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject comment : comments) {
                    if (comment.getString("objId").equals(params.optString("objId"))) {
                        rows.add(0, comment);
                    }
                }
                return AppServer.page(rows, params);
            }
            default:
                if (!SIGNED.contains(path)) {
                    return null;
                }
                return me == null ? AppServer.reply(401, "not logged in") : signed(path, params, me);
        }
    }

    /** The paths of SIGNED, for the signed-in user me. */
    JSONObject signed(String path, JSONObject params, JSONObject me) throws Exception {
        String uid = me.getString("uid");
        switch (path) {
            case "attention/save": {
                JSONObject other = server.user(params.optString("objUid"));
                if (other == null || other == me) {
                    return AppServer.reply(400, "no such user to follow");
                }
                String pair = uid + ">" + other.getString("uid");
                if (params.optInt("type") == 1) {
                    if (server.follows.add(pair)) {
                        tell(server, other.getString("uid"), "New fan", me.optString("name") + " follows you");
                    }
                } else {
                    server.follows.remove(pair);
                }
                return AppServer.reply(200, "ok").put("data", new JSONObject().put("followed", server.follows.contains(pair)));
            }
            case "record/add":
                records.add(new JSONObject().put("uid", uid).put("obj", params.optString("obj")).put("type", params.optString("type")));
                return AppServer.reply(200, "ok").put("data", new JSONObject());
            case "message/unlock": {
                JSONObject other = server.user(params.optString("uid"));
                if (other == null || other == me) {
                    return AppServer.reply(400, "no such user to unlock");
                }
                String pair = uid + ">" + other.getString("uid");
                if (!server.unlocks.contains(pair)) {
                    int price = other.optInt("unlockPrice");
                    if (price > 0 && server.trade(me, -price, 3, "Unlock contact", other.optString("name"), null) == null) {
                        return AppServer.reply(400, "the balance is too low");
                    }
                    if (price > 0) {
                        server.trade(other, price, 4, "Contact unlocked", me.optString("name"), null);
                    }
                    server.unlocks.add(pair);
                    tell(server, other.getString("uid"), "Contact unlocked", me.optString("name") + " unlocked your contact");
                }
                return AppServer.reply(200, "ok").put("data", new JSONObject().put("balance", me.optDouble("balance", 0)));
            }
            case "comments/add_biz": {
                String objId = params.optString("objId");
                if (server.user(objId) == null || !objId.equals(uid) && !server.unlocks.contains(uid + ">" + objId)) {
                    return AppServer.reply(403, "unlock the profile to comment on it");
                }
                JSONArray images = new JSONArray();
                for (String file : paths(params)) {
                    images.put(new JSONObject().put("path", file).put("url", server.url() + "/x/" + file));
                }
                comments.add(new JSONObject().put("uid", uid).put("objId", objId).put("subtitle", me.optString("name"))
                        .put("avatarUrl", me.optString("avatar")).put("content", params.optString("text"))
                        .put("timestamp", System.currentTimeMillis()).put("images", images));
                tell(server, objId, "New comment", me.optString("name") + ": " + params.optString("text"));
                return AppServer.reply(200, "ok").put("data", new JSONObject());
            }
            case "blacklist/add": {
                String objId = params.optString("objId");
                if (server.user(objId) == null || objId.equals(uid) || params.optString("reason").trim().isEmpty()) {
                    return AppServer.reply(400, "a reason and another user are needed");
                }
                reports.add(new JSONObject().put("uid", uid).put("objId", objId).put("reason", params.optString("reason"))
                        .put("mediaList", new JSONArray(paths(params))));
                return AppServer.reply(200, "ok").put("data", new JSONObject());
            }
            case "message/send": {
                JSONObject other = server.user(params.optString("receiveUid"));
                String type = params.optString("type");
                String file = params.optString("path");
                if (other == null || other == me) {
                    return AppServer.reply(400, "no such user to write to");
                }
                if (type.equals("2") ? !server.files.containsKey(file) : !type.equals("1") || params.optString("msg").trim().isEmpty()) {
                    return AppServer.reply(400, "nothing to send");
                }
                JSONObject message = new JSONObject().put("mid", server.newId()).put("sendUid", uid)
                        .put("receiveUid", other.getString("uid")).put("createTime", now()).put("type", Integer.parseInt(type))
                        .put("msg", params.optString("msg")).put("read", false);
                if (type.equals("2")) {
                    message.put("path", file).put("url", server.url() + "/x/" + file);
                }
                messages.add(message);
                return AppServer.reply(200, "ok").put("data", message);
            }
            case "message/messages": {
                // Page 1 is the newest messages, each page oldest first; the partner's messages are read now.
                String other = params.optString("receiveUid");
                List<JSONObject> talk = new ArrayList<>();
                for (JSONObject message : messages) {
                    if (between(message, uid, other)) {
                        talk.add(0, message);
                        if (message.getString("receiveUid").equals(uid)) {
                            message.put("read", true);
                        }
                    }
                }
                JSONObject page = AppServer.page(talk, params);
                JSONArray rows = page.getJSONArray("rows");
                JSONArray oldestFirst = new JSONArray();
                for (int i = rows.length() - 1; i >= 0; i--) {
                    oldestFirst.put(rows.get(i));
                }
                return page.put("rows", oldestFirst);
            }
            case "message/chats": {
                // One row per partner, the newest conversation first: the partner, the last message and the unread count.
                Map<String, JSONObject> chats = new LinkedHashMap<>();
                for (int i = messages.size() - 1; i >= 0; i--) {
                    JSONObject message = messages.get(i);
                    String other = message.getString("sendUid").equals(uid) ? message.getString("receiveUid")
                            : message.getString("receiveUid").equals(uid) ? message.getString("sendUid") : null;
                    if (other == null) {
                        continue;
                    }
                    JSONObject chat = chats.get(other);
                    if (chat == null) {
                        JSONObject user = server.user(other);
                        chat = new JSONObject().put("uid", other).put("name", user.optString("name")).put("avatar", user.optString("avatar"))
                                .put("msg", message.getInt("type") == 2 ? "[image]" : message.getString("msg"))
                                .put("createTime", message.getString("createTime")).put("unreadCount", 0);
                        chats.put(other, chat);
                    }
                    if (other.equals(message.getString("sendUid")) && !message.getBoolean("read")) {
                        chat.put("unreadCount", chat.getInt("unreadCount") + 1);
                    }
                }
                return AppServer.page(new ArrayList<>(chats.values()), params);
            }
            case "sysMsg/list": {
                // The newest first; listing a page reads its messages.
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject message : server.systemMessages) {
                    if (message.getString("uid").equals(uid)) {
                        rows.add(0, message);
                    }
                }
                JSONObject page = AppServer.page(rows, params);
                JSONArray shown = page.getJSONArray("rows");
                JSONArray copies = new JSONArray();
                for (int i = 0; i < shown.length(); i++) {
                    JSONObject message = shown.getJSONObject(i);
                    copies.put(new JSONObject(message.toString()).put("unreadCount", message.getBoolean("read") ? 0 : 1));
                    message.put("read", true);
                }
                return page.put("rows", copies);
            }
            case "sysMsg/last": {
                // The newest system message, with the number still unread.
                JSONObject last = new JSONObject();
                int unread = 0;
                for (JSONObject message : server.systemMessages) {
                    if (message.getString("uid").equals(uid)) {
                        last = new JSONObject(message.toString());
                        unread += message.getBoolean("read") ? 0 : 1;
                    }
                }
                return AppServer.reply(200, "ok").put("data", last.put("unreadCount", unread));
            }
            default:
                throw new IllegalStateException(path);
        }
    }

    /** Another user as the viewer sees them: follow state, counts, and whether the viewer has unlocked the profile (or it is their own). */
    JSONObject profile(JSONObject user, JSONObject me) throws Exception {
        String uid = user.getString("uid");
        String viewer = me == null ? "" : me.getString("uid");
        JSONObject data = AppServer.view(user);
        data.remove("accessToken");
        data.remove("account");
        data.remove("balance");
        int follows = 0, fans = 0;
        for (String pair : server.follows) {
            follows += pair.startsWith(uid + ">") ? 1 : 0;
            fans += pair.endsWith(">" + uid) ? 1 : 0;
        }
        // Works liked and works donated to, counted as for the user's own header.
        JSONObject own = server.profile.self(user).getJSONObject("data");
        // The contacts come too: the app masks them while the profile is locked, and shows them as soon as an unlock succeeds.
        return data.put("followCount", follows).put("fansCount", fans).put("followed", server.follows.contains(viewer + ">" + uid))
                .put("likeCount", own.optInt("thirdCount")).put("donateCount", own.optInt("fifthCount"))
                .put("unlocked", viewer.equals(uid) || server.unlocks.contains(viewer + ">" + uid));
    }

    /** Users, the newest account first. */
    List<JSONObject> byNewest() {
        List<JSONObject> users = new ArrayList<>(server.users.values());
        users.sort((a, b) -> Integer.compare(b.optInt("uid"), a.optInt("uid")));
        return users;
    }

    static boolean between(JSONObject message, String a, String b) throws Exception {
        String from = message.getString("sendUid"), to = message.getString("receiveUid");
        return from.equals(a) && to.equals(b) || from.equals(b) && to.equals(a);
    }

    /** The stored file names of a mediaList; each must be an uploaded file. */
    List<String> paths(JSONObject params) throws Exception {
        Object value = params.opt("mediaList");
        JSONArray media = value instanceof JSONArray ? (JSONArray) value : new JSONArray(value == null ? "[]" : value.toString());
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < media.length(); i++) {
            String path = media.getJSONObject(i).optString("path");
            if (!server.files.containsKey(path)) {
                throw new IllegalArgumentException("no such file: " + path);
            }
            paths.add(path);
        }
        return paths;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A system message for the user (unread), as the server makes them on events: other Apis call it too. */
    public static void tell(AppServer server, String uid, String title, String content) throws Exception {
        server.systemMessages.add(new JSONObject().put("uid", uid).put("title", title).put("content", content)
                .put("createTime", now()).put("read", false));
    }
}
