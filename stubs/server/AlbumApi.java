package server;

import org.json.JSONObject;

/**
 * The stand-in server's publishing works and album media (jobs J10-J12, J25).
 */
final class AlbumApi implements AppServer.Api {
    final AppServer server;

    AlbumApi(AppServer server) {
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
