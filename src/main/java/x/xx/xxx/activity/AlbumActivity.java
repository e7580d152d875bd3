/*
 * Shows the user's albums in a two-column grid and lets them add photos to them. refreshAlbumList
 * rebuilds the list from the application's userEntity and installs a new adapter on each call. It
 * also shows a notice when any album has status 1. Photos picked in the image selector (request
 * code 300) are appended locally and queued in UploadManager, which is then started once for the
 * whole batch.
 */
package x.xx.xxx.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

import obfuscated.ActivityGuard;
import obfuscated.AlbumHost;
import obfuscated.AlbumEditAdapter;
import obfuscated.AlbumItem;
import obfuscated.AppConfig;
import obfuscated.BaseActivity;
import obfuscated.ButtonClickListener;
import obfuscated.GridSpacingDecoration;
import obfuscated.IdRes;
import obfuscated.LayoutRes;
import obfuscated.StringRes;
import obfuscated.UploadManager;
import obfuscated.UserInfo;

import x.xx.xxx.albumlibrary.ImageSelectActivity;
import x.xx.xxx.application.XApplication;
import x.xx.xxx.view.HeaderView;

public class AlbumActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

    public RecyclerView recyclerView;
    public ArrayList albumList;
    public AlbumEditAdapter albumAdapter;
    /**
     * Created once and given to every adapter that refreshAlbumList builds.
     */
    public final AlbumHost albumClickListener = new AlbumHost(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_album);
        HeaderView headerView = (HeaderView)findViewById(IdRes.headerView);
        headerView.setTitle(StringRes.manage_album);
        recyclerView = (RecyclerView)findViewById(IdRes.recyclerView);
        // recyclerView must already be found here, because refreshAlbumList sets the adapter on
        // it.
        refreshAlbumList();
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        // The spacing decoration is set up for the same span count, 2, as the grid manager.
        recyclerView.addItemDecoration(new GridSpacingDecoration(2, ActivityGuard.dpToPx(10.0F, this), 0)); // 边间空隙
        Button button = (Button)findViewById(IdRes.addBtn);
        button.setOnClickListener(new ButtonClickListener(7, this));
        button.setText(String.format(getString(StringRes.add_album_5), AppConfig.getInstance().addMediaMoney));
    }

    public final void refreshAlbumList() {
        UserInfo userInfo = XApplication.instance.userEntity;
        // albumList is created once and then cleared and refilled on each call. Null or empty
        // userInfo.albums leaves it empty.
        if (albumList == null) {
            albumList = new ArrayList();
        }
        albumList.clear();
        if (userInfo.albums != null && userInfo.albums.size() > 0) {
            albumList.addAll(userInfo.albums);
        }
        // A new adapter is built on every refresh instead of notifying the old one.
        albumAdapter = new AlbumEditAdapter(this, albumList, albumClickListener);
        recyclerView.setAdapter(albumAdapter);
        ((TextView)findViewById(IdRes.photosTxt)).setText(String.format(getString(StringRes.photos_msg), userInfo.photoCount));
        boolean lockMessage = false;
        if (userInfo.albums != null && userInfo.albums.size() > 0) {
            Iterator iterator = userInfo.albums.iterator();
            // The loop stops at the first album whose status is 1. For statuses [0, 1, 0], it
            // skips the first, sets lockMessage at the second and breaks, so delMsgTxt is shown.
            while (true) {
                if (iterator.hasNext()) {
                    if (((AlbumItem) iterator.next()).status != 1) continue;
                    lockMessage = true;
                }
                break;
            }
        }
        findViewById(IdRes.delMsgTxt).setVisibility(lockMessage ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (requestCode == 300 && resultCode == RESULT_OK) {
            if (data == null) return;
            ArrayList parcelableExtra = data.getParcelableArrayListExtra(ImageSelectActivity.resultSelectionExtra);
            if (parcelableExtra != null && parcelableExtra.size() > 0) {
                ArrayList list = new ArrayList();
                for (int i = 0; i < parcelableExtra.size(); i++) {
                    AlbumItem info = ActivityGuard.fromUri(this, (Uri)parcelableExtra.get(i));
                    info.setUri((Uri) parcelableExtra.get(i));
                    info.setSourceType(2);
                    // Until the album is reloaded, the grid shows it from localPath as uploading.
                    info.uploading = true;
                    list.add(info);
                    UploadManager.getInstance().items.add(info);
                    // Every picked item is added to UploadManager's items and passed to upload()
                    // one at a time. startUpload is then called only once, after the loop.
                    UploadManager.getInstance().upload(info);
                }
                // Only the local list changes here; userEntity.albums is not touched.
                albumList.addAll(list);
                albumAdapter.notifyDataSetChanged();
                UploadManager.getInstance().startUpload(null);
            }
        }
    }
}
