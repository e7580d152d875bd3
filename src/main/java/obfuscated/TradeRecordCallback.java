/*
 * Connects TradeRecordActivity's paged record list to its adapter and HTTP request. The adapter
 * asks hasMore and isLoading, then calls loadMore, which advances pageNum and starts loadRecords;
 * the reply lands in onResponse, which updates paging state, turns rows into CashDrawRecord items
 * and refreshes the list. Success and failure both clear the loading flag and stop the refresh
 * spinner.
 */
package obfuscated;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import x.xx.xxx.activity.TradeRecordActivity;

public final class TradeRecordCallback implements AdapterListener, HttpCallback {

    public final TradeRecordActivity activity;

    public TradeRecordCallback(TradeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean hasMore() {
        return activity.hasNextPage;
    }

    @Override
    public final boolean isLoading() {
        return activity.isLoading;
    }

    @Override
    public final void loadMore() {
        activity.pageNum++;
        activity.loadRecords();
    }

    @Override
    public final void onResponse(int code, String message, JSONObject data) {
        activity.isLoading = false;
        activity.refreshLayout.setRefreshing(false);

        // A non-200 code or missing data leaves the list and paging state untouched.
        if (code != 200 || data == null) {
            Logger.error("load near user failed");
            return;
        }

        Logger.logFormat("load record:%s", data.toString());
        // Paging state comes from the server, not from loadMore's local increment.
        activity.pageNum = data.optInt("pageNum");
        activity.hasNextPage = data.optBoolean("hasNextPage");
        JSONArray rows = data.optJSONArray("rows");
        if (rows != null && rows.length() > 0) {
            ArrayList beans = new ArrayList();
            JSONObject row;
            for (int i = 0; i < rows.length(); i++) {
                row = rows.optJSONObject(i);
                CashDrawRecord record = null;
                // A row that is not a JSON object leaves record null, and that null is still added
                // to the list.
                if (null != row) {
                    record = new CashDrawRecord();
                    row.optString("rid");
                    record.name = row.optString("nName");
                    record.reason = row.optString("reason");
                    record.money = row.optDouble("money");
                    record.drawcashStatus = row.optInt("status");
                    record.createTime = row.optString("createTime");
                    record.drawCashUsdt = row.optString("usdt");
                    row.optString("obj");
                    record.type = row.optInt("type");
                }
                beans.add(record);
            }
            // Page 1 replaces the list and later pages append; an empty or absent rows array
            // changes nothing, even on page 1.
            if (activity.pageNum == 1) {
                activity.recordList.clear();
            }
            activity.recordList.addAll(beans);
            activity.recordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onFailure(Exception ex) {
        activity.isLoading = false;
        activity.refreshLayout.setRefreshing(false);
    }
}
