package server;

import org.json.JSONObject;

/**
 * The stand-in server's location reports, nearby users and the ranking (jobs J3, J13).
 */
final class PlaceApi implements AppServer.Api {
    final AppServer server;

    PlaceApi(AppServer server) {
        this.server = server;
    }

    @Override
    public JSONObject answer(String path, JSONObject params, JSONObject me) throws Exception {
        switch (path) {
            default:
                return null;
        }
    }
}
