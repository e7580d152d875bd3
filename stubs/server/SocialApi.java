package server;

import org.json.JSONObject;

/**
 * The stand-in server's other users' profiles, follows and fans, business comments, reports, chat and system messages (jobs J22, J24, J26-J28, J33).
 */
final class SocialApi implements AppServer.Api {
    final AppServer server;

    SocialApi(AppServer server) {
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
