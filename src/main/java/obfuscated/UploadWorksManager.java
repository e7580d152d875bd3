/*
 * Coordinates publishing a work. uploadFile sends one file with its size, dimensions and duration.
 * submitWorks later reads each item's server path from pathsByKey and posts the text, price and
 * path list to works/add. A single shared instance holds this state between calls. release wipes
 * it and drops the instance, so the next getInstance starts fresh. Any failure shows a toast and
 * releases.
 */
package obfuscated;

import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import x.xx.xxx.application.XApplication;

public final class UploadWorksManager {
   public static UploadWorksManager instance;
   public ArrayList<AlbumItem> selectedWorks = new ArrayList();
   public HashMap<String, String> pathsByKey = new HashMap();
   public HashMap progressByKey = new HashMap();
   public AlbumItem pendingWork;
   public final String sessionKey = SessionKeys.create();
   public boolean uploading = false;
   public String pendingTitle;
   public WorkItem worksForm;
   public boolean submitting;
   // The file readied last by FileLoader (OnCompressListener).
   public File compressResult;

   /**
    * Created on first use, and again after release sets the static field back to null.
    */
   public static UploadWorksManager getInstance() {
      if (instance == null) {
         instance = new UploadWorksManager();
      }

      return instance;
   }

   /**
    * A messageRes of 0 selects the generic failure text.
    */
   public final void onPublishFailed(int messageRes) {
      Logger.log("UploadWorks->publish works failed");
      Toast.makeText(XApplication.instance, messageRes == 0 ? StringRes.upload_works_failed : messageRes, Toast.LENGTH_LONG).show();
      this.release();
   }

   /**
    * The collections are nulled after clearing, so this object must not be reused. Later calls
    * that touch them throw NullPointerException, and callers must fetch a new instance.
    */
   public final void release() {
      Logger.log("UploadWorks->releaseAll");
      this.uploading = false;
      this.submitting = false;
      this.pathsByKey.clear();
      this.progressByKey.clear();
      this.selectedWorks.clear();
      this.pathsByKey = null;
      this.progressByKey = null;
      this.selectedWorks = null;
      instance = null;
   }

   public final void submitWorks() {
      Logger.log("UploadWorks->start submit works");
      // worksForm must be set before this call. The params map is built even when a submit is
      // already running.
      HashMap params = new HashMap();
      params.put("text", this.worksForm.content);
      params.put("limitMoney", String.valueOf(this.worksForm.price));
      // submitting blocks further requests until release resets it.
      if (!this.submitting) {
         this.submitting = true;
         ArrayList works = new ArrayList();
         AlbumItem pending = this.pendingWork;
         // A pending single work takes priority over the selected list.
         if (pending != null) {
            works.add(pending);
         } else {
            works.addAll(this.selectedWorks);
         }

         this.worksForm.setAlbumItems(works);
         JSONArray mediaList = new JSONArray();

         for(int i = 0; i < works.size(); ++i) {
            String key = ((AlbumItem)works.get(i)).key;
            // A key with no recorded path gives a null path for that entry.
            String path = this.pathsByKey.get(key);
            HashMap media = new HashMap();
            media.put("path", path);
            mediaList.put(new JSONObject(media));
         }

         params.put("mediaList", mediaList);
         HttpClient.request("works/add", params, new UploadWorksCallback(this, 1));
      }
   }

   public final void uploadFile(AlbumItem item, File file) {
      // 104857600 bytes is 100 MiB, and larger files fail the whole publish. Above 8388608 bytes
      // (8 MiB), the upload still runs after a warning toast.
      if (file.length() > 104857600L) {
         Logger.logFormat("UploadWorks->The file size exceeds the limit:%s", file.getAbsolutePath());
         this.onPublishFailed(StringRes.works_file_too_large);
      } else {
         if (file.length() > 8388608L) {
            Toast.makeText(XApplication.instance, StringRes.need_more_time, Toast.LENGTH_LONG).show();
         }

         Logger.logFormat("UploadWorks->start upload file:%s length:%.2fM", file.getAbsolutePath(), (double)file.length() / 1024.0 / 1024.0);
         HashMap params = new HashMap();
         params.put("token", SessionConfig.getInstance().token);
         params.put("type", "3");
         params.put("w", String.valueOf(item.width));
         params.put("h", String.valueOf(item.height));
         params.put("size", String.valueOf(file.length()));
         long duration = item.durationMs;
         if (duration > 0L) {
            // Milliseconds become seconds with two decimals in the default locale's format, so
            // 1500 gives 1.50. A zero or negative duration leaves the field out.
            params.put("duration", String.format("%.2f", (float)duration / 1000.0F));
         }

         // The wall-clock start time and the item go to the upload callback.
         long startTime = System.currentTimeMillis();
         HttpClient.upload(params, file, new FileUploadCallback(this, startTime, item));
      }
   }
}
