package server;

import org.json.JSONObject;

/**
 * The stand-in server's login, register, the signed-in user's own profile and its edits, claiming profiles (jobs J4-J9).
 */
final class ProfileApi implements AppServer.Api {
    final AppServer server;

    ProfileApi(AppServer server) {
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
