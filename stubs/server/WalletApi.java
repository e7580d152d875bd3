package server;

import org.json.JSONObject;

/**
 * The stand-in server's recharge orders, withdrawals and trade records (jobs J29-J32).
 */
final class WalletApi implements AppServer.Api {
    final AppServer server;

    WalletApi(AppServer server) {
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
