package server;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in server's recharge orders, withdrawals and trade records. A recharge
 * order gets its own receiving address, by which the app asks for its state: 1 unpaid, 2 failed,
 * 3 paid. The payment itself goes to a billing service outside the app: here only settle, called
 * by a test, decides an order.
 */
public final class WalletApi implements AppServer.Api {
    static final String BASE58 = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";

    final AppServer server;
    /** Recharge orders by their receiving address: uid, title, address, amount (USDT), money, status. */
    public final Map<String, JSONObject> orders = new ConcurrentHashMap<>();

    WalletApi(AppServer server) {
        this.server = server;
        server.wallet = this;
    }

    @Override
    public JSONObject answer(String path, JSONObject params, JSONObject me) throws Exception {
        switch (path) {
            case "orders/create":
            case "orders/query":
            case "orders/record":
            case "drawcash/apply":
                return me == null ? AppServer.reply(401, "not logged in") : wallet(path, params, me);
            default:
                return null;
        }
    }

    JSONObject wallet(String path, JSONObject params, JSONObject me) throws Exception {
        switch (path) {
            case "orders/create": {
                int money = params.optInt("money");
                if (money < 100) {
                    return AppServer.reply(400, "the smallest recharge is 100");
                }
                StringBuilder address = new StringBuilder("T");
                for (int i = 0; i < 33; i++) {
                    address.append(BASE58.charAt(server.random.nextInt(BASE58.length())));
                }
                JSONObject order = new JSONObject().put("uid", me.getString("uid")).put("title", "Recharge " + money)
                        .put("address", address.toString()).put("amount", Double.parseDouble(params.getString("usdt")))
                        .put("money", money).put("status", 1);
                orders.put(address.toString(), order);
                return AppServer.reply(200, "ok").put("data", order);
            }
            case "orders/query": {
                JSONObject order = orders.get(params.optString("address"));
                if (order == null || !order.getString("uid").equals(me.getString("uid"))) {
                    return AppServer.reply(404, "no such order");
                }
                return AppServer.reply(200, "ok").put("data", order);
            }
            case "orders/record": {
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject row : server.trades) {
                    if (row.getString("uid").equals(me.getString("uid"))) {
                        rows.add(0, row);
                    }
                }
                return AppServer.page(rows, params);
            }
            default: {
                int money = params.optInt("money");
                String account = params.optString("getAccount");
                if (money < 200 || account.length() < 20) {
                    return AppServer.reply(400, "at least 200 to a USDT address");
                }
                JSONObject row = server.trade(me, -money, 2, "Withdraw", account, String.format("%.2f", money / 7.0));
                if (row == null) {
                    return AppServer.reply(400, "the balance is too low");
                }
                // Held for the payout, which is made outside the app.
                row.put("status", 0);
                return AppServer.reply(200, "ok");
            }
        }
    }

    /**
     * The billing service's word on an order: paid adds its money to the balance, once; otherwise
     * it has failed. An order already decided stays as it is.
     */
    public void settle(String address, boolean paid) throws Exception {
        JSONObject order = orders.get(address);
        synchronized (order) {
            if (order.getInt("status") != 1) {
                return;
            }
            order.put("status", paid ? 3 : 2);
        }
        if (paid) {
            server.trade(server.user(order.getString("uid")), order.getInt("money"), 1, "Recharge", order.getString("title"),
                    String.format("%.2f", order.getDouble("amount")));
        }
    }
}
