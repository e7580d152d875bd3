/*
 * Covers the works features of the app under Robolectric: the find feed, the work viewer, likes,
 * follows, comments, paid unlocks, donations, deletion, tag and liked-works grids, and video
 * playback. It also covers a few loader and media helper classes. Tests put works straight into
 * the test server's map with addWork, start the app signed in as one of two users, wait for the
 * feed fragment to hold the expected works, and then act on the ViewPager2 pages through
 * WorksViewHolder. Helpers make media in memory (single-colour PNGs, silent WAVs), poll the main
 * looper while real time passes for the player thread, and find confirm buttons in shown dialogs.
 * Native graphics mode gives bitmaps real pixels, so images are checked by the colour of their
 * centre pixel.
 */
package x.xx.xxx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaCodecInfo;
import android.media.MediaDrm;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Looper;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.datasource.ByteArrayDataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.extractor.DefaultExtractorInput;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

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
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import obfuscated.CachedBitmapLoader;
import obfuscated.CodecPerformance;
import obfuscated.CommentDialog;
import obfuscated.CommentListView;
import obfuscated.CommentViewHolder;
import obfuscated.IdRes;
import obfuscated.KeyStatusChangeListener;
import obfuscated.MainHomeFragment;
import obfuscated.MultiActionHandler;
import obfuscated.MyProfileFragment;
import obfuscated.OtherWorksRefreshListener;
import obfuscated.PerformancePointCoverage;
import obfuscated.ReferenceCleaner;
import obfuscated.RunnableTask;
import obfuscated.ResourceWeakReference;
import obfuscated.WorkItem;
import obfuscated.WorksViewHolder;
import x.xx.xxx.activity.FansActivity;
import x.xx.xxx.activity.MainActivity;
import x.xx.xxx.activity.OtherProfileActivity;
import x.xx.xxx.activity.OtherWorksActivity;
import x.xx.xxx.activity.WorksViewActivity;
import x.xx.xxx.application.XApplication;
import x.xx.xxx.view.video.XVideoView;

/** J14-J21 works: the feed, the viewer, likes, follows, comments, unlocks, donations, deletion, sharing; J23 lists. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorksTest {
    /**
     * Made anew for every test in setUp and stopped in tearDown.
     */
    AppStart app;
    /**
     * The author of most works; the third argument to addUser differs between the two users, and
     * nothing here reads that value back.
     */
    JSONObject alice;
    /**
     * The viewing user in most tests; his balance is set through feedOf before the app starts.
     */
    JSONObject bob;
    /**
     * Set by start; the feed, tab and confirm helpers all go through it.
     */
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        app = new AppStart();
        alice = app.server.addUser("alice", "pw", 1);
        bob = app.server.addUser("bob", "pw", 0);
    }

    @After
    public void tearDown() {
        app.server.stop();
    }

    /** Starts the app signed in as the user. */
    void start(JSONObject user) throws Exception {
        // Signs in on the server and stores the session settings before launch, so the app starts
        // already logged in as this user.
        app.cacheSettings(true, app.server.login(user));
        main = app.launch();
    }

    /** A PNG of one colour. */
    static byte[] png(int color) {
        // 40 pixels a side is enough for a centre pixel to be read back.
        return png(color, 40);
    }

    /** A square PNG of one colour, side pixels wide. */
    static byte[] png(int color, int side) {
        Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        // eraseColor fills every pixel, so any pixel read later is this colour.
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the colour survives compression exactly; the quality value of 100
        // does not matter for PNG.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** A WAV of silence, 8 kHz mono 16-bit: ExoPlayer plays PCM without a codec. */
    static byte[] wav(int seconds) {
        // 8000 samples a second at 2 bytes each: 16000 bytes a second, so 2 seconds is 32000 bytes
        // of data.
        int size = 8000 * 2 * seconds;
        // 44 bytes is the size of a canonical RIFF/WAVE header with one fmt chunk and one data
        // chunk; the buffer is zero-filled, which is silence in 16-bit PCM.
        ByteBuffer wav = ByteBuffer.allocate(44 + size).order(ByteOrder.LITTLE_ENDIAN);
        // The header fields in order: RIFF size 36 + data size, fmt chunk length 16, format 1
        // (PCM), 1 channel, 8000 Hz, byte rate 16000, block align 2, 16 bits per sample, then the
        // data chunk size.
        wav.put("RIFF".getBytes()).putInt(36 + size).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(size);
        return wav.array();
    }

    /** Runs the main looper with the clock moving (the player's thread waits on it) until the condition holds. */
    static boolean play(BooleanSupplier condition) {
        // Twenty seconds of real time at most, after which the last check of the condition is
        // returned and the caller's assertion fails.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each turn moves the looper's clock 10 ms and the 2 ms sleep gives the player's
            // thread real time to run; with only one of the two, playback would not move forward.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of dropping it, and the loop carries on
                // until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        return condition.getAsBoolean();
    }

    /** A work of the author kept on the server as works/add keeps one: its media stored encrypted. */
    JSONObject addWork(JSONObject author, String text, int price, String... names) throws Exception {
        JSONArray items = new JSONArray();
        for (String name : names) {
            // Every media URL points into the server's /x/ path under the given file name, which
            // must have been stored with putFile beforehand.
            String url = app.server.url() + "/x/" + name;
            // A name ending in .wav marks the item as video, since the tests use silent WAVs as
            // playable video.
            items.put(new JSONObject().put("path", url).put("url", url).put("isVideo", name.endsWith(".wav")));
        }
        String first = items.getJSONObject(0).getString("url");
        JSONObject work = new JSONObject().put("id", app.server.newId()).put("uid", author.getString("uid"))
                .put("userName", author.getString("name")).put("content", text).put("price", price)
                .put("isVideo", first.endsWith(".wav")).put("imageUrl", first).put("number", names.length)
                .put("albumItems", items).put("topics", new JSONArray(text.contains("#sea") ? "[\"sea\"]" : "[]"));
        // The map is locked while the work goes in, so this does not interleave with other code
        // holding the same lock.
        synchronized (app.server.works) {
            app.server.works.put(work.getString("id"), work);
        }
        return work;
    }

    /** The find page of the main tabs, once made. */
    MainHomeFragment feed() {
        // Returns null until the main activity has added the fragment, so callers test for null
        // before reading its works.
        return (MainHomeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MainHomeFragment).findFirst().orElse(null);
    }

    /** The pager's page at position, once laid out. */
    static WorksViewHolder page(ViewPager2 pager, int position) {
        // A ViewPager2 keeps its pages in a RecyclerView that is its first child, so pages are
        // found by adapter position there.
        RecyclerView list = (RecyclerView) pager.getChildAt(0);
        // Polls until the position is bound, so the returned holder is never null.
        assertTrue(AppStart.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null));
        return (WorksViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    /** The colour at the centre of the image view's bitmap, once Glide has set one. */
    static int pixel(ImageView view) {
        assertTrue(AppStart.idleUntil(() -> view.getDrawable() instanceof BitmapDrawable));
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The centre pixel avoids any edge rows a scaled or sampled bitmap might blend.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** J23, J14, issue 4: a tapped #tag in a work's text opens the tag's grid, which opens the viewer; the work's encrypted images show through the app's Glide loader. */
    @Test
    public void tagGridOpensViewerWithImages() throws Exception {
        app.server.putFile("red.png", png(Color.RED));
        app.server.putFile("blue.png", png(Color.BLUE));
        // Added first and without "#sea", so the feed lists two works but the tag grid must show
        // only one.
        addWork(alice, "elsewhere", 0, "blue.png");
        addWork(alice, "at the #sea", 0, "red.png", "blue.png");
        start(bob);
        main.findViewById(IdRes.tabFindLayout).performClick();
        assertTrue(AppStart.idleUntil(() -> feed() != null && feed().works.size() == 2));
        TextView text = page(feed().viewPager, 0).contentText;
        Layout layout = text.getLayout();
        // The x of the second character after the start of "#sea", so the tap lands inside the tag
        // rather than on its edge; the y is half the first line's bottom.
        float x = text.getTotalPaddingLeft() + layout.getPrimaryHorizontal(text.getText().toString().indexOf("#sea") + 2);
        float y = text.getTotalPaddingTop() + layout.getLineBottom(0) / 2f;
        // A down and an up event at the same point, 10 ms apart, make a tap on the text, which is
        // what opens the tag's grid.
        text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));

        OtherWorksActivity grid = Robolectric.buildActivity(OtherWorksActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(AppStart.idleUntil(() -> grid.worksItems.size() == 1));
        RecyclerView list = grid.worksList;
        assertTrue(AppStart.idleUntil(() -> list.getChildCount() == 1));
        // Red is the colour of the tagged work's first image, so this shows the grid cell decoded
        // that stored file.
        assertEquals(Color.RED, pixel((ImageView) list.getChildAt(0).findViewById(IdRes.worksImg)));

        list.getChildAt(0).performClick();
        Intent next = shadowOf(grid).getNextStartedActivity();
        assertEquals(WorksViewActivity.class.getName(), next.getComponent().getClassName());
        WorksViewActivity viewer = Robolectric.buildActivity(WorksViewActivity.class, next).setup().get();
        WorksViewHolder holder = page(viewer.viewPager, 0);
        assertEquals("@alice", holder.userNameText.getText().toString());
        // One indicator child per album item, two here.
        assertEquals(2, holder.indicatorLayout.getChildCount());
        RecyclerView images = (RecyclerView) holder.imagePager.getChildAt(0);
        assertTrue(AppStart.idleUntil(() -> images.getChildCount() > 0));
        assertEquals(Color.RED, pixel((ImageView) images.getChildAt(0)));
        viewer.findViewById(IdRes.backBtn).performClick();
        // Leaving the viewer clears the list of works it was given in XApplication.
        assertNull(XApplication.instance.viewWorksList);
    }

    /** Issue 23 (31): a grid cell bound anew to a work without images no longer shows the picture it had. */
    @Test
    public void gridCellOfAWorkWithoutImagesIsCleared() throws Exception {
        app.server.putFile("red.png", png(Color.RED));
        JSONObject work = addWork(alice, "at the #sea", 0, "red.png");
        start(bob);
        OtherWorksActivity grid = Robolectric.buildActivity(OtherWorksActivity.class,
                new Intent().putExtra("tag", "sea")).setup().get();
        RecyclerView list = grid.worksList;
        assertTrue(AppStart.idleUntil(() -> list.getChildCount() == 1));
        assertEquals(Color.RED, pixel((ImageView) list.getChildAt(0).findViewById(IdRes.worksImg)));
        synchronized (app.server.works) {
            // Emptied under the same lock addWork takes, so the server sees a work with no album
            // items on the next request.
            work.put("albumItems", new JSONArray());
        }
        new OtherWorksRefreshListener(grid).onRefresh();
        // After the refresh the same cell is bound again, and its image view must hold no drawable
        // instead of the red picture it had.
        assertTrue(AppStart.idleUntil(() -> list.getChildCount() == 1
                && ((ImageView) list.getChildAt(0).findViewById(IdRes.worksImg)).getDrawable() == null));
    }

    /** J23, J24: the my-profile header's liked works count lists the works liked; its fans count opens the fans list. */
    @Test
    public void likedWorksFromProfileHeader() throws Exception {
        app.server.putFile("red.png", png(Color.RED));
        String id = addWork(alice, "liked", 0, "red.png").getString("id");
        addWork(alice, "not liked", 0, "red.png");
        // A like is stored as "liker uid>work id"; seeding it directly makes the first work the
        // only one liked.
        app.server.likes.add(bob.getString("uid") + ">" + id);
        // The static instance is cleared so that the wait below sees the fragment of this launch
        // and not one left from an earlier test.
        MyProfileFragment.instance = null;
        start(bob);
        main.findViewById(IdRes.tabPersonLayout).performClick();
        assertTrue(AppStart.idleUntil(() -> MyProfileFragment.instance != null
                && "1".contentEquals(MyProfileFragment.instance.headerHolder.thirdCountTxt.getText())));
        MyProfileFragment.instance.headerHolder.thirdCountTxt.performClick();
        OtherWorksActivity liked = Robolectric.buildActivity(OtherWorksActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(AppStart.idleUntil(() -> liked.worksItems.size() == 1));
        assertEquals(id, ((WorkItem) liked.worksItems.get(0)).id);

        MyProfileFragment.instance.headerHolder.secondCountTxt.performClick();
        Intent fans = shadowOf(main).getNextStartedActivity();
        assertEquals(FansActivity.class.getName(), fans.getComponent().getClassName());
        assertEquals(bob.getString("uid"), fans.getStringExtra("uid"));
        // The fans list opens for the signed-in user with an index extra of 1; a missing extra
        // would read as the default 0 and fail.
        assertEquals(1, fans.getIntExtra("index", 0));
    }

    /** J14: a video work is downloaded, decrypted and played by ExoPlayer; the time text shows its length. */
    @Test
    public void videoWorkPlays() throws Exception {
        app.server.putFile("clip.wav", wav(2));
        addWork(alice, "a clip", 0, "clip.wav");
        start(bob);
        main.findViewById(IdRes.tabFindLayout).performClick();
        assertTrue(AppStart.idleUntil(() -> feed() != null && feed().works.size() == 1));
        XVideoView video = page(feed().viewPager, 0).videoView;
        video.performClick();
        // play, not idleUntil, because ExoPlayer runs on its own thread and needs the looper's
        // clock to move.
        assertTrue(play(() -> video.player.isPlaying()));
        // The two-second WAV shows as 00:02 in the total part of the time text.
        assertTrue(video.playbackTimeView.getText().toString().endsWith(" / 00:02"));
    }

    /** Issue 24: a video whose cache file holds the first bytes of the stored one is downloaded to the end: the cache file is then the stored file. */
    void assertResumedDownload(int cached) throws Exception {
        app.server.putFile("clip.wav", wav(2));
        // The bytes the server holds for the file, which the finished cache file must equal.
        byte[] stored = app.server.files.get("clip.wav");
        // The cache path a/v/ plus the file name is where the video's download is expected to be
        // cached.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a/v/clip.wav");
        file.getParentFile().mkdirs();
        // A partial cache file of the first cached bytes; with the two-second WAV of 32044 bytes,
        // 1000 leaves 31044 to fetch.
        Files.write(file.toPath(), Arrays.copyOf(stored, cached));
        addWork(alice, "a clip", 0, "clip.wav");
        XVideoView video = page(feedOf(0, 1).viewPager, 0).videoView;
        // A null downloader counts as done too, so the wait also ends when no download was
        // started.
        assertTrue(AppStart.idleUntil(() -> video.downloader == null || !video.downloader.downloading));
        assertArrayEquals(stored, Files.readAllBytes(file.toPath()));
    }

    /** Issue 24: a server that answers the resumed download with the whole file (200) starts the cache file anew. */
    @Test
    public void videoDownloadAnsweredWholeStartsAnew() throws Exception {
        // With this flag off the server answers a ranged request with the whole file, so the 1000
        // cached bytes must be replaced and not appended to.
        app.server.ranges = false;
        assertResumedDownload(1000);
    }

    /** Issue 24: a resumed download sent without a length still runs to the end. */
    @Test
    public void videoDownloadWithoutLength() throws Exception {
        // With this flag off the server sends no length for the response, so the download has to
        // run until the stream ends.
        app.server.lengths = false;
        assertResumedDownload(1);
    }

    /** Issue 24: the image loader samples a large picture down toward the requested size, reading its bounds from the decrypted file. */
    @Test
    public void imageLoaderSamplesLargePictures() throws Exception {
        // 800 pixels a side requested at 100 by 100 gives a width of 100, a sample size of 8.
        String url = app.server.putFile("big.png", png(Color.RED, 800));
        Bitmap[] loaded = new Bitmap[1];
        // The result is read right after loadData returns, so the test relies on the callback
        // being made before the call returns; a failure leaves loaded[0] null.
        new CachedBitmapLoader(RuntimeEnvironment.getApplication(), url, 100, 100).loadData(Priority.NORMAL, new DataFetcher.DataCallback<Object>() {
            @Override
            public void onDataReady(Object data) {
                loaded[0] = (Bitmap) data;
            }

            @Override
            public void onLoadFailed(Exception e) {
            }
        });
        assertEquals(100, loaded[0].getWidth());
    }

    /**
     * Issue 24, media3 copies: an ignored set of performance points stays ignored on the next query
     * (0, not 1); DRM key statuses reach the listener; a five-byte EBML number keeps its high bits.
     */
    @Test
    public void mediaCopiesKeepTheirResults() throws Exception {
        MediaFormat avc = new MediaFormat();
        avc.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC);
        MediaCodecInfo.VideoCapabilities caps = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(avc)
                .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[0]).setColorFormats(new int[0]).build().getVideoCapabilities();
        // The capabilities are given a single point of 640 by 360 at 30 fps, which does not cover
        // 1920 by 1080 at 30.
        ReflectionHelpers.setField(caps, "mPerformancePoints", List.of(new MediaCodecInfo.VideoCapabilities.PerformancePoint(640, 360, 30)));
        // The static flag is reset in finally, so a failed assertion does not carry it into other
        // tests.
        PerformancePointCoverage.shouldIgnorePerformancePoints = true;
        try {
            assertEquals(0, CodecPerformance.areResolutionAndFrameRateCovered(caps, 1920, 1080, 30));
        } finally {
            PerformancePointCoverage.shouldIgnorePerformancePoints = null;
        }

        List<ExoMediaDrm.KeyStatus> statuses = new ArrayList<>();
        // The KeyStatus constructor is not public, so it is called by reflection with key id 7 and
        // a usable status.
        MediaDrm.KeyStatus usable = ReflectionHelpers.callConstructor(MediaDrm.KeyStatus.class,
                ClassParameter.from(byte[].class, new byte[]{7}), ClassParameter.from(int.class, MediaDrm.KeyStatus.STATUS_USABLE));
        // The status list reaches the lambda as ExoMediaDrm key statuses, and the key id must come
        // through unchanged.
        new KeyStatusChangeListener(null, (drm, session, keys, hasNewUsableKey) -> statuses.addAll(keys))
                .onKeyStatusChange(null, new byte[]{1}, List.of(usable), true);
        assertArrayEquals(new byte[]{7}, statuses.get(0).getKeyId());

        // The lead byte 0x08 marks a five-byte EBML number whose marker byte adds no value bits,
        // so the value is the four 0xFF bytes: 4294967295, too large for an int.
        ByteArrayDataSource data = new ByteArrayDataSource(new byte[]{0x08, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF});
        // The data source must be opened before the extractor input reads from it.
        data.open(new DataSpec(Uri.EMPTY));
        assertEquals(0xFFFFFFFFL, new MultiActionHandler(4).readUint(new DefaultExtractorInput(data, 0, 5)));
    }

    /** J14: the find page shows the works feed page by page; a work's author opens his profile. */
    @Test
    public void feedPagesAndOpensAuthor() throws Exception {
        app.server.putFile("red.png", png(Color.RED));
        for (int i = 0; i < 52; i++) {
            // 52 works: one page of 50 and two more; the last one added shows first.
            addWork(alice, "work " + i, 0, "red.png");
        }
        start(bob);
        assertTrue(AppStart.idleUntil(() -> feed() != null && feed().works.size() == 50));
        MainHomeFragment feed = feed();
        assertEquals("work 51", page(feed.viewPager, 0).contentText.getText().toString());

        // Moving near the end of the first page makes the feed load the next page, which brings
        // the count to 52.
        feed.viewPager.setCurrentItem(48, false);
        assertTrue(AppStart.idleUntil(() -> feed.works.size() == 52));
        page(feed.viewPager, 48).avatar.performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(OtherProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(alice.getString("uid"), profile.getStringExtra("uid"));
    }

    /** Issue 23 (27): a feed page bound anew keeps one page listener, so an image page change marks each indicator bar once. */
    @Test
    public void pageShownAgainMarksItsBarsOnce() throws Exception {
        app.server.putFile("red.png", png(Color.RED));
        for (int i = 0; i < 5; i++) {
            addWork(alice, "work " + i, 0, "red.png", "red.png");
        }
        // Five works, each with two images, so every page has two indicator bars and the pager can
        // be moved through several pages.
        WorksViewHolder page = shownAgain(feedOf(0, 5));
        int[] marks = {0};
        // An extra bar that counts calls to setSelected; a second page listener left over from the
        // earlier binding would make the count 2.
        page.indicatorLayout.addView(new View(main) {
            @Override
            public void setSelected(boolean selected) {
                marks[0]++;
                super.setSelected(selected);
            }
        });
        page.imagePager.setCurrentItem(1, false);
        assertEquals(1, marks[0]);
    }

    /** Issue 23 (17): the image cache's reference cleaner thread ends once interrupted. */
    @Test
    public void referenceCleanerEndsWhenInterrupted() throws Exception {
        // The cleanup does nothing, so the test only measures whether the thread's loop ends on
        // interrupt.
        Thread cleaner = new Thread(new RunnableTask(11, new ReferenceCleaner() {
            @Override
            public void cleanUp(ResourceWeakReference ref) {
            }
        }));
        // Daemon, so a thread that never ends does not keep the test JVM alive after the failed
        // assertion.
        cleaner.setDaemon(true);
        cleaner.start();
        cleaner.interrupt();
        cleaner.join(5_000);
        assertFalse(cleaner.isAlive());
    }

    /** Starts the app signed in as bob with this balance, on the find page showing the works. */
    MainHomeFragment feedOf(double balance, int works) throws Exception {
        // Set before start so the loaded user info carries this balance.
        bob.put("balance", balance);
        start(bob);
        main.findViewById(IdRes.tabFindLayout).performClick();
        // Waits for both the user info, which unlocks and donations check, and the expected number
        // of works in the feed.
        assertTrue(AppStart.idleUntil(() -> XApplication.instance.userEntity != null && feed() != null
                && feed().works.size() == works));
        return feed();
    }

    /** Taps the confirm button of the newest showing dialog that has one, once there is one. */
    static void confirm() {
        assertTrue(AppStart.idleUntil(() -> confirmButton() != null));
        confirmButton().performClick();
    }

    static View confirmButton() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Newest dialog first, so the confirm button of the most recent prompt wins over one
        // behind it.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            // Dismissed dialogs stay in the shown list, so only ones still showing are searched.
            View button = dialogs.get(i).isShowing() ? dialogs.get(i).findViewById(IdRes.confirmBtn) : null;
            if (button != null) {
                return button;
            }
        }
        return null;
    }

    /** The feed's first page once shown again: the feed paged to its last work and back, which binds it anew. */
    static WorksViewHolder shownAgain(MainHomeFragment feed) {
        // Each page is waited for in turn, so the pager really passes through every page before
        // coming back and the first page's holder is bound again.
        for (int i = 1; i < feed.works.size(); i++) {
            feed.viewPager.setCurrentItem(i, false);
            page(feed.viewPager, i);
        }
        feed.viewPager.setCurrentItem(0, false);
        return page(feed.viewPager, 0);
    }

    /** J15, J16: like and unlike a work, its count following when the page is shown again; follow its author, whose follow button then stays gone. */
    @Test
    public void likeAndFollow() throws Exception {
        app.server.putFile("red.png", png(Color.RED));
        for (int i = 0; i < 3; i++) {
            addWork(alice, "other " + i, 0, "red.png");
        }
        // Added last, so this is the newest work and the first page of the feed.
        String id = addWork(alice, "hers", 0, "red.png").getString("id");
        MainHomeFragment feed = feedOf(0, 4);
        WorksViewHolder page = page(feed.viewPager, 0);
        // The server keeps likes as "liker uid>work id".
        String like = bob.getString("uid") + ">" + id;
        assertEquals("0", page.likeCountView.getText().toString());

        page.likeButton.performClick();
        assertTrue(AppStart.idleUntil(() -> app.server.likes.contains(like)));
        // The count is checked on a rebound page, so it comes from the server's work data and not
        // only from the click's local update.
        page = shownAgain(feed);
        assertEquals("1", page.likeCountView.getText().toString());
        page.likeButton.performClick();
        assertTrue(AppStart.idleUntil(() -> !app.server.likes.contains(like)));
        page = shownAgain(feed);
        assertEquals("0", page.likeCountView.getText().toString());

        // The hide button is the follow button here; it disappears at once on the click, before
        // the server has recorded the follow.
        page.hideButton.performClick();
        assertEquals(View.GONE, page.hideButton.getVisibility());
        assertTrue(AppStart.idleUntil(() -> app.server.follows.contains(bob.optString("uid") + ">" + alice.optString("uid"))));
        // After rebinding, the author is already followed, so the button is bound invisible
        // instead of shown.
        assertEquals(View.INVISIBLE, shownAgain(feed).hideButton.getVisibility());
    }

    /** The comment row at position, once laid out. */
    static CommentViewHolder row(CommentListView list, int position) {
        // Scrolling first makes the row bound even when it lies off screen.
        list.recyclerView.scrollToPosition(position);
        assertTrue(AppStart.idleUntil(() -> list.recyclerView.findViewHolderForAdapterPosition(position) != null));
        return (CommentViewHolder) list.recyclerView.findViewHolderForAdapterPosition(position);
    }

    /** The writer (subtitle) and the text of the comment row at position. */
    static String rowText(CommentListView list, int position) {
        CommentViewHolder row = row(list, position);
        return row.subtitleText.getText() + ": " + row.contentText.getText();
    }

    /** J17: a work's comments load page by page; a comment written goes on top of them, and so does a reply, each row naming its writer and a reply the user it answers. */
    @Test
    public void commentOnWork() throws Exception {
        app.server.putFile("red.png", png(Color.RED));
        String id = addWork(alice, "hers", 0, "red.png").getString("id");
        // A copy-on-write list, so reads of the list stay valid while comments are added to it.
        List<JSONObject> comments = new CopyOnWriteArrayList<>();
        for (int i = 0; i < 52; i++) {
            comments.add(new JSONObject().put("subtitle", "alice").put("userName", "alice").put("content", "comment " + i));
        }
        // The second comment answers a third user, so its row is shown with that reply prefix.
        comments.get(1).put("replyToName", "carol");
        app.server.workComments.put(id, comments);
        MainHomeFragment feed = feedOf(0, 1);
        page(feed.viewPager, 0).commentButton.performClick();
        CommentListView list = feed.adapter.commentListView;
        // The first page holds 50 of the 52 comments, and scrolling to the 50th row loads the
        // other two.
        assertTrue(AppStart.idleUntil(() -> list.comments.size() == 50));
        list.recyclerView.scrollToPosition(49);
        assertTrue(AppStart.idleUntil(() -> list.comments.size() == 52));

        list.findViewById(IdRes.inputCommentLayout).performClick();
        // The input dialog is added as the last child of the adapter's root layout, so it is found
        // there and not among shown dialogs.
        CommentDialog input = (CommentDialog) feed.adapter.rootLayout.getChildAt(feed.adapter.rootLayout.getChildCount() - 1);
        ((EditText) input.inputEdit).setText("nice view");
        input.findViewById(IdRes.sendBtn).performClick();
        assertTrue(AppStart.idleUntil(() -> list.comments.size() == 53));
        assertEquals("bob: nice view", rowText(list, 0));

        // Row 1 is the first seeded comment, by alice, now below the new one, so the reply is
        // addressed to her.
        row(list, 1).itemView.performClick();
        CommentDialog reply = (CommentDialog) feed.adapter.rootLayout.getChildAt(feed.adapter.rootLayout.getChildCount() - 1);
        assertEquals("Reply@alice", ((EditText) reply.inputEdit).getHint().toString());
        ((EditText) reply.inputEdit).setText("thanks");
        reply.findViewById(IdRes.sendBtn).performClick();
        assertTrue(AppStart.idleUntil(() -> list.comments.size() == 54));
        // Reply text is the "Reply@" prefix, the user answered, a full-width colon and the text.
        assertEquals("bob: Reply@alice：thanks", rowText(list, 0));

        list.findViewById(IdRes.closeBtn).performClick();
        page(feed.viewPager, 0).commentButton.performClick();
        CommentListView again = feed.adapter.commentListView;
        // Reopening loads the first page from the server: the two new comments lead, then the
        // seeded ones in their stored order.
        assertTrue(AppStart.idleUntil(() -> again.comments.size() == 50));
        assertEquals("bob: Reply@alice：thanks", rowText(again, 0));
        assertEquals("bob: nice view", rowText(again, 1));
        assertEquals("alice: comment 0", rowText(again, 2));
        assertEquals("alice: Reply@carol：comment 1", rowText(again, 3));
    }

    /** J18: unlocking a paid work is refused while the balance is short, then pays the author and opens it. */
    @Test
    public void unlockNeedsBalance() throws Exception {
        app.server.putFile("red.png", png(Color.RED));
        // Two images, so the image pager would have more than one page; it stays disabled while
        // the work is locked.
        addWork(alice, "paid", 10, "red.png", "red.png");
        MainHomeFragment feed = feedOf(5, 1);
        WorksViewHolder page = page(feed.viewPager, 0);
        assertFalse(page.imagePager.isEnabled());

        page.unlockLayout.performClick();
        confirm();
        // Balance 5 is short of the price 10, so the refusal comes before any payment request, as
        // the empty call log below shows.
        assertEquals(main.getString(R.string.not_balance), ShadowToast.getTextOfLatestToast());
        assertFalse(app.server.calls.contains("donate/d"));

        bob.put("balance", 25.0);
        // Reloads user info so the cached balance picks up the new server value of 25.
        MyProfileFragment.instance.loadUserInfo();
        assertTrue(AppStart.idleUntil(() -> XApplication.instance.userEntity.balance == 25));
        page.unlockLayout.performClick();
        confirm();
        assertTrue(AppStart.idleUntil(() -> page(feed.viewPager, 0).unlockLayout.getVisibility() == View.GONE));
        assertTrue(page(feed.viewPager, 0).imagePager.isEnabled());
        // 25 - 10 = 15 for the payer; the author started at 0 and gains the full price.
        assertEquals(15.0, bob.getDouble("balance"), 0);
        assertEquals(10.0, alice.getDouble("balance"), 0);
    }

    /** J18: a locked video plays its first five seconds only: a seek beyond them goes back to the start. */
    @Test
    public void lockedVideoStopsAtFiveSeconds() throws Exception {
        // Ten seconds of audio, so there is playback past the five-second limit to seek into.
        app.server.putFile("clip.wav", wav(10));
        addWork(alice, "paid clip", 10, "clip.wav");
        XVideoView video = page(feedOf(0, 1).viewPager, 0).videoView;
        video.performClick();
        assertTrue(play(() -> video.player.isPlaying()));
        // A second tap before the seek; playing was already shown true above.
        video.performClick();
        video.progressBar.setProgress(6000);
        // The seek is applied when the tracking touch ends, so the listener is called by hand
        // after setting the progress.
        shadowOf(video.progressBar).getOnSeekBarChangeListener().onStopTrackingTouch(video.progressBar);
        // Polled with play, since the position changes on the player's thread.
        assertTrue(play(() -> video.player.getCurrentPosition() == 0));
    }

    /** J19, J23: a donation the balance does not cover is refused; one it covers pays the author, and the work is listed among the donated ones. */
    @Test
    public void donateToWork() throws Exception {
        app.server.putFile("red.png", png(Color.RED));
        addWork(alice, "hers", 0, "red.png");
        page(feedOf(20, 1).viewPager, 0).shareButton.performClick();

        // This preset is more than the balance of 20, so it is refused at once with no server
        // reply to wait for.
        main.findViewById(IdRes.dCountView6).performClick();
        assertEquals(main.getString(R.string.not_balance), ShadowToast.getTextOfLatestToast());
        main.findViewById(IdRes.dCountView2).performClick();
        assertTrue(AppStart.idleUntil(() -> main.getString(R.string.donate_success_msg).equals(ShadowToast.getTextOfLatestToast())));
        // The covered preset moves 12: the payer goes from 20 to 8 and the author from 0 to 12.
        assertEquals(8.0, bob.getDouble("balance"), 0);
        assertEquals(12.0, alice.getDouble("balance"), 0);

        OtherWorksActivity donated = Robolectric.buildActivity(OtherWorksActivity.class,
                new Intent().putExtra("isMyDonateWorks", true)).setup().get();
        assertTrue(AppStart.idleUntil(() -> donated.worksItems.size() == 1));
    }

    /** J20: only one's own work has the delete button; deleting it takes it off the server and the feed. */
    @Test
    public void deleteOwnWork() throws Exception {
        app.server.putFile("red.png", png(Color.RED));
        // Added first, so the user's own work is the second page of the feed and the other
        // author's the first.
        String mine = addWork(bob, "mine", 0, "red.png").getString("id");
        addWork(alice, "hers", 0, "red.png");
        MainHomeFragment feed = feedOf(0, 2);
        assertEquals(View.GONE, page(feed.viewPager, 0).deleteButton.getVisibility());
        feed.viewPager.setCurrentItem(1, false);
        WorksViewHolder own = page(feed.viewPager, 1);
        assertEquals(View.VISIBLE, own.deleteButton.getVisibility());

        own.deleteButton.performClick();
        confirm();
        // The feed drops the work only after the server call, and the server map no longer has its
        // id.
        assertTrue(AppStart.idleUntil(() -> feed.works.size() == 1));
        assertFalse(app.server.works.containsKey(mine));
    }
}
