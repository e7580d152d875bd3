package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The stand-in server's works, their likes, unlocks, donations and comments.
 * Works are listed newest first, each as its viewer sees it: the author's present name and avatar,
 * isLiked, isUnlocked (own works are), isInvisible (the follow button: own works and followed
 * authors), the counts, and each media item's size (the stored, encrypted length, which XVideoView
 * downloads against). donate/d moves money from the payer to the work's author (type 2, or 3 to
 * unlock it) or to a user (type 1); a payment the balance does not cover is refused.
 */
final class WorksApi implements AppServer.Api {
    final AppServer server;
    /** "a>b" pairs: a donated to work b. */
    final Set<String> donations = ConcurrentHashMap.newKeySet();

    WorksApi(AppServer server) {
        this.server = server;
    }

    @Override
    public JSONObject answer(String path, JSONObject params, JSONObject me) throws Exception {
        switch (path) {
            case "works/last":
            case "works/tag":
            case "works/likes":
            case "works/donates":
                return list(path, params, me);
            case "works/topics":
                return topics(params.optString("name"));
            case "comments/work_comments":
                return AppServer.page(server.workComments.getOrDefault(params.optString("objId"), List.of()), params);
            default:
                break;
        }
        if (!path.equals("works/del") && !path.equals("like/works") && !path.equals("donate/d")
                && !path.equals("comments/add_work")) {
            return null;
        }
        if (me == null) {
            return AppServer.reply(401, "not logged in");
        }
        String uid = me.getString("uid");
        if (path.equals("donate/d")) {
            return donate(params, me);
        }
        JSONObject work = work(params.optString(path.equals("works/del") ? "wid" : "objId"));
        if (work == null) {
            return AppServer.reply(404, "no such work");
        }
        String id = work.getString("id");
        switch (path) {
            case "works/del":
                if (!work.getString("uid").equals(uid)) {
                    return AppServer.reply(403, "not your work");
                }
                synchronized (server.works) {
                    server.works.remove(id);
                }
                return AppServer.reply(200, "ok").put("data", new JSONObject());
            case "like/works":
                if ("1".equals(params.optString("type"))) {
                    server.likes.add(uid + ">" + id);
                } else {
                    server.likes.remove(uid + ">" + id);
                }
                return AppServer.reply(200, "ok").put("data", new JSONObject().put("likeCount", count(server.likes, id)));
            default: {
                String text = params.optString("text").trim();
                if (text.isEmpty()) {
                    return AppServer.reply(400, "empty comment");
                }
                JSONObject comment = new JSONObject().put("id", server.newId()).put("subtitle", me.optString("name"))
                        .put("avatarUrl", me.optString("avatar")).put("content", text).put("userName", me.optString("name"))
                        .put("replyToName", params.optString("replyName")).put("timestamp", System.currentTimeMillis())
                        .put("likeCount", 0).put("liked", false);
                server.workComments.computeIfAbsent(id, k -> new CopyOnWriteArrayList<>()).add(0, comment);
                return AppServer.reply(200, "ok").put("data", comment);
            }
        }
    }

    JSONObject work(String id) {
        synchronized (server.works) {
            return server.works.get(id);
        }
    }

    /** The works' topics that begin with the typed name, most used first: name and count (of works). */
    JSONObject topics(String name) throws Exception {
        Map<String, Integer> counts = new TreeMap<>();
        synchronized (server.works) {
            for (JSONObject work : server.works.values()) {
                JSONArray topics = work.optJSONArray("topics");
                for (int i = 0; topics != null && i < topics.length(); i++) {
                    if (topics.getString(i).startsWith(name)) {
                        counts.merge(topics.getString(i), 1, Integer::sum);
                    }
                }
            }
        }
        JSONArray data = new JSONArray();
        counts.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                .forEach(topic -> data.put(new JSONObject(Map.of("name", topic.getKey(), "count", topic.getValue()))));
        return AppServer.reply(200, "ok").put("data", data);
    }

    /** A page of works, newest first: the feed, a user's or one's own, by tag, liked or donated to. */
    JSONObject list(String path, JSONObject params, JSONObject me) throws Exception {
        String uid = me == null ? null : me.getString("uid");
        if ((path.equals("works/likes") || path.equals("works/donates") || params.has("isSelfWorks")) && uid == null) {
            return AppServer.reply(401, "not logged in");
        }
        String author = params.has("isSelfWorks") ? uid : params.optString("uid", null);
        List<JSONObject> all;
        synchronized (server.works) {
            all = new ArrayList<>(server.works.values());
        }
        Collections.reverse(all);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject work : all) {
            String id = work.getString("id");
            boolean take;
            switch (path) {
                case "works/tag":
                    JSONArray topics = work.optJSONArray("topics");
                    take = false;
                    for (int i = 0; topics != null && i < topics.length(); i++) {
                        take |= topics.getString(i).equals(params.optString("tag"));
                    }
                    break;
                case "works/likes":
                    take = server.likes.contains(uid + ">" + id);
                    break;
                case "works/donates":
                    take = donations.contains(uid + ">" + id);
                    break;
                default:
                    take = author == null || author.equals(work.getString("uid"));
            }
            if (take) {
                rows.add(view(work, uid));
            }
        }
        return AppServer.page(rows, params);
    }

    /** A work as the viewer (null when signed out) sees it. */
    JSONObject view(JSONObject work, String uid) throws Exception {
        JSONObject view = new JSONObject(work.toString());
        String id = work.getString("id");
        boolean own = work.getString("uid").equals(uid);
        JSONObject author = server.user(work.getString("uid"));
        if (author != null) {
            view.put("userName", author.optString("name")).put("avatarUrl", author.optString("avatar"));
        }
        view.put("isLiked", server.likes.contains(uid + ">" + id)).put("likeCount", count(server.likes, id))
                .put("isUnlocked", own || server.workUnlocks.contains(uid + ">" + id))
                .put("isInvisible", own || server.follows.contains(uid + ">" + work.getString("uid")))
                .put("commentCount", server.workComments.getOrDefault(id, List.of()).size());
        JSONArray items = view.optJSONArray("albumItems");
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            String url = item.optString("url");
            byte[] file = server.files.get(url.substring(url.lastIndexOf("/x/") + 3));
            item.put("size", file == null ? 0 : file.length);
        }
        return view;
    }

    static int count(Set<String> pairs, String id) {
        int n = 0;
        for (String pair : pairs) {
            n += pair.endsWith(">" + id) ? 1 : 0;
        }
        return n;
    }

    /** Pays money from the payer: to a user (type 1), to a work's author (2), or to unlock a work (3), a trade record of the payer and of the payee. */
    JSONObject donate(JSONObject params, JSONObject me) throws Exception {
        int type = params.optInt("type");
        double money = params.optDouble("money", 0);
        String obj = params.optString("obj");
        JSONObject work = type == 1 ? null : work(obj);
        JSONObject payee = type == 1 ? server.user(obj) : work == null ? null : server.user(work.getString("uid"));
        if (payee == null || type < 1 || type > 3) {
            return AppServer.reply(404, "nothing to pay");
        }
        String pair = me.getString("uid") + ">" + obj;
        if (type == 3 && (money < work.optInt("price") || payee == me || server.workUnlocks.contains(pair))) {
            return AppServer.reply(400, "nothing to unlock");
        }
        if (!(money > 0)) {
            return AppServer.reply(400, "no amount");
        }
        if (server.trade(me, -money, 3, type == 3 ? "Unlock work" : "Donate", payee.optString("name"), null) == null) {
            return AppServer.reply(402, "not_balance");
        }
        server.trade(payee, money, 4, type == 3 ? "Work unlocked" : "Donation", me.optString("name"), null);
        if (type == 3) {
            server.workUnlocks.add(pair);
        } else if (type == 2) {
            donations.add(pair);
        }
        return AppServer.reply(200, "ok").put("data", new JSONObject().put("balance", me.optDouble("balance")));
    }
}
