/*
 * Handles the two network replies that fill a chat list fragment: mode 0 loads a page of chats,
 * and any other mode loads the latest system message. Both write the fragment's state directly,
 * covering the item list, paging fields and two unread counters. Each then refreshes the adapter
 * and pushes the combined unread total to the main activity. The chat and system counts are stored
 * separately, so each reply can recompute the sum using the other's last value.
 */
package obfuscated;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import x.xx.xxx.activity.MainActivity;

public final class HomeRequestCallback implements HttpCallback {
   public final int mode;
   public final ChatListFragment fragment;

   @Override
   public final void onFailure(Exception error) {
      // Both modes do the same on failure: they clear the loading flag and stop the refresh
      // spinner, leaving the list as it was.
      switch (this.mode) {
         case 0:
            this.fragment.loading = false;
            this.fragment.refreshLayout.setRefreshing(false);
            break;
         default:
            this.fragment.loading = false;
            this.fragment.refreshLayout.setRefreshing(false);
      }

   }

   @Override
   public final void onResponse(int code, String message, JSONObject body) {
      switch (this.mode) {
         case 0: {
            // Loading ends before the reply is checked, so even a non-200 reply lets a new request
            // start.
            this.fragment.loading = false;
            this.fragment.refreshLayout.setRefreshing(false);
            if (code == 200 && body != null) {
               Logger.log("request chats success");

               try {
                  this.fragment.pageNum = body.optInt("pageNum");
                  this.fragment.hasNextPage = body.optBoolean("hasNextPage");
                  // optJSONArray gives null when rows is absent. rows.length() then throws, and
                  // the catch only prints it, after pageNum and hasNextPage were already updated.
                  JSONArray rows = body.optJSONArray("rows");
                  ArrayList chats = new ArrayList();
                  int unread = 0;
                  if (rows.length() > 0) {
                     for(int i = 0; i < rows.length(); ++i) {
                        ChatItem chat = ChatItem.fromJson(rows.getJSONObject(i));
                        chats.add(chat);
                        unread += chat.unreadCount;
                     }
                  }

                  // The first page rebuilds the list with the system message at index 0 and drops
                  // the old chat unread total. Later pages append after the existing items.
                  if (this.fragment.pageNum == 1) {
                     this.fragment.items.clear();
                     this.fragment.items.add(this.fragment.systemMessage);
                     this.fragment.chatUnreadCount = 0;
                  }

                  if (chats.size() > 0) {
                     this.fragment.items.addAll(chats);
                  }

                  this.fragment.adapter.notifyDataSetChanged();
                  // The page's unread count adds to the running chat total. For example, 3 unread
                  // on page 2 plus 5 from page 1 gives 8; with 2 system unread, the activity shows
                  // 10.
                  int chatUnread = unread + this.fragment.chatUnreadCount;
                  this.fragment.chatUnreadCount = chatUnread;
                  MainActivity.instance.setUnreadCount(chatUnread + this.fragment.systemUnreadCount);
               } catch (Exception e) {
                  e.printStackTrace();
               }
            } else {
               Logger.log("report works failed");
            }
            break;
         }
         default: {
            if (code == 200 && body != null) {
               JSONObject data = body.optJSONObject("data");
               if (data != null) {
                  // Only the field is replaced here; the items list keeps whatever system message
                  // object it held until a page-1 chat reply rebuilds it.
                  this.fragment.systemMessage = SystemMessage.fromJson(data);
                  this.fragment.adapter.notifyDataSetChanged();
                  int systemUnread = this.fragment.systemMessage.unreadCount;
                  this.fragment.systemUnreadCount = systemUnread;
                  // The total pairs this count with whatever chat total the fragment last stored.
                  MainActivity.instance.setUnreadCount(systemUnread + this.fragment.chatUnreadCount);
               }
            } else {
               Logger.log("report last system message failed");
            }
         }
      }

   }

   public HomeRequestCallback(ChatListFragment fragment, int mode) {
      this.mode = mode;
      this.fragment = fragment;
   }
}
