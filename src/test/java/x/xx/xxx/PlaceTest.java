/*
 * Tests the location report and the home page's nearby and ranking list against AppServer.
 * Geocoder lookups always answer through FoundAddress. setUp builds a new AppStart and resets the
 * locality, and tearDown stops the server. Helpers then sign in, set the device's last known GPS
 * position, answer the home page's permission request, and measure the list so its view holders
 * exist. Most checks either read the server's user records, which the app writes back into, or
 * read the text of laid-out rows.
 */
package x.xx.xxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import obfuscated.IdRes;
import obfuscated.NearUserFragment;
import obfuscated.ReverseGeocodeTask;
import obfuscated.TopUserAdapter;
import obfuscated.UpRankCallback;
import obfuscated.UserInfo;
import x.xx.xxx.activity.MainActivity;
import x.xx.xxx.activity.OtherProfileActivity;
import x.xx.xxx.application.XApplication;
import x.xx.xxx.view.CountView;

/** Jobs J3 (location) and J13 (the home page: nearby users and the ranking). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlaceTest.FoundAddress.class)
public class PlaceTest {
    /**
     * Fine first, then coarse: answerPermission compares the requested list with this array in
     * order, and passes it back in the same order.
     */
    static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /** The platform geocoder: one address in Shenzhen, at the position asked about, with this locality. */
    @Implements(Geocoder.class)
    public static class FoundAddress {
        static String locality;

        /**
         * Every reverse lookup returns one address at the exact coordinates asked. The reported
         * position therefore equals the device's position, and only the locality changes between
         * tests. A null locality takes the app's path for addresses without a city.
         */
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address address = new Address(Locale.CHINA);
            address.setAddressLine(0, "广东省深圳市南山区科技园");
            address.setLocality(locality);
            address.setLatitude(lat);
            address.setLongitude(lng);
            return List.of(address);
        }
    }

    AppStart app;
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        app = new AppStart();
        FoundAddress.locality = "深圳市";
    }

    @After
    public void tearDown() {
        app.server.stop();
    }

    /** Signs the user in and launches the app, its profile loaded. */
    JSONObject signIn(JSONObject me) throws Exception {
        app.cacheSettings(true, app.server.login(me));
        main = app.launch();
        // launch returns once the splash has closed, but the profile arrives asynchronously.
        // Waiting for userEntity makes later steps see a signed-in user.
        assertTrue(AppStart.idleUntil(() -> XApplication.instance.userEntity != null));
        return me;
    }

    void deviceAt(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // Only the GPS provider's last known location is set. Tests that never call this have no
        // position to report.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** The system's answer to the home page's request 100. */
    void answerPermission(boolean granted) {
        home();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // The permission is granted in the shadow application as well, so any later permission
        // check agrees with the result passed in.
        assertEquals(100, request.requestCode);
        assertEquals(List.of(LOCATION), List.of(request.requestedPermissions));
        if (granted) {
            shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        }
        // 0 and -1 are PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED, one per requested
        // permission.
        int result = granted ? 0 : -1;
        main.onRequestPermissionsResult(100, LOCATION, new int[]{result, result});
    }

    JSONObject user(String name, double lat, double lng, int score) throws Exception {
        // The returned object is the server's own record for the user. The position and score put
        // here are what the server answers, and tests later read fields the app writes into it.
        return app.server.addUser(name, "pw", 1).put("lat", lat).put("lng", lng).put("score", score);
    }

    /** The home page, once the main tabs have made it. */
    NearUserFragment home() {
        // Waits until the main tabs have added a NearUserFragment and its view has been created,
        // since lists and adapters are read from that view.
        assertTrue(AppStart.idleUntil(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof NearUserFragment && f.getView() != null)));
        return (NearUserFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NearUserFragment).findFirst().get();
    }

    /** The home page's list as shown: row 0 the ranks, then one row per user. */
    RecyclerView list() {
        RecyclerView list = home().getView().findViewById(IdRes.recyclerView);
        // The list has no window to lay it out, so it is measured and laid out at 480 by 4800 by
        // hand. Rows outside that area have no view holder, and text would then fail on null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4800);
        return list;
    }

    static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Issue 23 (16): the address lookup, started with a plain execute(), still answers its listener. */
    @Test
    public void plainlyStartedAddressLookupAnswers() {
        Address[] found = {null};
        new ReverseGeocodeTask(22.5431, 113.9345, RuntimeEnvironment.getApplication(), address -> found[0] = address).execute();
        assertTrue(AppStart.idleUntil(() -> found[0] != null));
        assertEquals("深圳市", found[0].getLocality());
    }

    /** J3: granted, the device's position and address are reported; a business user without a work address gets this one, its city without "市". */
    @Test
    public void grantedLocationIsReportedAndBecomesTheWorkAddress() throws Exception {
        deviceAt(22.5431, 113.9345);
        JSONObject me = signIn(app.server.addUser("me", "pw", 1));

        answerPermission(true);

        // The test waits on both the work address and the position, so all the fields read below
        // have reached the record.
        assertTrue(AppStart.idleUntil(() -> "南山区科技园".equals(me.optString("workAddress")) && me.has("lat")));
        assertEquals(22.5431, me.getDouble("lat"), 1e-9);
        assertEquals(113.9345, me.getDouble("lng"), 1e-9);
        assertEquals("广东省深圳市南山区科技园", me.getString("address"));
        // The city is the locality "深圳市" without its trailing "市", giving "深圳". workLat takes the
        // device's latitude, 22.5431.
        assertEquals("深圳", me.getString("city"));
        assertEquals(22.5431, me.getDouble("workLat"), 1e-9);
        assertEquals("南山区科技园", XApplication.instance.userEntity.workAddress);
    }

    /** An address without a locality gives its whole line as the work address. */
    @Test
    public void addressWithoutLocalityBecomesTheWorkAddress() throws Exception {
        // With no locality, the whole address line is used as the work address and the city is
        // stored empty.
        FoundAddress.locality = null;
        deviceAt(22.5431, 113.9345);
        JSONObject me = signIn(app.server.addUser("me", "pw", 1));

        answerPermission(true);

        assertTrue(AppStart.idleUntil(() -> "广东省深圳市南山区科技园".equals(me.optString("workAddress"))));
        assertEquals("", me.getString("city"));
    }

    /** A work address already set is kept: only the position is reported. */
    @Test
    public void existingWorkAddressIsKept() throws Exception {
        deviceAt(22.5431, 113.9345);
        JSONObject me = signIn(app.server.addUser("me", "pw", 1).put("workAddress", "福田区"));

        answerPermission(true);

        assertTrue(AppStart.idleUntil(() -> me.has("lat")));
        // The preset work address "福田区" stays, and no user/update is sent; only the position
        // reaches the record.
        assertEquals("", XApplication.instance.userEntity.city);
        assertFalse(app.server.calls.contains("user/update"));
    }

    /** Refused, the app says so and nothing is reported; granted without a known position, nothing either. */
    @Test
    public void noReportWithoutPermissionOrPosition() throws Exception {
        signIn(app.server.addUser("me", "pw", 0));

        answerPermission(false);
        assertEquals(main.getString(R.string.no_location_permission), ShadowToast.getTextOfLatestToast());

        // deviceAt was not called, so there is no last known location even with permission. After
        // a refresh finishes loading, location/report must still be absent.
        answerPermission(true);
        home().onRefresh();
        assertTrue(AppStart.idleUntil(() -> !home().loading));
        assertFalse(app.server.calls.contains("location/report"));
    }

    /** With both providers off the home page opens the location settings, and again while they stay off. */
    @Test
    public void providersOffOpenTheLocationSettings() throws Exception {
        LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // With both GPS and network providers off, the home page opens the location settings with
        // request code 102.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        app.cacheSettings(true);
        main = app.launch();
        home();

        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", settings.intent.getAction());
        assertEquals(102, settings.requestCode);
        // Result code 0 is RESULT_CANCELED. Both providers are still off, so returning from
        // settings opens them again with 102.
        shadowOf(main).receiveResult(settings.intent, 0, null);
        assertEquals(102, shadowOf(main).getNextStartedActivityForResult().requestCode);

        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(main).receiveResult(settings.intent, 0, null);
        // Nothing new: the latest start is still the launch's splash.
        assertEquals(-1, shadowOf(main).getNextStartedActivityForResult().requestCode);
    }

    /** J13: nearby users nearest first with their distances, summaries and cities (a gift mark where the score is 0), my place among them and in the ranking; a row opens that user's profile. */
    @Test
    public void homeShowsNearbyUsersByDistanceAndTheRanking() throws Exception {
        JSONObject bob = user("bob", 22.549, 114.05, 0).put("summary", "Noodles till late").put("city", "深圳");
        user("carol", 22.5427, 114.05, 30);
        user("erin", 22.585, 114.05, 90);
        app.server.addUser("dave", "pw", 1);
        JSONObject me = app.server.addUser("me", "pw", 0).put("lat", 22.54).put("lng", 114.05).put("score", 10);
        app.cacheSettings(true, app.server.login(me));
        main = app.launch();
        assertTrue(AppStart.idleUntil(() -> home().nearUserList.size() == 4 && home().topUserList.size() == 3
                && XApplication.instance.userEntity != null));
        // The lists may come before the user's profile does: a pull to refresh places the user.
        home().onRefresh();
        // Both rank fields must be above zero before row 0's rank texts are read. A value of 0 is
        // what the signed-out test sees as empty text.
        assertTrue(AppStart.idleUntil(() -> home().nearAdapter.myNearRank > 0 && home().nearAdapter.myTopRank > 0));

        RecyclerView list = list();
        String[] names = {"me", "carol", "bob", "erin"};
        String[] distances = {"0m", "300m", "1001m", "5004m"};
        for (int i = 0; i < 4; i++) {
            // Adapter position 0 is the ranks row, so user i is at position i + 1.
            assertEquals(names[i], text(list, i + 1, IdRes.nameText));
            assertEquals(distances[i], text(list, i + 1, IdRes.distanceText));
        }
        assertEquals("Noodles till late", text(list, 3, IdRes.subtitleText));
        assertEquals("深圳", text(list, 3, IdRes.detailText));
        // Position 2 is carol, score 30, whose gift mark is hidden. Position 3 is bob, score 0,
        // whose mark is shown.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(2).itemView.findViewById(IdRes.emptyScoreText).getVisibility());
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(3).itemView.findViewById(IdRes.emptyScoreText).getVisibility());
        assertEquals("Rank : 1", text(list, 0, IdRes.myNearRankText));
        assertEquals("Rank : 3", text(list, 0, IdRes.myTopRankText));
        // The ranking is a list nested inside row 0 and gets no layout from its parent here, so it
        // is measured and laid out itself before its rows are read.
        RecyclerView top = list.findViewHolderForAdapterPosition(0).itemView.findViewById(IdRes.rankList);
        top.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        top.layout(0, 0, 480, 200);
        assertEquals("erin", text(top, 0, IdRes.nameText));
        assertEquals("me", text(top, 2, IdRes.nameText));

        // Clicking bob's row starts OtherProfileActivity with bob's uid as the "uid" extra.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(OtherProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(bob.getString("uid"), profile.getStringExtra("uid"));
    }

    /** Signed out, the list is asked for from the position the init answer sets, and says when it is empty. */
    @Test
    public void signedOutHomeUsesTheConfiguredPosition() throws Exception {
        // The server's init answer carries these default coordinates. A signed-out home page asks
        // user/near from them, and the first answer has no users, which shows the empty view.
        app.server.settings.put("defaultLat", 30.0).put("defaultLng", 120.0);
        app.cacheSettings(true);
        main = app.launch();
        assertTrue(AppStart.idleUntil(() -> !home().loading));
        assertEquals(View.VISIBLE, home().emptyView.getVisibility());
        // callParams is kept in step with calls, so the index of "user/near" in calls finds that
        // call's parameters. Both coordinates are sent as strings.
        JSONObject asked = app.server.callParams.get(app.server.calls.indexOf("user/near"));
        assertEquals("30.0", asked.getString("lat"));
        assertEquals("120.0", asked.getString("lng"));

        // 0.0009° of latitude is about 100 m, as shown in the distance text below.
        user("bob", 30.0009, 120.0, 5);
        home().onRefresh();
        assertTrue(AppStart.idleUntil(() -> home().nearUserList.size() == 1));
        assertEquals(View.GONE, home().emptyView.getVisibility());
        RecyclerView list = list();
        assertEquals("100m", text(list, 1, IdRes.distanceText));
        // Signed out, there is no own place, so the near-rank text is empty.
        assertEquals("", text(list, 0, IdRes.myNearRankText));
    }

    /** Nearing the end of a page loads the next, which is added; a pull to refresh starts again from page 1. */
    @Test
    public void laterPagesAddAndRefreshStartsOver() throws Exception {
        // The 55 users are 0.0001° (about 11 m) apart going north, so u1 is nearest and u55
        // farthest. The first page returns 50 of them and the second page the remaining 5.
        for (int i = 1; i <= 55; i++) {
            user("u" + i, 22.536664 + i * 0.0001, 114.051823, 0);
        }
        app.cacheSettings(true);
        main = app.launch();
        assertTrue(AppStart.idleUntil(() -> home().nearUserList.size() == 50));
        assertTrue(home().hasNextPage);

        // Scrolling only takes effect at the next layout, so list() is called again to lay out the
        // end of the page and let the list ask for page 2.
        list().scrollToPosition(50);
        list();
        assertTrue(AppStart.idleUntil(() -> home().nearUserList.size() == 55));
        // The five users from page 2 are appended after the first 50, in distance order, ending
        // with u55 at index 54.
        assertEquals("u55", ((UserInfo) home().nearUserList.get(54)).name);
        assertFalse(home().hasNextPage);

        home().onRefresh();
        assertTrue(AppStart.idleUntil(() -> home().nearUserList.size() == 50));
        // A refresh replaces the 55 users with page 1's 50 and sets pageNum back to 1.
        assertEquals(1, home().pageNum);
    }

    /** The rank-up count: a tap steps it within 2..999, and each change redraws its callback's list. */
    @Test
    public void countStepsWithinItsBoundsAndRedrawsTheList() {
        // The count evidently starts at 2: one add shows "3", and two cuts stop at the lower bound
        // of 2. setCount(1500) is clamped to 999. One add, two cuts and one set are expected to
        // give four redraws of the TopUserAdapter that UpRankCallback holds.
        CountView count = new CountView(RuntimeEnvironment.getApplication(), null);
        RecyclerView.Adapter<?> host = new TopUserAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>());
        int[] redrawn = {0};
        host.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                redrawn[0]++;
            }
        });
        count.setOnCountChangeListener(new UpRankCallback(host));

        tap(count.findViewById(IdRes.addCountBtn));
        assertEquals("3", count.countText.getText().toString());
        tap(count.findViewById(IdRes.cutCountBtn));
        tap(count.findViewById(IdRes.cutCountBtn));
        assertEquals(2, count.getCount());
        count.setCount(1500);
        assertEquals("999", count.countText.getText().toString());
        assertEquals(4, redrawn[0]);
    }

    static void tap(View button) {
        // The tap goes through dispatchTouchEvent as a down event followed by an up event at (0,
        // 0), the way a finger press reaches the button.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }
}
