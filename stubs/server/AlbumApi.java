package server;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The stand-in server's publishing works and album media. A user's album is
 * the "albums" array of the user's keys (AlbumItem keys: path and url the file's URL, type 1 for
 * a paid item, whose removal costs the fee, status 1 taken down, isVideo), with photoCount its
 * size; albumLimit, set per user, is its albumCount. An album upload (file/upload type "2") adds a
 * paid item and charges the settings' addMediaMoney; removal (media/d_photo) charges delPhotoMoney
 * or delVideoMoney for a paid item; each fee is a trade record, refused when the balance is short.
 */
final class AlbumApi implements AppServer.Api {
    final AppServer server;

    AlbumApi(AppServer server) {
        this.server = server;
    }

    @Override
    public JSONObject answer(String path, JSONObject params, JSONObject me) throws Exception {
        switch (path) {
            case "works/add":
                return me == null ? AppServer.reply(401, "not logged in") : addWork(params, me);
            case "media/d_photo":
                return me == null ? AppServer.reply(401, "not logged in") : removeMedia(params, me);
            default:
                return null;
        }
    }

    /** A work of the signed-in user: its media are the uploaded files named in mediaList. */
    JSONObject addWork(JSONObject params, JSONObject me) throws Exception {
        JSONArray mediaList = new JSONArray(params.optString("mediaList", "[]"));
        JSONArray items = new JSONArray();
        boolean video = false;
        for (int i = 0; i < mediaList.length(); i++) {
            String name = mediaList.getJSONObject(i).optString("path");
            if (!server.files.containsKey(name)) {
                return AppServer.reply(400, "no such file: " + name);
            }
            String url = server.url() + "/x/" + name;
            video |= isVideo(name);
            items.put(new JSONObject().put("path", url).put("url", url).put("isVideo", isVideo(name)));
        }
        if (items.length() == 0) {
            return AppServer.reply(400, "no media");
        }
        String text = params.optString("text");
        JSONArray topics = new JSONArray();
        java.util.regex.Matcher tag = java.util.regex.Pattern.compile("#(\\S+)").matcher(text);
        while (tag.find()) {
            topics.put(tag.group(1));
        }
        String first = items.getJSONObject(0).getString("url");
        JSONObject work = new JSONObject().put("id", server.newId()).put("uid", me.getString("uid"))
                .put("userName", me.optString("name")).put("avatarUrl", me.optString("avatar"))
                .put("content", text).put("price", params.optInt("limitMoney")).put("isVideo", video)
                .put("imageUrl", video ? first.replaceAll("\\.[^./]*$", "") + ".jpg" : first)
                .put("number", items.length()).put("albumItems", items).put("topics", topics)
                .put("likeCount", 0).put("commentCount", 0);
        synchronized (server.works) {
            server.works.put(work.getString("id"), work);
        }
        return AppServer.reply(200, "ok").put("data", work);
    }

    /** Removes the album item stored under path, charging the fee of a paid item. */
    JSONObject removeMedia(JSONObject params, JSONObject me) throws Exception {
        synchronized (me) {
            JSONArray albums = me.optJSONArray("albums");
            for (int i = 0; albums != null && i < albums.length(); i++) {
                JSONObject item = albums.getJSONObject(i);
                if (!item.getString("path").endsWith("/x/" + params.optString("path"))) {
                    continue;
                }
                int fee = item.optInt("type") != 1 ? 0
                        : server.settings.optInt(item.optBoolean("isVideo") ? "delVideoMoney" : "delPhotoMoney");
                if (fee > 0 && server.trade(me, -fee, 3, "Album removal fee", params.optString("path"), null) == null) {
                    return AppServer.reply(402, "not enough balance");
                }
                albums.remove(i);
                me.put("photoCount", albums.length());
                return AppServer.reply(200, "ok").put("data", new JSONObject());
            }
        }
        return AppServer.reply(404, "no such album item");
    }

    /**
     * An album upload (file/upload type "2") becomes a paid item of its uploader, charged
     * addMediaMoney; false, and nothing kept, when the balance is short.
     */
    boolean albumUploaded(JSONObject params, JSONObject me, String name) throws Exception {
        synchronized (me) {
            int fee = server.settings.optInt("addMediaMoney");
            if (fee > 0 && server.trade(me, -fee, 3, "Album fee", name, null) == null) {
                return false;
            }
            String url = server.url() + "/x/" + name;
            JSONArray albums = me.optJSONArray("albums");
            if (albums == null) {
                albums = new JSONArray();
                me.put("albums", albums);
            }
            albums.put(new JSONObject().put("path", url).put("url", url).put("type", 1).put("status", 0)
                    .put("isVideo", isVideo(name)).put("width", params.optInt("w")).put("height", params.optInt("h")));
            me.put("photoCount", albums.length());
        }
        return true;
    }

    static boolean isVideo(String name) {
        return name.toLowerCase().matches(".*\\.(mp4|mov|3gp|mkv|webm|avi)$");
    }
}
