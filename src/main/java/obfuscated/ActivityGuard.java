/*
 * Static helpers used before the app's actions. They read the system display size once, check that
 * a screen is live, that a user is signed in and verified and that a network is up, and they
 * convert media data from the media store, durations, cover URLs, times and avatars for display.
 * Login and verification checks open another screen themselves when they fail, so callers only
 * stop on false.
 */
package obfuscated;

import android.text.format.DateUtils;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import x.xx.xxx.activity.EditProfileActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import x.xx.xxx.activity.LoginActivity;
import x.xx.xxx.application.XApplication;

/**
 * Screen measures and the checks that guard the app's actions: a live screen, a signed-in user, a
 * network.
 */
public abstract class ActivityGuard {
    public static final int screenWidth;
    public static final int screenHeight;
    public static final int screenWidthDp;

    static {
        // Read once when the class loads, from the system resources, so later rotation does not
        // update these values.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // Example: 1080 px at density 3.0 gives 360 dp; the cast truncates.
        screenWidthDp = (int) (metrics.widthPixels / metrics.density);
    }

    public static int dpToPx(float dp, Context context) {
        // Adding 0.5 rounds positive results to the nearest pixel. Example: 10 dp at density 2.75
        // is 27.5, which becomes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The context is an activity that is neither finishing nor destroyed.
     */
    public static boolean isActive(Context context) {
        // A context that is not itself an Activity, such as the application, always returns false.
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * A signed-in user may go on; without one the login screen opens instead.
     */
    public static boolean isAllowed(Activity activity) {
        // On false the login screen is already started, so the caller only has to stop.
        if (XApplication.checkAuthorized()) {
            return true;
        }
        activity.startActivity(new Intent(activity, LoginActivity.class));
        return false;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager or no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The name of a business type, 1 to 6; other values give "".
     */
    public static String getTypeString(Context context, int type) {
        int[] names = {StringRes.user_type1, StringRes.user_type2, StringRes.user_type3,
                StringRes.user_type4, StringRes.user_type5, StringRes.user_type6};
        // Example: type 3 gives user_type3; 0, 7 or a negative value gives "".
        return type >= 1 && type <= names.length ? context.getString(names[type - 1]) : "";
    }

    /**
     * A signed-in business user must have completed the profile (a work address) first; without
     * it a toast asks for it and the profile editor opens. Other users always pass.
     */
    public static boolean isVerified(Activity activity) {
        UserInfo user = XApplication.instance.userEntity;
        // No signed-in user passes too, so callers that need a user check isAllowed first.
        if (user == null || !user.isBusiness() || user.isVerified()) {
            return true;
        }
        Toast.makeText(activity, StringRes.complete_profile, Toast.LENGTH_LONG).show();
        activity.startActivity(new Intent(activity, EditProfileActivity.class));
        return false;
    }

    /**
     * A picked local file as an AlbumItem: path and localPath are the file's path (the upload
     * key), with its size, width, height, duration and whether it is a video, as far as the media
     * store knows them. A file URI gives its path only.
     */
    public static AlbumItem fromUri(Context context, Uri uri) {
        AlbumItem item = new AlbumItem();
        item.path = uri.getPath();
        String[] columns = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.WIDTH,
                MediaStore.MediaColumns.HEIGHT, MediaStore.MediaColumns.MIME_TYPE};
        // For a file URI or a failed query, path stays uri.getPath() and the size comes from the
        // file below.
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, columns, null, null, null)) {
                // Columns are read by their order in columns: 0 data path, 1 size, 2 width, 3
                // height, 4 MIME type.
                if (cursor != null && cursor.moveToFirst()) {
                    String data = cursor.getString(0);
                    if (data != null) {
                        item.path = data;
                    }
                    item.size = cursor.getLong(1);
                    item.width = cursor.getInt(2);
                    item.height = cursor.getInt(3);
                    String mime = cursor.getString(4);
                    item.isVideo = mime != null && mime.startsWith("video");
                }
            } catch (RuntimeException e) {
                Logger.log("fromUri: " + e.getMessage());
            }
        }
        // Duration takes a second query, made only when the MIME type said video.
        if (item.isVideo) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Video.VideoColumns.DURATION}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    item.durationMs = cursor.getLong(0);
                }
            } catch (RuntimeException e) {
                Logger.log("fromUri: " + e.getMessage());
            }
        }
        if (item.size == 0 && item.path != null) {
            // File.length gives 0 for a path that is not a readable file, so size can stay 0.
            item.size = new java.io.File(item.path).length();
        }
        item.localPath = item.path;
        return item;
    }


    /**
     * A media duration in milliseconds as minutes and seconds, e.g. 75000 gives "01:15".
     */
    public static String format(long durationMs) {
        long seconds = durationMs / 1000;
        // Minutes are not capped at 60: 3725000 ms is 3725 s, which gives "62:05".
        return String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The cover image of an uploaded video: the video URL with its extension replaced by ".jpg"
     * (".jpg" appended when the last path segment has none).
     */
    public static String toCoverUrl(String videoUrl) {
        int dot = videoUrl.lastIndexOf('.');
        // The dot counts only after the last '/'. "/v/a.mp4" gives "/v/a.jpg", while "/v.d/a" and
        // a URL without any dot get ".jpg" appended.
        return (dot > videoUrl.lastIndexOf('/') ? videoUrl.substring(0, dot) : videoUrl) + ".jpg";
    }

    /**
     * The app's cache directory, the root of the video cache (XVideoView keeps videos in /a/v).
     */
    public static String getCacheDir() {
        // Needs XApplication.instance to be set.
        return XApplication.instance.getCacheDir().getAbsolutePath();
    }


    /**
     * A time in epoch milliseconds relative to now, e.g. "5 minutes ago" or a date.
     */
    public static CharSequence formatTime(Context context, long timestamp) {
        // The span is measured from the current time when the call is made.
        return DateUtils.getRelativeTimeSpanString(context, timestamp);
    }

    /**
     * A user's avatar, cropped to the view; the default avatar while it loads or when there is none.
     */
    public static void loadAvatar(ImageView view, String url) {
        // Glide shows the placeholder until the image loads; an empty URL sets the default avatar
        // directly.
        if (AppUtils.isNotEmpty(url)) {
            Glide.with(view.getContext()).load(url).centerCrop().placeholder(DrawableIds.default_avatar).into(view);
        } else {
            view.setImageResource(DrawableIds.default_avatar);
        }
    }
}
