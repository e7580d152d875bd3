package server;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's login, register, the signed-in user's own profile and its edits, claiming profiles.
 * Passwords are kept as "sha256:" hashes (a plain one, as AppServer.addUser keeps it, is hashed when compared). A
 * claimable profile is a business profile without an account that nobody has claimed yet.
 */
final class ProfileApi implements AppServer.Api {
    /** The keys of user/update as the app sends them, and the UserInfo keys they are kept under. */
    static final Map<String, String> KEYS = Map.of("nName", "name", "sex", "gender", "wx", "wechat", "tg", "telegram",
            "type", "bizType");

    final AppServer server;

    ProfileApi(AppServer server) {
        this.server = server;
    }

    @Override
    public JSONObject answer(String path, JSONObject params, JSONObject me) throws Exception {
        switch (path) {
            case "user/login": {
                JSONObject user = byAccount(params.optString("account"));
                if (user == null || !hash(params.optString("password")).equals(password(user))) {
                    return AppServer.reply(400, "wrong account or password");
                }
                server.login(user);
                return self(user);
            }
            case "user/register": {
                String account = params.optString("account").trim();
                String password = params.optString("password");
                if (account.isEmpty() || password.isEmpty()) {
                    return AppServer.reply(400, "account and password are needed");
                }
                if (byAccount(account) != null) {
                    return AppServer.reply(400, "account already registered");
                }
                JSONObject user = server.addUser(account, hash(password), "0".equals(params.optString("type")) ? 1 : 0);
                server.login(user);
                return self(user);
            }
            case "user/info":
                if (params.has("uid")) {
                    return null;
                }
                return me == null ? AppServer.reply(401, "not logged in") : self(me);
            case "user/update": {
                if (me == null) {
                    return AppServer.reply(401, "not logged in");
                }
                for (Iterator<String> it = params.keys(); it.hasNext(); ) {
                    String key = it.next();
                    String value = params.getString(key);
                    if (key.equals("nName") && value.trim().isEmpty()) {
                        return AppServer.reply(400, "name can not be empty");
                    }
                    if (key.equals("avatar")) {
                        if (!server.files.containsKey(value)) {
                            return AppServer.reply(400, "no such file");
                        }
                        value = server.url() + "/x/" + value;
                    }
                    me.put(KEYS.getOrDefault(key, key), value);
                }
                return AppServer.reply(200, "ok");
            }
            case "user/claimed_list": {
                if (me == null) {
                    return AppServer.reply(401, "not logged in");
                }
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject user : server.users.values()) {
                    if (claimable(user) && matches(user, params)) {
                        rows.add(AppServer.view(user));
                    }
                }
                return AppServer.page(rows, new JSONObject());
            }
            case "user/claimed": {
                JSONObject profile = server.user(params.optString("uid"));
                if (me == null) {
                    return AppServer.reply(401, "not logged in");
                }
                if (profile == null || !claimable(profile)) {
                    return AppServer.reply(400, "this profile can not be claimed");
                }
                // The claimed profile's details fill the claimer's empty ones.
                for (Iterator<String> it = profile.keys(); it.hasNext(); ) {
                    String key = it.next();
                    if (me.optString(key).isEmpty() || me.optString(key).equals("0")) {
                        me.put(key, profile.get(key));
                    }
                }
                profile.put("claimedBy", me.getString("uid"));
                return AppServer.reply(200, "ok");
            }
            default:
                return null;
        }
    }

    /**
     * The signed-in user as login, register and user/info answer: the UserInfo keys, the token, the five counts
     * the my-profile header shows and opens: follows, fans, works liked (works/likes), own works, works donated to
     * (works/donates), and albumCount, the album's allowance (albumLimit), by which the header offers the album.
     */
    JSONObject self(JSONObject me) throws Exception {
        String uid = me.getString("uid");
        int follows = 0, fans = 0, works = 0, likes = 0, donated = 0;
        for (String pair : server.follows) {
            follows += pair.startsWith(uid + ">") ? 1 : 0;
            fans += pair.endsWith(">" + uid) ? 1 : 0;
        }
        for (String pair : server.likes) {
            likes += pair.startsWith(uid + ">") ? 1 : 0;
        }
        for (AppServer.Api api : server.apis) {
            for (String pair : api instanceof WorksApi ? ((WorksApi) api).donations : java.util.Set.<String>of()) {
                donated += pair.startsWith(uid + ">") ? 1 : 0;
            }
        }
        synchronized (server.works) {
            for (JSONObject work : server.works.values()) {
                works += uid.equals(work.optString("uid")) ? 1 : 0;
            }
        }
        JSONObject data = AppServer.view(me);
        data.put("firstCount", follows).put("secondCount", fans).put("thirdCount", likes).put("fourthCount", works)
                .put("fifthCount", donated).put("albumCount", me.optInt("albumLimit"));
        return AppServer.reply(200, "ok").put("data", data);
    }

    JSONObject byAccount(String account) {
        for (JSONObject user : server.users.values()) {
            if (!account.isEmpty() && account.equals(user.optString("account"))) {
                return user;
            }
        }
        return null;
    }

    static boolean claimable(JSONObject user) {
        return user.optInt("role") > 0 && user.optString("account").isEmpty() && !user.has("claimedBy");
    }

    /** The profile holds each of the params' values under the key that user/update keeps it. */
    static boolean matches(JSONObject user, JSONObject params) throws Exception {
        for (Iterator<String> it = params.keys(); it.hasNext(); ) {
            String key = it.next();
            if (!params.getString(key).equals(user.optString(KEYS.getOrDefault(key, key)))) {
                return false;
            }
        }
        return params.length() > 0;
    }

    /** The user's password hash; a plain password (AppServer.addUser's) is hashed here. */
    static String password(JSONObject user) throws Exception {
        String password = user.optString("password");
        return password.startsWith("sha256:") ? password : hash(password);
    }

    static String hash(String password) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
        StringBuilder text = new StringBuilder("sha256:");
        for (byte b : digest) {
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }
}
