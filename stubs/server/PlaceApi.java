package server;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The stand-in server's location reports, nearby users and the ranking. A user's
 * position is the last one reported (lat, lng, address on the user), else the work address's
 * (workLat, workLng, as user/update keeps them). The ranking orders users with a score above 0 by
 * score; a user's rank is the 1-based place there, 0 when unranked. A nearby row's subtitle is the
 * user's summary, its detail the city.
 */
final class PlaceApi implements AppServer.Api {
    final AppServer server;

    PlaceApi(AppServer server) {
        this.server = server;
    }

    @Override
    public JSONObject answer(String path, JSONObject params, JSONObject me) throws Exception {
        switch (path) {
            case "location/report":
                // Without a session the report can't be told apart from any other device's: nothing is kept.
                if (me != null) {
                    me.put("lat", params.getDouble("lat")).put("lng", params.getDouble("lng"))
                            .put("address", params.optString("address"));
                }
                return AppServer.reply(200, "ok");
            case "user/near": {
                // From the reporter's own position; the page's lat and lng without one.
                double[] from = me == null ? null : position(me);
                if (from == null) {
                    from = new double[]{params.getDouble("lat"), params.getDouble("lng")};
                }
                List<JSONObject> top = ranking();
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject user : server.users.values()) {
                    double[] at = position(user);
                    if (at != null) {
                        rows.add(AppServer.view(user).put("distance", Math.round(distance(from, at)))
                                .put("rank", top.indexOf(user) + 1).put("subtitle", user.optString("summary"))
                                .put("detail", user.optString("city")));
                    }
                }
                rows.sort(Comparator.comparingLong(row -> row.optLong("distance")));
                return AppServer.page(rows, params);
            }
            case "user/top": {
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject user : ranking()) {
                    rows.add(AppServer.view(user).put("rank", rows.size() + 1));
                }
                return AppServer.page(rows, params);
            }
            default:
                return null;
        }
    }

    /** Users with a score above 0, highest first. */
    List<JSONObject> ranking() {
        List<JSONObject> ranked = new ArrayList<>();
        for (JSONObject user : server.users.values()) {
            if (user.optInt("score") > 0) {
                ranked.add(user);
            }
        }
        ranked.sort(Comparator.comparingInt((JSONObject user) -> user.optInt("score")).reversed());
        return ranked;
    }

    static double[] position(JSONObject user) {
        if (user.has("lat") && user.has("lng")) {
            return new double[]{user.optDouble("lat"), user.optDouble("lng")};
        }
        if (user.has("workLat") && user.has("workLng")) {
            return new double[]{user.optDouble("workLat"), user.optDouble("workLng")};
        }
        return null;
    }

    /** Metres between two positions on the earth's surface (haversine). */
    static double distance(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
