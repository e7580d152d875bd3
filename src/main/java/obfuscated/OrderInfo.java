/*
 * Turns a server JSON object into a recharge order. fromJson reads exactly the keys title,
 * address, amount and status, so the server's field names must match these strings. Each call
 * builds a new object, so callers never share one order.
 */
package obfuscated;

import org.json.JSONObject;

/**
 * A recharge order: the payment panel shows title, amount and the USDT address, and the order
 * query reads status (1 pending, 2 failed, 3 paid).
 */
public class OrderInfo {
    public String title;
    public String address;
    public double amount;
    public int status;

    /**
     * Returns null for null input, which the order query handles as an unknown result. Absent
     * strings become empty and absent numbers 0.
     */
    public static OrderInfo fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        OrderInfo order = new OrderInfo();
        order.title = json.optString("title");
        order.address = json.optString("address");
        // optDouble without a default gives NaN for an absent key.
        order.amount = json.optDouble("amount", 0);
        order.status = json.optInt("status");
        return order;
    }
}
