/*
 * Serves both as the adapter's paging source and as the HTTP answer to the same requests, and all
 * the state it reads and writes lives on the activity. loadMore raises pageNum before loadWorks so
 * that the request asks for the next page. Every answer, success or failure, first clears the
 * loading and refreshing flags and stops the spinner, so a failed page never leaves paging stuck.
 */
package obfuscated;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import x.xx.xxx.activity.OtherWorksActivity;

/**
 * Paging and answer of OtherWorksActivity's works/tag, works/likes and works/donates lists: rows
 * of works, page 1 replacing the grid, later pages appended; the no-data label shows while the
 * grid is empty.
 */
public final class WorksCallback implements AdapterListener, HttpCallback {
    public final OtherWorksActivity activity;

    public WorksCallback(OtherWorksActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean hasMore() {
        return activity.hasNextPage;
    }

    @Override
    public boolean isLoading() {
        return activity.isLoading;
    }

    @Override
    public void loadMore() {
        activity.pageNum++;
        activity.loadWorks();
    }

    @Override
    public void onResponse(int code, String message, JSONObject json) {
        activity.isLoading = false;
        activity.refreshing = false;
        activity.refreshLayout.setRefreshing(false);
        // On failure the current list and paging state are left as they are.
        if (code != 200 || json == null) {
            Logger.log("load works failed");
            return;
        }
        // The server's page number replaces the local one. If the key is absent it reads as 0,
        // which is not 1, so the rows are appended instead of replacing the grid.
        activity.pageNum = json.optInt("pageNum");
        activity.hasNextPage = json.optBoolean("hasNextPage");
        JSONArray rows = json.optJSONArray("rows");
        ArrayList works = new ArrayList();
        for (int i = 0; rows != null && i < rows.length(); i++) {
            works.add(WorkItem.fromJson(rows.optJSONObject(i)));
        }
        if (activity.pageNum == 1) {
            activity.worksItems.clear();
        }
        activity.worksItems.addAll(works);
        activity.worksAdapter.notifyDataSetChanged();
        activity.findViewById(IdRes.noDataText).setVisibility(activity.worksItems.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onFailure(Exception e) {
        activity.isLoading = false;
        activity.refreshing = false;
        activity.refreshLayout.setRefreshing(false);
    }
}
