/*
 * Acts both as the HTTP callback for a comment list's page request and as its adapter's paging
 * listener. All state lives in the view's fields: isLoading, pageNum, hasMore, comments and
 * adapter.
 */
package obfuscated;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Pages of a CommentListView: reads each answer (top-level pageNum, hasNextPage and rows of
 * CommentData), where page 1 replaces the list, and asks for the next page when the adapter nears
 * the end.
 */
public final class CommentActionListener implements HttpCallback, AdapterListener {
    public final CommentListView view;

    public CommentActionListener(CommentListView view) {
        this.view = view;
    }

    @Override
    public void onResponse(int code, String message, JSONObject json) {
        // Cleared on every answer, success or not, so a failed page can be requested again.
        view.isLoading = false;
        if (code == 200 && json != null) {
            // A missing pageNum falls back to the page the view asked for; page 1 clears the list
            // first, so a refresh replaces it instead of appending.
            int page = json.optInt("pageNum", view.pageNum);
            JSONArray rows = json.optJSONArray("rows");
            if (page == 1) {
                view.comments.clear();
            }
            if (rows != null) {
                for (int i = 0; i < rows.length(); i++) {
                    CommentData comment = CommentData.fromJson(rows.optJSONObject(i));
                    if (comment != null) {
                        view.comments.add(comment);
                    }
                }
            }
            view.hasMore = json.optBoolean("hasNextPage");
            // The next page is the answered page plus one: an answer for page 3 sets pageNum to 4,
            // whatever the view held before.
            view.pageNum = page + 1;
            view.adapter.notifyDataSetChanged();
        } else {
            Logger.log("load comments failed");
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Only the flag is cleared; hasMore and pageNum keep their values.
        view.isLoading = false;
    }

    @Override
    public boolean hasMore() {
        return view.hasMore;
    }

    @Override
    public boolean isLoading() {
        return view.isLoading;
    }

    @Override
    public void loadMore() {
        view.loadComments();
    }
}
