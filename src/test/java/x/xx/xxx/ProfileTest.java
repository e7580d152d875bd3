/*
 * Tests signing in, registering, editing the profile, claiming a listing and changing the avatar
 * through MyProfileFragment and the activities it opens, all against AppServer. Geocoder name
 * lookups answer from GeocoderStandIn.places, which setUp clears together with the fragment
 * singletons. profileTab caches the settings, launches the app and opens the person tab; loginFrom
 * and editor follow a click into the next activity and build it. fill, pick and input drive the
 * form, wheel and input panels. The results are checked in the server's maps, in the tab's views
 * and in XApplication.instance.userEntity.
 */
package x.xx.xxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import obfuscated.SessionConfig;
import obfuscated.ClaimUserCallback;
import obfuscated.IdRes;
import obfuscated.MyProfileFragment;
import obfuscated.ResponseHandler;
import obfuscated.UserListFragment;
import x.xx.xxx.activity.EditAvatarActivity;
import x.xx.xxx.activity.EditProfileActivity;
import x.xx.xxx.activity.LoginActivity;
import x.xx.xxx.activity.MainActivity;
import x.xx.xxx.albumlibrary.ImageSelectActivity;
import x.xx.xxx.application.XApplication;
import x.xx.xxx.view.wheel.view.WheelView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProfileTest.GeocoderStandIn.class)
public class ProfileTest {
    /** A stand-in geocoding service: the addresses it knows by their text. */
    @Implements(Geocoder.class)
    public static class GeocoderStandIn {
        /**
         * Keyed by the exact query text. Text not in the map returns an empty list, which the
         * editor treats as an address that can't be found.
         */
        static final Map<String, Address> places = new HashMap<>();

        @Implementation
        protected List<Address> getFromLocationName(String text, int max) {
            return places.containsKey(text) ? List.of(places.get(text)) : List.of();
        }
    }

    AppStart app;
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        app = new AppStart();
        // Clearing these lets profileTab wait for the instance created by this test's launch, not
        // one left by an earlier test.
        MyProfileFragment.instance = null;
        UserListFragment.instance = null;
        GeocoderStandIn.places.clear();
    }

    @After
    public void tearDown() {
        app.server.stop();
    }

    /** The app started (signed in with the token, or not) and the my-profile tab shown. */
    MyProfileFragment profileTab(String token) {
        app.cacheSettings(true, token);
        main = app.launch();
        main.findViewById(IdRes.tabPersonLayout).performClick();
        // The fragment sets its instance and rootView asynchronously after the tab click, so both
        // are polled.
        assertTrue(AppStart.idleUntil(() -> MyProfileFragment.instance != null && MyProfileFragment.instance.rootView != null));
        return MyProfileFragment.instance;
    }

    /** The login screen that a click on the view opens. */
    LoginActivity loginFrom(int viewId) {
        MyProfileFragment.instance.rootView.findViewById(viewId).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login intent is taken from MainActivity's shadow and built into a running
        // LoginActivity, because the click does not start it by itself.
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    static void fill(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** J5, J7, J4: logged out the tab shows not_login; register a normal account, and the tab shows it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void registerFromTheProfileTab() throws Exception {
        MyProfileFragment tab = profileTab(null);
        assertEquals(main.getString(R.string.not_login), tab.nameView.getText().toString());
        assertEquals("0", tab.headerHolder.firstCountTxt.getText().toString());

        LoginActivity login = loginFrom(IdRes.avatarImg);
        // modeText switches the login screen to registering, which reads the second password
        // field.
        login.findViewById(IdRes.modeText).performClick();
        fill(login, IdRes.accountEdit, "carol");
        fill(login, IdRes.pwd1Edit, "secret");
        fill(login, IdRes.pwd2Edit, "secret");
        login.findViewById(IdRes.submitBtn).performClick();

        assertTrue(AppStart.idleUntil(() -> "carol".contentEquals(tab.nameView.getText())));
        assertTrue(login.isFinishing());
        // carol is the only user on the server, so the first record is hers. Role 0 is the normal
        // account.
        JSONObject carol = app.server.users.values().iterator().next();
        assertEquals(0, carol.getInt("role"));
        assertEquals("ID: " + carol.getString("uid"), tab.idView.getText().toString());
        // The token and device id saved in the session must both be known to the server, showing
        // that registration also signed the device in.
        assertTrue(app.server.tokens.containsKey(SessionConfig.getInstance().token));
        assertTrue(app.server.devices.containsKey(SessionConfig.getInstance().deviceId));
        assertTrue(app.server.calls.contains("works/last"));

        // J21: the ID line opens the share popup, whose share button saves its picture in the cache folder and offers it.
        tab.idView.performClick();
        TextView name = ShadowDialog.getLatestDialog().findViewById(IdRes.nameTxt);
        TextView id = ShadowDialog.getLatestDialog().findViewById(IdRes.idTxt);
        assertEquals("carol", name.getText().toString());
        assertEquals("ID: " + carol.getString("uid"), id.getText().toString());
        // Earlier starts are cleared, so the next started activity read below is the share
        // chooser.
        shadowOf(main.getApplication()).clearNextStartedActivities();
        ShadowDialog.getLatestDialog().findViewById(IdRes.shareButton).performClick();
        // The looper clock is advanced by 100 ms before the chooser is read, so the share step has
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent chooser = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM) != null);
        // Exactly one picture is in the cache folder, named with fourteen digits and ending in
        // .jpg.
        assertEquals(1, main.getCacheDir().list((dir, file) -> file.matches("\\d{14}.*\\.jpg")).length);
    }

    /** A wrong password shows the server's message; the right one signs in and the tab shows the server's counts and own works, which a first page without rows empties. */
    @Test
    public void loginShowsServerMessageThenCounts() throws Exception {
        JSONObject alice = app.server.addUser("alice", "pw", 0);
        JSONObject bob = app.server.addUser("bob", "pw", 0);
        // The server stores relations as "from>to" strings: bob follows alice here, and below
        // alice likes work w1.
        app.server.follows.add(bob.getString("uid") + ">" + alice.getString("uid"));
        String image = app.server.url() + "/x/w1.jpg";
        app.server.works.put("w1", new JSONObject().put("id", "w1").put("uid", alice.getString("uid")).put("imageUrl", image)
                .put("albumItems", new JSONArray().put(new JSONObject().put("path", image).put("url", image))));
        app.server.likes.add(alice.getString("uid") + ">w1");
        MyProfileFragment tab = profileTab(null);
        LoginActivity login = loginFrom(IdRes.editBtn);
        fill(login, IdRes.accountEdit, "alice");
        fill(login, IdRes.pwd1Edit, "wrong");
        login.findViewById(IdRes.submitBtn).performClick();
        assertTrue(AppStart.idleUntil(() -> "wrong account or password".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(null, XApplication.instance.userEntity);

        fill(login, IdRes.pwd1Edit, "pw");
        login.findViewById(IdRes.submitBtn).performClick();
        assertTrue(AppStart.idleUntil(() -> "alice".contentEquals(tab.nameView.getText())));
        assertEquals("0", tab.headerHolder.firstCountTxt.getText().toString());
        assertEquals("1", tab.headerHolder.secondCountTxt.getText().toString());
        assertEquals("1", tab.headerHolder.thirdCountTxt.getText().toString());
        assertEquals("1", tab.headerHolder.fourthCountTxt.getText().toString());
        assertTrue(AppStart.idleUntil(() -> tab.works.size() == 1));
        // The works adapter reports one more item than the single work.
        assertEquals(2, tab.worksAdapter.getItemCount());
        // A page-1 response with no rows is delivered directly to the handler, which empties the
        // works list.
        new ResponseHandler(tab, 1).onResponse(200, "ok", new JSONObject().put("pageNum", 1));
        assertTrue(tab.works.isEmpty());
    }

    /** Without the server, login shows check_network. */
    @Test
    public void loginWithoutNetwork() {
        profileTab(null);
        LoginActivity login = loginFrom(IdRes.avatarImg);
        // The server is stopped only after the login screen is built, so the failure happens on
        // submit and shows check_network.
        app.server.stop();
        fill(login, IdRes.accountEdit, "alice");
        fill(login, IdRes.pwd1Edit, "pw");
        login.findViewById(IdRes.submitBtn).performClick();
        String checkNetwork = login.getString(R.string.check_network);
        assertTrue(AppStart.idleUntil(() -> checkNetwork.equals(ShadowToast.getTextOfLatestToast())));
    }

    /** Registering a business account ends in the profile editor; mismatched passwords send nothing; a taken account is refused. */
    @Test
    public void businessRegistrationCompletesProfile() throws Exception {
        app.server.addUser("taken", "pw", 0);
        profileTab(null);
        LoginActivity login = loginFrom(IdRes.settingBtn);
        login.findViewById(IdRes.modeText).performClick();
        fill(login, IdRes.accountEdit, "shop");
        fill(login, IdRes.pwd1Edit, "secret");
        fill(login, IdRes.pwd2Edit, "other");
        pick(login, IdRes.typeView, 0);
        login.findViewById(IdRes.submitBtn).performClick();
        // The mismatch is found before any request is sent, so the toast is read without waiting
        // and user/register is absent from the calls.
        assertEquals(login.getString(R.string.password_mismatch), ShadowToast.getTextOfLatestToast());
        assertFalse(app.server.calls.contains("user/register"));

        fill(login, IdRes.pwd2Edit, "secret");
        fill(login, IdRes.accountEdit, "taken");
        login.findViewById(IdRes.submitBtn).performClick();
        assertTrue(AppStart.idleUntil(() -> "account already registered".equals(ShadowToast.getTextOfLatestToast())));
        fill(login, IdRes.accountEdit, "shop");
        login.findViewById(IdRes.submitBtn).performClick();
        String complete = login.getString(R.string.complete_profile);
        assertTrue(AppStart.idleUntil(() -> ShadowDialog.getLatestDialog() != null && complete.equals(dialogText())));
        // Role 1 marks the business account registered as "shop" with type index 0.
        assertEquals(1, app.server.users.values().stream().filter(u -> u.optString("account").equals("shop")).findFirst().get().getInt("role"));
        ShadowDialog.getLatestDialog().findViewById(IdRes.confirmBtn).performClick();
        assertEquals(EditProfileActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    static String dialogText() {
        TextView text = ShadowDialog.getLatestDialog().findViewById(IdRes.msgText);
        // Returns null when the latest dialog has no msgText view, so the wait above keeps polling
        // instead of failing.
        return text == null ? null : text.getText().toString();
    }

    /** Picks the index in the wheel picker that the view opens. */
    static void pick(Activity activity, int viewId, int index) {
        activity.findViewById(viewId).performClick();
        ((WheelView) activity.findViewById(IdRes.wheelView)).setCurrentItem(index);
        activity.findViewById(IdRes.confirmBtn).performClick();
    }

    /** Types the text in the input panel that the view opens. */
    static void input(Activity activity, int viewId, String text) {
        activity.findViewById(viewId).performClick();
        fill(activity, IdRes.inputEdit, text);
        activity.findViewById(IdRes.confirmBtn).performClick();
    }

    /** The profile editor opened with the edit button of the signed-in user's profile tab. */
    EditProfileActivity editor(JSONObject user) throws Exception {
        MyProfileFragment tab = profileTab(app.server.login(user));
        // A token alone is not enough: the profile must have loaded before the edit button opens
        // the editor for this user.
        assertTrue(AppStart.idleUntil(() -> XApplication.instance.userEntity != null));
        tab.rootView.findViewById(IdRes.editBtn).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(EditProfileActivity.class, next).setup().get();
    }

    /** J8, J7: name, gender, summary and work address are sent and come back from user/info, the summary as the header's signature; back waits for the address. */
    @Test
    public void editProfileFields() throws Exception {
        JSONObject user = app.server.addUser("shop", "pw", 1);
        EditProfileActivity edit = editor(user);
        edit.findViewById(IdRes.backBtn).performClick();
        // A business user with no work address gets the work_address_null dialog on back, and the
        // editor stays open.
        assertEquals(edit.getString(R.string.work_address_null), dialogText());
        assertFalse(edit.isFinishing());

        input(edit, IdRes.nameView, "Rose");
        pick(edit, IdRes.genderView, 1);
        input(edit, IdRes.tgView, "rose");
        input(edit, IdRes.summaryView, "Fresh flowers daily");
        pick(edit, IdRes.bizTypeView, 2);
        // These picks are stored as different values: gender index 1 as 1, business-type index 2
        // as 3, and height index 30 as 170. The Telegram name is stored with "@" in front.
        pick(edit, IdRes.heightTxt, 30);
        Address address = new Address(Locale.CHINA);
        address.setLatitude(22.5);
        address.setLongitude(114.1);
        address.setLocality("深圳市");
        GeocoderStandIn.places.put("Futian 1", address);
        input(edit, IdRes.workAddressView, "Futian 1");
        // The lookup of "Futian 1" returns the address in places. The work address and the city
        // "深圳" (the locality without "市") then reach the server record.
        assertTrue(AppStart.idleUntil(() -> "Futian 1".equals(user.optString("workAddress"))));
        assertEquals("深圳", user.getString("city"));
        edit.findViewById(IdRes.backBtn).performClick();
        assertTrue(edit.isFinishing());

        // Both are cleared so the relaunch reads every edited field back from user/info, not from
        // state kept in memory.
        XApplication.instance.userEntity = null;
        MyProfileFragment.instance = null;
        MyProfileFragment tab = profileTab(SessionConfig.getInstance().token);
        assertTrue(AppStart.idleUntil(() -> "Rose".contentEquals(tab.nameView.getText())));
        assertEquals(1, XApplication.instance.userEntity.gender);
        assertEquals("Futian 1", XApplication.instance.userEntity.workAddress);
        assertEquals("@rose", XApplication.instance.userEntity.telegram);
        assertEquals(3, XApplication.instance.userEntity.bizType);
        assertEquals(170, XApplication.instance.userEntity.height);
        assertEquals("Fresh flowers daily", tab.headerHolder.signatureTxt.getText().toString());
    }

    /** The business type and age pickers open at the stored values, here their first entries. */
    @Test
    public void pickersOpenAtTheStoredFirstEntries() throws Exception {
        // bizType 1 and age "16" are the first entries of their pickers, so both wheels open at
        // index 0.
        EditProfileActivity edit = editor(app.server.addUser("shop", "pw", 1).put("bizType", 1).put("age", "16"));
        edit.findViewById(IdRes.bizTypeView).performClick();
        assertEquals(0, ((WheelView) edit.findViewById(IdRes.wheelView)).getCurrentItem());
        edit.findViewById(IdRes.cancelBtn).performClick();
        edit.findViewById(IdRes.ageView).performClick();
        assertEquals(0, ((WheelView) edit.findViewById(IdRes.wheelView)).getCurrentItem());
    }

    /** An edit that the server refuses (here the session has ended) shows the server's message. */
    @Test
    public void refusedUpdateShowsServerMessage() throws Exception {
        EditProfileActivity edit = editor(app.server.addUser("amy", "pw", 0));
        // Clearing the server's tokens ends the session, so the next update is refused with the
        // server's "not logged in" message.
        app.server.tokens.clear();
        input(edit, IdRes.nameView, "Rose");
        assertTrue(AppStart.idleUntil(() -> "not logged in".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** An address that can't be found is refused with update_address_error and nothing is sent. */
    @Test
    public void unknownWorkAddressIsRefused() throws Exception {
        EditProfileActivity edit = editor(app.server.addUser("shop", "pw", 1));
        input(edit, IdRes.workAddressView, "Nowhere 0");
        String error = edit.getString(R.string.update_address_error);
        assertTrue(AppStart.idleUntil(() -> error.equals(ShadowToast.getTextOfLatestToast())));
        // No call of any kind carried a workAddress parameter, so the failed lookup sent nothing.
        assertFalse(app.server.callParams.stream().anyMatch(params -> params.has("workAddress")));
    }

    /** A business user without a phone is offered the unclaimed profiles with the account as phone (an answer without rows changes nothing); one is claimed. */
    @Test
    public void claimAProfile() throws Exception {
        // The account doubles as the phone number. Only the listing with the same phone is
        // offered; the listing with 13900000000 is not.
        JSONObject user = app.server.addUser("13800000000", "pw", 1);
        JSONObject listing = app.server.addUser("", "", 1).put("name", "Rose Spa").put("phone", "13800000000")
                .put("summary", "Open late");
        app.server.addUser("", "", 1).put("phone", "13900000000");
        EditProfileActivity edit = editor(user);
        assertTrue(AppStart.idleUntil(() -> edit.claimedUsers != null));
        // A response with no rows is passed straight to the callback and must leave the offered
        // listings unchanged.
        new ClaimUserCallback(edit, 0).onResponse(200, "ok", new JSONObject());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The panel's list is only read after it has been laid out, since child views exist only
        // then.
        assertTrue(AppStart.idleUntil(() -> edit.claimedPanel != null && edit.claimedPanel.listView.isLaidOut()));
        RecyclerView rows = (RecyclerView) edit.claimedPanel.listView;
        assertEquals(1, rows.getChildCount());
        assertEquals("Rose Spa", ((TextView) rows.getChildAt(0).findViewById(IdRes.nameTxt)).getText().toString());

        rows.getChildAt(0).performClick();
        assertEquals(edit.getString(R.string.claimed_confirm), dialogText());
        ShadowDialog.getLatestDialog().findViewById(IdRes.confirmBtn).performClick();
        String success = edit.getString(R.string.claimed_success);
        assertTrue(AppStart.idleUntil(() -> success.equals(dialogText())));
        // Claiming writes the user's uid into the listing's claimedBy field. The listing's summary
        // then reaches the profile.
        assertEquals(user.getString("uid"), listing.getString("claimedBy"));
        assertTrue(AppStart.idleUntil(() -> "Open late".equals(XApplication.instance.userEntity.summary)));
        ShadowDialog.getLatestDialog().findViewById(IdRes.confirmBtn).performClick();
        assertTrue(edit.isFinishing());
    }

    /** J9: a picked image is cropped, uploaded and becomes the avatar, which the profile tab loads from the server. */
    @Test
    public void changeAvatar() throws Exception {
        // As on a device, the encrypted files don't decode as images until CachedBitmapLoader decrypts them.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        JSONObject user = app.server.addUser("amy", "pw", 0);
        EditProfileActivity edit = editor(user);
        edit.findViewById(IdRes.avatarLayout).performClick();
        EditAvatarActivity avatar = Robolectric.buildActivity(EditAvatarActivity.class,
                shadowOf(edit).getNextStartedActivity()).setup().get();
        Intent picker = shadowOf(avatar).getNextStartedActivityForResult().intent;
        File image = new File(avatar.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Uri> picked = new ArrayList<>(List.of(Uri.fromFile(image)));
        shadowOf(avatar).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(ImageSelectActivity.resultSelectionExtra, picked));
        // Waiting for the zoom view's drawable shows the picked file was decoded and loaded into
        // the crop view.
        assertTrue(AppStart.idleUntil(() -> avatar.clipLayout.getZoomImageView().getDrawable() != null));

        avatar.findViewById(IdRes.confirmBtn).performClick();
        assertTrue(AppStart.idleUntil(avatar::isFinishing));
        assertEquals(avatar.getString(R.string.update_success), ShadowToast.getTextOfLatestToast());
        String url = user.getString("avatar");
        assertEquals(url, XApplication.instance.userEntity.avatar);
        // The server stores the upload under the last path segment of the avatar URL.
        assertTrue(app.server.files.containsKey(url.substring(url.lastIndexOf('/') + 1)));
        ImageView tabAvatar = MyProfileFragment.instance.avatarView;
        // The cached copy is named after the URL's hashCode with ".enc".
        File cached = new File(avatar.getCacheDir(), url.hashCode() + ".enc");
        // Fetched and decrypted by CachedBitmapLoader (a file that fails is erased), then cropped to the view.
        assertTrue(AppStart.idleUntil(() -> cached.exists() && tabAvatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) tabAvatar.getDrawable()).getBitmap().getWidth() == tabAvatar.getWidth()));
        // J8: a normal user has no work address to set and leaves the editor.
        edit.findViewById(IdRes.backBtn).performClick();
        // Going back from the editor finishes it at once, because no work-address dialog appears
        // for a normal user.
        assertTrue(edit.isFinishing());
    }
}
