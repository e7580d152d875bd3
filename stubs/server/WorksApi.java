package server;

import org.json.JSONObject;

/**
 * The stand-in server's works, their likes, unlocks, donations and comments, album media (jobs J10-J21, J23, J25).
 */
final class WorksApi implements AppServer.Api {
    final AppServer server;

    WorksApi(AppServer server) {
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
