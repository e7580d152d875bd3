/*
 * Robolectric tests of the album, the media picker, the preview and the publishing screens, run
 * against the fake server held by AppStart and a fake MediaStore provider. Each test signs a user
 * in, fills the provider with media rows through addMedia, drives the screens by clicking their
 * views, and checks both the UI and the JSON the server stores. Started activities are not
 * launched by themselves: started() takes the intent from the queue, the test builds the activity,
 * and pick() hands the picker's result back, so picker() must run before pick().
 */
package x.xx.xxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.luban.CompressHandler;
import obfuscated.AlbumItem;
import obfuscated.CompressConfig;
import obfuscated.IdRes;
import obfuscated.MyProfileFragment;
import obfuscated.PathSource;
import obfuscated.ReadOnlyPreviewListener;
import obfuscated.UploadManager;
import obfuscated.UploadWorksManager;
import x.xx.xxx.activity.AddWorksActivity;
import x.xx.xxx.activity.AlbumActivity;
import x.xx.xxx.activity.MainActivity;
import x.xx.xxx.activity.MediaPreViewActivity;
import x.xx.xxx.activity.RechargeActivity;
import x.xx.xxx.albumlibrary.ImageSelectActivity;
import x.xx.xxx.application.XApplication;

/** J10 album, J11 picker, J12 preview, J25 publishing. */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    AppStart app;
    JSONObject user;
    MainActivity main;
    /**
     * This is the last date_added handed out; each addMedia call raises it, so every later row is
     * strictly newer.
     */
    long added;
    /**
     * picker() sets this and the next field, and pick() reads them, because delivering the result
     * needs the caller and the exact intent it sent.
     */
    Activity pickerCaller;
    Intent pickerIntent;

    @Before
    public void setUp() throws Exception {
        app = new AppStart();
        // These managers are static singletons, cleared here so upload state from one test never
        // carries into the next.
        UploadManager.instance = null;
        UploadWorksManager.instance = null;
        Robolectric.buildContentProvider(MediaProvider.class).create("media");
        // These are the fees the server reports: 5 to add media, 3 to remove a photo and 8 to
        // remove a video. The balances checked below are worked out from them.
        app.server.settings.put("addMediaMoney", 5).put("delPhotoMoney", 3).put("delVideoMoney", 8);
    }

    @After
    public void tearDown() {
        app.server.stop();
    }

    /** Signs alice in with this balance and album limit and starts the app. */
    void start(double balance, int albumLimit) throws Exception {
        user = app.server.addUser("alice", "pw", 0);
        user.put("balance", balance).put("albumLimit", albumLimit);
        start();
    }

    void start() throws Exception {
        // Caches the login result as settings before launch, then waits for the app to load the
        // user entity. Any server-side user data must be set on user before this call.
        app.cacheSettings(true, app.server.login(user));
        main = app.launch();
        assertTrue(AppStart.idleUntil(() -> XApplication.instance.userEntity != null));
    }

    void addMedia(String name, boolean video) throws Exception {
        addMedia(name, video, "Camera");
    }

    /** A picture (or a 3 s video) in this folder of the host's MediaStore, newer than the ones before it. */
    void addMedia(String name, boolean video, String folder) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("media " + name).getBytes());
        }
        ContentValues row = new ContentValues();
        row.put("_data", file.getPath());
        row.put("_display_name", name);
        // 1 and 3 are MediaStore's image and video media types; duration is in milliseconds, so
        // 3000 is the 3 s video.
        row.put("media_type", video ? 3 : 1);
        row.put("mime_type", video ? "video/mp4" : "image/jpeg");
        row.put("duration", video ? 3000 : 0);
        row.put("_size", file.length());
        // The counter is incremented before use, so the first row gets 1 and each later row is
        // newer.
        row.put("date_added", ++added);
        // The hash of the folder name is used as bucket id, so all rows of one folder share a
        // bucket, as real bucket ids do.
        row.put("bucket_id", String.valueOf(folder.hashCode()));
        row.put("bucket_display_name", folder);
        row.put("width", 300);
        row.put("height", 400);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Files.getContentUri("external"), row);
    }

    /** The next screen of this class started (by any activity), or null. */
    static Intent started(Activity from, Class<?> type) {
        // Drains the queue of started intents until one matches. Intents of other classes are
        // consumed, so a later call cannot find them.
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
        }
        return null;
    }

    /** The picker that caller started, once its grid shows every row. */
    ImageSelectActivity picker(Activity caller, int rows) {
        Intent intent = started(caller, ImageSelectActivity.class);
        ImageSelectActivity picker = Robolectric.buildActivity(ImageSelectActivity.class, intent).setup().get();
        pickerCaller = caller;
        pickerIntent = intent;
        // rows is the number of grid cells expected. Waiting for them lets the media query finish
        // before any cell is clicked.
        assertTrue(AppStart.idleUntil(() -> picker.imageGrid.getChildCount() == rows));
        return picker;
    }

    /** Taps the check buttons of these grid cells, confirms and hands the result to the caller. */
    void pick(ImageSelectActivity picker, int... cells) {
        for (int cell : cells) {
            picker.imageGrid.getChildAt(cell).findViewById(IdRes.checkButton).performClick();
        }
        picker.confirmButton.performClick();
        assertTrue(picker.isFinishing());
        // Delivers the picker's result code and intent to the caller's onActivityResult by hand.
        shadowOf(pickerCaller).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static List<?> albums(AlbumActivity album) {
        return album.albumAdapter.items;
    }

    /** An album item of alice's, stored on the server. */
    void albumItem(String name, int type, int status) throws Exception {
        // The stored file's URL serves as both path and url. A status of 1 marks an item as taken
        // down, which albumQuotaAndRemovalFee relies on.
        String url = app.server.putFile(name, name.getBytes());
        JSONArray albums = user.optJSONArray("albums");
        if (albums == null) {
            user.put("albums", albums = new JSONArray());
        }
        albums.put(new JSONObject().put("path", url).put("url", url).put("type", type).put("status", status)
                .put("width", 300).put("height", 400));
        // photoCount is kept equal to the album length, and that count includes taken-down items.
        user.put("photoCount", albums.length());
    }

    /**
     * J10: from the add cell of the profile's album strip, shown while the album is still empty, a
     * paid photo is added and removed again for the fee; an upload the balance can't pay is
     * refused, and the photo stays unadded.
     */
    @Test
    public void albumAddsAPaidPhotoAndRemovesItForTheFee() throws Exception {
        start(20, 3);
        addMedia("a.jpg", false);
        RecyclerView strip = MyProfileFragment.instance.headerHolder.albumRecycler;
        // An empty album strip shows one cell, the add cell, and its first child is the view that
        // takes the click.
        assertTrue(AppStart.idleUntil(() -> strip.getChildCount() == 1));
        ((ViewGroup) strip.getChildAt(0)).getChildAt(0).performClick();
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, started(main, AlbumActivity.class)).setup().get();
        assertEquals("Add photos or videos (5 coins each)", text(album.getWindow().getDecorView(), IdRes.addBtn));

        album.findViewById(IdRes.addBtn).performClick();
        // Picks the only grid cell, the a.jpg just added.
        pick(picker(album, 1), 0);
        assertTrue(AppStart.idleUntil(() -> albums(album).size() == 1 && !((AlbumItem) albums(album).get(0)).uploading));
        // Adding cost the 5-coin fee: 20 - 5 = 15.
        assertEquals(15.0, user.getDouble("balance"), 0);
        assertEquals("1 photos and videos", text(album.getWindow().getDecorView(), IdRes.photosTxt));

        // There are two children here, the one album item and one more cell, and clicking the item
        // at 0 asks to remove it.
        assertTrue(AppStart.idleUntil(() -> album.recyclerView.getChildCount() == 2));
        album.recyclerView.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(IdRes.confirmBtn).performClick();
        assertTrue(AppStart.idleUntil(() -> albums(album).isEmpty()));
        // Removal charged the photo fee of 3: 15 - 3 = 12.
        assertEquals(12.0, user.getDouble("balance"), 0);
        assertEquals(0, user.getJSONArray("albums").length());
        assertEquals("3", app.server.callParams.get(app.server.calls.lastIndexOf("media/d_photo")).getString("money"));

        // The server balance now sits below the 5-coin fee. The app learns of it only through the
        // loadUserInfo call below.
        user.put("balance", 4.0);
        album.findViewById(IdRes.addBtn).performClick();
        pick(picker(album, 1), 0);
        // The refused upload ends with the manager cleared. The picked item stays listed as
        // uploading while the server's album stays empty.
        assertTrue(AppStart.idleUntil(() -> UploadManager.instance == null));
        MyProfileFragment.instance.loadUserInfo();
        assertTrue(AppStart.idleUntil(() -> XApplication.instance.userEntity.balance == 4));
        assertEquals(1, albums(album).size());
        assertTrue(((AlbumItem) albums(album).get(0)).uploading);
        assertEquals(0, user.getJSONArray("albums").length());
    }

    /**
     * J10, J11: taken-down items leave room in the album and show the notice; the picker lists
     * only images and stops at the room left; a full album opens no picker; removing a paid item
     * with too little balance sends nothing and offers the recharge, and a removal the server
     * refuses keeps the item.
     */
    @Test
    public void albumQuotaAndRemovalFee() throws Exception {
        // User data is set before start(), so the app loads both stored items at sign-in.
        user = app.server.addUser("alice", "pw", 0);
        user.put("balance", 2).put("albumLimit", 3);
        // One normal item (status 0) and one taken-down item (status 1). With a limit of 3 only
        // the normal one uses room, which leaves 2.
        albumItem("paid.jpg", 1, 0);
        albumItem("down.jpg", 1, 1);
        start();
        addMedia("a.jpg", false);
        // The video row sits among the images, but the picker opened from the album leaves it out,
        // so only 3 rows show.
        addMedia("clip.mp4", true);
        addMedia("b.jpg", false);
        addMedia("c.jpg", false);
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        assertEquals(View.VISIBLE, album.findViewById(IdRes.delMsgTxt).getVisibility());

        album.findViewById(IdRes.addBtn).performClick();
        ImageSelectActivity picker = picker(album, 3);
        // All three image cells are checked, but only 2 are kept, the room left, and the third
        // cell is then masked as disabled.
        for (int cell = 0; cell < 3; cell++) {
            picker.imageGrid.getChildAt(cell).findViewById(IdRes.checkButton).performClick();
        }
        assertEquals(2, picker.selectionManager.selectedItems.size());
        assertTrue(AppStart.idleUntil(() -> picker.imageGrid.getChildAt(2).findViewById(IdRes.disabledMask).getVisibility() == View.VISIBLE));

        // A limit of 1 with one counted item makes the album full, so the add button only shows a
        // toast and starts no picker.
        XApplication.instance.userEntity.albumLimit = 1;
        album.findViewById(IdRes.addBtn).performClick();
        assertEquals(album.getString(R.string.not_more_album), ShadowToast.getTextOfLatestToast());
        assertNull(started(album, ImageSelectActivity.class));

        // There are three children here: the two stored items and one more cell.
        assertTrue(AppStart.idleUntil(() -> album.recyclerView.getChildCount() == 3));
        // Removing item 0 costs 3 but the balance is 2, so the app shows the not-enough-balance
        // tip instead of calling the server, and confirming the tip opens recharge.
        album.recyclerView.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(IdRes.confirmBtn).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals(album.getString(R.string.not_balance), text(tip.getWindow().getDecorView(), IdRes.msgText));
        tip.findViewById(IdRes.confirmBtn).performClick();
        assertNotNull(started(album, RechargeActivity.class));
        assertFalse(app.server.calls.contains("media/d_photo"));

        // The balance is raised only in the app. The server still records 2, so the removal fails
        // with the del_failed toast and both items remain.
        XApplication.instance.userEntity.balance = 10;
        album.recyclerView.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(IdRes.confirmBtn).performClick();
        assertTrue(AppStart.idleUntil(() -> album.getString(R.string.del_failed).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(2, albums(album).size());
    }

    /** The publishing screen, opened by the main tab bar's add tab. */
    AddWorksActivity openAddWorks() {
        // The add tab of the main tab bar starts the publishing screen, which is then built from
        // the intent it started.
        main.findViewById(IdRes.tabAddLayout).performClick();
        return Robolectric.buildActivity(AddWorksActivity.class, started(main, AddWorksActivity.class)).setup().get();
    }

    /** The publishing screen with its picker confirmed on these cells and the files readied. */
    AddWorksActivity addWorks(int rows, int... cells) {
        AddWorksActivity add = openAddWorks();
        pick(picker(add, rows), cells);
        // Waits until the manager tracks one progress entry per picked cell.
        UploadWorksManager manager = UploadWorksManager.getInstance();
        assertTrue(AppStart.idleUntil(() -> manager.progressByKey.size() == cells.length));
        return add;
    }

    /** J25, J11: two images picked from the host's MediaStore, text with a #topic and a price are published and show in the my-profile grid. */
    @Test
    public void publishesPickedImagesWithTextTopicAndPrice() throws Exception {
        start(0, 0);
        addMedia("a.jpg", false);
        addMedia("clip.mp4", true);
        addMedia("b.jpg", false);
        // Cells 0 and 2 are the two images, because the video row lies between them by date
        // whichever way the grid sorts.
        AddWorksActivity add = addWorks(3, 0, 2);
        // The adapter has one entry more than the picked media. previewRemovesPickedMedia finds
        // the same with one pick, which gives 2 entries.
        assertEquals(3, add.mediaAdapter.getItemCount());
        // The topic button starts the text with '#', so the typed words become '#sea at dusk' and
        // the topic ends at the first space.
        add.findViewById(IdRes.topicText).performClick();
        add.editText.append("sea at dusk");
        // The progress of the price bar becomes the work's price, 12.
        add.moneyBar.setProgress(12);
        add.findViewById(IdRes.pushBtn).performClick();
        assertTrue(add.isFinishing());

        assertTrue(AppStart.idleUntil(() -> MyProfileFragment.instance.worksAdapter.items.size() == 1));
        JSONObject work = app.server.works.values().iterator().next();
        assertEquals("#sea at dusk", work.getString("content"));
        assertEquals("[\"sea\"]", work.getJSONArray("topics").toString());
        assertEquals(12, work.getInt("price"));
        assertEquals(2, work.getJSONArray("albumItems").length());
        assertFalse(work.getBoolean("isVideo"));
        assertEquals(user.getString("uid"), work.getString("uid"));
        assertEquals(add.getString(R.string.upload_works_success), ShadowToast.getTextOfLatestToast());
    }

    /** J25: a #topic being typed lists the works' topics that begin with it, most used first; a pick completes it. */
    @Test
    public void topicSuggestionsCompleteTheTypedTopic() throws Exception {
        start(0, 0);
        AddWorksActivity add = openAddWorks();
        // The four stored works count sea twice and seal and sky once each. Typing '#se' must list
        // sea, then seal, and leave out sky.
        for (String topic : new String[] {"seal", "sea", "sky", "sea"}) {
            String id = app.server.newId();
            // The write holds the lock of the works map, so it does not interleave with other code
            // that locks the same map.
            synchronized (app.server.works) {
                app.server.works.put(id, new JSONObject().put("id", id).put("uid", user.getString("uid")).put("topics", new JSONArray().put(topic)));
            }
        }
        add.editText.append("At #se");
        assertTrue(AppStart.idleUntil(() -> add.topicRecycler.getVisibility() == View.VISIBLE && add.topicRecycler.getChildCount() == 2));
        View first = add.topicRecycler.getChildAt(0);
        assertEquals("#sea", text(first, IdRes.topicText));
        assertEquals("2", text(first, IdRes.countText));
        first.performClick();
        // Picking a suggestion replaces the typed '#se' with the full topic and a trailing space,
        // then hides the list.
        assertEquals("At #sea ", add.editText.getText().toString());
        assertEquals(View.GONE, add.topicRecycler.getVisibility());
    }

    /** J11, J25: a picked image bars the video; a video picked alone is published as a video work, whose cover in the my-profile grid is the frame uploaded. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void publishesOneVideo() throws Exception {
        // Native graphics mode gives bitmaps real pixels, which the red cover check at the end
        // depends on.
        start(0, 0);
        addMedia("a.jpg", false);
        addMedia("clip.mp4", true);
        AddWorksActivity add = openAddWorks();
        ImageSelectActivity picker = picker(add, 2);
        // Cell 0 is the image and cell 1 the video, since picking cell 1 alone below yields a
        // video work. Checking both keeps only one, because images and a video are not mixed.
        picker.imageGrid.getChildAt(0).findViewById(IdRes.checkButton).performClick();
        picker.imageGrid.getChildAt(1).findViewById(IdRes.checkButton).performClick();
        assertEquals(1, picker.selectionManager.selectedItems.size());
        // Unchecks the image so that the video can be picked alone.
        picker.imageGrid.getChildAt(0).findViewById(IdRes.checkButton).performClick();
        pick(picker, 1);
        assertEquals(View.VISIBLE, add.videoLayout.getVisibility());
        assertTrue(AppStart.idleUntil(() -> UploadWorksManager.getInstance().progressByKey.size() == 1));
        Bitmap frame = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.RED);
        // Registers a red frame at time 0 for the pending work's file, so the cover uploaded with
        // the work is that frame.
        ShadowMediaMetadataRetriever.addFrame(UploadWorksManager.getInstance().pendingWork.path, 0, frame);
        add.findViewById(IdRes.pushBtn).performClick();

        assertTrue(AppStart.idleUntil(() -> app.server.works.size() == 1));
        JSONObject work = app.server.works.values().iterator().next();
        assertTrue(work.getBoolean("isVideo"));
        assertEquals(1, work.getJSONArray("albumItems").length());
        main.findViewById(IdRes.tabPersonLayout).performClick();
        RecyclerView grid = MyProfileFragment.instance.recyclerView;
        // Grid position 1 holds the new work's cell, and its cover pixel must be the red of the
        // frame registered above.
        assertTrue(AppStart.idleUntil(() -> grid.findViewHolderForAdapterPosition(1) != null));
        int cover = WorksTest.pixel(grid.findViewHolderForAdapterPosition(1).itemView.findViewById(IdRes.worksImg));
        assertTrue(Color.red(cover) > 200 && Color.green(cover) < 50 && Color.blue(cover) < 50);
    }

    /** Issue 24: with no external cache, a picture above the 100 KB the publishing screen allows is compressed into the app's cache folder. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void compressesWithoutExternalCache() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File image = new File(context.getFilesDir(), "noise.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Seeded random pixels make a 200 x 200 noise image (raw size 160,000 bytes) whose PNG
            // barely compresses and stays above the 100 KB limit.
            Bitmap.createBitmap(new Random(1).ints(200 * 200).toArray(), 200, 200, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // This context reports no external cache directory, so the compressor must choose another
        // folder.
        Context noExternalCache = new ContextWrapper(context) {
            @Override
            public File getExternalCacheDir() {
                return null;
            }
        };
        CompressConfig config = new CompressConfig();
        config.maxSizeKb = 100;
        File result = new CompressHandler(config).compressIfNeeded(noExternalCache, new PathSource(image.getPath()));
        // The compressed file lands directly in the internal cache directory.
        assertEquals(context.getCacheDir(), result.getParentFile());
    }

    /** J11: the folder list counts each folder's media; choosing a folder shows only its media. */
    @Test
    public void pickerShowsOneFolder() throws Exception {
        start(0, 0);
        addMedia("a.jpg", false);
        // Camera holds a.jpg and clip.mp4, and Screenshots holds shot.jpg.
        addMedia("shot.jpg", false, "Screenshots");
        addMedia("clip.mp4", true);
        AddWorksActivity add = openAddWorks();
        ImageSelectActivity picker = picker(add, 3);
        picker.findViewById(IdRes.selectFold).performClick();
        assertEquals(View.VISIBLE, picker.listParent.getVisibility());
        // There are three rows: row 0 counts all 3 media, then Camera with 2 and Screenshots with
        // 1.
        assertTrue(AppStart.idleUntil(() -> picker.folderList.getChildCount() == 3));
        assertEquals("Camera", text(picker.folderList.getChildAt(1), IdRes.folderNameTxt));
        assertEquals("2", text(picker.folderList.getChildAt(1), IdRes.folderCountTxt));
        assertEquals("3", text(picker.folderList.getChildAt(0), IdRes.folderCountTxt));

        // Choosing row 2 (Screenshots) narrows the grid to its one image and closes the folder
        // list.
        picker.folderList.performItemClick(picker.folderList.getChildAt(2), 2, 0);
        assertEquals("Screenshots", picker.folderName.getText().toString());
        assertTrue(AppStart.idleUntil(() -> picker.imageGrid.getCount() == 1));
        assertTrue(AppStart.idleUntil(() -> picker.listParent.getVisibility() == View.GONE));
    }

    /** J11: a camera photo handed back as the MediaStore row of the file it was given is returned and kept. */
    @Test
    public void cameraPhotoIsReturnedAndKept() throws Exception {
        start(0, 0);
        // Declaring a camera lets launchCamera go ahead. The picker opens with 0 rows because no
        // media exist.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature("android.hardware.camera", true);
        ImageSelectActivity picker = picker(openAddWorks(), 0);
        picker.launchCamera();
        Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
        // The camera app is played by the test, which writes the file at the path the picker gave
        // and inserts its images row.
        File photo = new File(picker.capturePhotoPath);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write("photo".getBytes());
        }
        ContentValues row = new ContentValues();
        row.put("_data", photo.getPath());
        // Inserting through the images URI gives .../images/media/<id>, a four-segment path that
        // MediaProvider answers with that single row.
        Uri uri = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(uri));
        assertTrue(picker.isFinishing());
        // The result lists exactly the URI the camera handed back, and the photo file is not
        // deleted.
        assertEquals(List.of(uri), shadowOf(picker).getResultIntent().getParcelableArrayListExtra(ImageSelectActivity.resultSelectionExtra));
        assertTrue(photo.exists());
    }

    /** J12: the picked video plays in the preview; removing it takes the publishing screen back to images. */
    @Test
    public void previewPlaysAndRemovesThePickedVideo() throws Exception {
        start(0, 0);
        addMedia("clip.mp4", true);
        // There is one row, picked at cell 0, and it is the video.
        AddWorksActivity add = addWorks(1, 0);
        add.videoImage.performClick();
        MediaPreViewActivity preview = Robolectric.buildActivity(MediaPreViewActivity.class,
                started(add, MediaPreViewActivity.class)).setup().get();
        assertTrue(AppStart.idleUntil(() -> preview.previewPager.getChildCount() == 1));
        ViewGroup page = (ViewGroup) preview.previewPager.getChildAt(0);
        // Child 1 of a page is its play control. Clicking it makes this page the playing video and
        // hides the control.
        page.getChildAt(1).performClick();
        assertEquals(page, preview.currentVideoView);
        assertEquals(View.GONE, page.getChildAt(1).getVisibility());

        // The header's right button removes the item shown. With the video gone the pending work
        // is cleared and the screen switches back to the image strip.
        preview.findViewById(IdRes.header_right_btn).performClick();
        assertTrue(preview.isFinishing());
        assertNull(UploadWorksManager.getInstance().pendingWork);
        assertEquals(View.GONE, add.videoLayout.getVisibility());
        assertEquals(View.VISIBLE, add.mediaRecycler.getVisibility());
    }

    /** J12: the picked images are previewed from the strip; removing one steps back, removing the last closes; a preview with nothing to show closes. */
    @Test
    public void previewRemovesPickedMedia() throws Exception {
        start(0, 0);
        addMedia("a.jpg", false);
        addMedia("b.jpg", false);
        AddWorksActivity add = addWorks(2, 0, 1);
        // There are three children here: the two picked images and one more cell.
        assertTrue(AppStart.idleUntil(() -> add.mediaRecycler.getChildCount() == 3));
        // Clicking strip entry 1 opens the preview on page 1.
        add.mediaRecycler.getChildAt(1).performClick();
        MediaPreViewActivity preview = Robolectric.buildActivity(MediaPreViewActivity.class,
                started(add, MediaPreViewActivity.class)).setup().get();
        assertTrue(AppStart.idleUntil(() -> preview.previewPager.getAdapter() != null));
        assertEquals(1, preview.previewPager.getCurrentItem());

        // Removing the current page steps back to page 0 and leaves 1 selected. Removing that last
        // one then closes the preview.
        preview.findViewById(IdRes.header_right_btn).performClick();
        assertEquals(1, UploadWorksManager.getInstance().selectedWorks.size());
        assertEquals(0, preview.currentIndex);
        assertEquals(2, add.mediaAdapter.getItemCount());
        preview.findViewById(IdRes.header_right_btn).performClick();
        assertTrue(preview.isFinishing());
        assertTrue(UploadWorksManager.getInstance().selectedWorks.isEmpty());

        // With a listener over an empty list, a preview that has nothing to show finishes at once.
        XApplication.instance.setOnMediaPreviewListener(new ReadOnlyPreviewListener(null, new ArrayList<>(), 0, 0));
        assertTrue(Robolectric.buildActivity(MediaPreViewActivity.class).setup().get().isFinishing());
    }

    /**
     * The host's MediaStore as the picker reads it: the files table of content://media/external,
     * and single rows under images/media/<id> and video/media/<id>.
     */
    public static final class MediaProvider extends ContentProvider {
        /**
         * The database is in memory (create(null)), and setUp builds a fresh provider each time,
         * so every test starts with an empty table.
         */
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // One files table serves every MediaStore URI, with the columns addMedia fills plus
            // title.
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                    + " title TEXT, media_type INTEGER, mime_type TEXT, duration INTEGER, _size INTEGER,"
                    + " date_added INTEGER, bucket_id TEXT, bucket_display_name TEXT, width INTEGER, height INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            List<String> path = uri.getPathSegments();
            if (!path.contains("file") && !path.contains("media")) {
                return new android.database.MatrixCursor(new String[]{"_id"});
            }
            // Four segments name a single row, so the trailing id replaces the caller's selection
            // and arguments.
            if (path.size() == 4) {
                selection = "_id = ?";
                args = new String[]{path.get(3)};
            }
            return db.query("files", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Appends the new row id to the given URI, or -1 if SQLite's insert fails. Every
            // insert goes to the same table whichever URI is used.
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("files", null, values)));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
