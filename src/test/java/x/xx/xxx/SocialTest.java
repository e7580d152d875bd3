/*
 * Drives the app under Robolectric against the server object that AppStart owns, covering follows
 * and the fans and follows lists, paid contact unlocking, business comments, reports, works
 * paging, chats and system messages. Each test puts users and data straight into the server's
 * maps, starts the app through signIn, clicks views, and then waits with AppStart.idleUntil until
 * a condition on the screen or on the server state holds, because the app's answers arrive
 * asynchronously. The helpers below do the repeated steps: opening a started activity, finding a
 * page or list row, and answering the image picker. Several app classes keep static instances, so
 * setUp clears them before each test and tearDown clears the list page and stops the server.
 */
package x.xx.xxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import obfuscated.ChatListFragment;
import obfuscated.ChatMessage;
import obfuscated.CommentData;
import obfuscated.CommentListView;
import obfuscated.IdRes;
import obfuscated.MainHomeFragment;
import obfuscated.MyProfileFragment;
import obfuscated.ProfileHeaderView;
import obfuscated.SystemMessage;
import obfuscated.UploadManager;
import obfuscated.UserListFragment;
import obfuscated.WorksViewHolder;
import x.xx.xxx.activity.ChatActivity;
import x.xx.xxx.activity.FansActivity;
import x.xx.xxx.activity.MainActivity;
import x.xx.xxx.activity.MediaPreViewActivity;
import x.xx.xxx.activity.OtherProfileActivity;
import x.xx.xxx.activity.RechargeActivity;
import x.xx.xxx.activity.SysMsgActivity;
import x.xx.xxx.albumlibrary.ImageSelectActivity;
import x.xx.xxx.application.XApplication;

/**
 * The Robolectric runner gives the test a simulated Android runtime, including the main looper and
 * the record of started intents that shadowOf reads.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {
    /**
     * A fresh AppStart for every test, holding the server and the launch helpers.
     */
    AppStart app;
    /**
     * The server's live user records: the server changes these same objects, which is why tests
     * read balances from them after app actions and change them to set the server's answers.
     */
    JSONObject alice;
    JSONObject bob;

    @Before
    public void setUp() throws Exception {
        // A new AppStart per test, so no server state carries over from an earlier test.
        app = new AppStart();
        // The static instances are cleared so a leftover from an earlier test can't satisfy waits
        // such as MyProfileFragment.instance != null, UploadManager.instance == null or the user
        // check in signIn.
        MyProfileFragment.instance = null;
        UploadManager.instance = null;
        XApplication.instance.userEntity = null;
        alice = app.server.addUser("alice", "pw", 0);
        bob = app.server.addUser("bob", "pw", 1);
        // bob's unlock price of 30 is the figure the unlock tests trace: it appears on the button
        // as "(30B)" and moves 30 from the viewer's balance to his.
        bob.put("workAddress", "Harbour Road 1").put("phone", "555-0100").put("unlockPrice", 30).put("city", "Shenzhen");
    }

    @After
    public void tearDown() {
        // UserListFragment keeps a static instance too; it is cleared after each test, and the
        // server is stopped, so setUp always starts from new ones.
        UserListFragment.instance = null;
        app.server.stop();
    }

    /** The app started signed in as the user, once the user's own info has come. */
    MainActivity signIn(JSONObject user) throws Exception {
        // The login answer is cached with the settings before launch, so the app starts already
        // signed in as this user.
        app.cacheSettings(true, app.server.login(user));
        MainActivity main = app.launch();
        // The wait checks the uid and not just a non-null entity, because a test that signs in a
        // second user would otherwise pass on the first user's entity.
        assertTrue(AppStart.idleUntil(() -> XApplication.instance.userEntity != null
                && user.optString("uid").equals(XApplication.instance.userEntity.uid)));
        return main;
    }

    /** The user's profile as another user opens it, once it has loaded. */
    OtherProfileActivity profile(Activity from, JSONObject user) throws Exception {
        Intent intent = new Intent(from, OtherProfileActivity.class).putExtra("uid", user.getString("uid"));
        // setup() runs create, start and resume, so the profile starts loading at once; the
        // intent's uid picks the user.
        OtherProfileActivity profile = Robolectric.buildActivity(OtherProfileActivity.class, intent).setup().get();
        assertTrue(AppStart.idleUntil(() -> profile.userInfo != null));
        return profile;
    }

    /** The text of the view's TextView child. */
    static String text(View root, int id) {
        // Throws if the id is missing or isn't a TextView, which fails the calling test.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The activity of that type that the screen has started, made and shown. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so each call sees the next
        // start; the class is checked before the activity is built from that same intent, extras
        // included.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The main screen's page of that type. */
    static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        // Returns the first attached fragment of the type, or null when there is none.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** Row i of the messages page (0 is the system messages), once shown. */
    static View row(ChatListFragment chats, int i) {
        // getChildAt counts laid-out child views, not adapter positions, so index i means the i-th
        // row on screen.
        RecyclerView list = chats.getView().findViewById(IdRes.recyclerView);
        // Waits for at least i + 1 rows; for example row(chats, 1) waits until two rows are shown.
        assertTrue(AppStart.idleUntil(() -> list.getChildCount() > i));
        return list.getChildAt(i);
    }

    /** The follows (type "1") or fans page of a FansActivity. */
    static UserListFragment page(FansActivity fans, String type) {
        // listType "1" is the follows list and "2" is the fans list, as the tests use them;
        // returns null until the page exists, so callers wait on it.
        for (Fragment fragment : fans.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UserListFragment && type.equals(((UserListFragment) fragment).listType)) {
                return (UserListFragment) fragment;
            }
        }
        return null;
    }

    /** A small PNG image. */
    static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An 8 by 8 ARGB bitmap encoded as PNG; PNG is lossless, so the quality of 100 has no
        // effect.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** A picked image file, as the album picker answers request 300. */
    static Intent picked() throws Exception {
        // The file name matters: the chat test checks that the sent image's URL ends with
        // "_photo.png".
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Files.write(file.toPath(), png());
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(Uri.fromFile(file));
        // A result holding a list of one file Uri under the picker's selection key.
        return new Intent().putParcelableArrayListExtra(ImageSelectActivity.resultSelectionExtra, uris);
    }

    /** Answers the picker that the activity has opened with one image. */
    static void pick(Activity activity) throws Exception {
        // Removes the picker's recorded start from the queue; receiveResult then delivers the
        // result with that start's request code to the activity's onActivityResult.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ImageSelectActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, picked());
    }

    /**
     * J22, J24: a work's author opens his profile, which masks the contacts; following shows in his
     * fans list, whose row opens the fan; the work's like and gift count on her profile as he sees it;
     * a follows list row unfollows and follows.
     */
    @Test
    public void followShowsInTheFansList() throws Exception {
        // putFile returns the stored file's URL, which serves as the work's image and its only
        // album item.
        String image = app.server.putFile("shop.png", png());
        JSONObject work = new JSONObject().put("id", app.server.newId()).put("uid", bob.getString("uid")).put("userName", "bob")
                .put("content", "Open today").put("imageUrl", image).put("number", 1).put("topics", new JSONArray())
                .put("albumItems", new JSONArray().put(new JSONObject().put("path", image).put("url", image)));
        synchronized (app.server.works) {
            // The only work on the server, so it is the feed's first row at adapter position 0.
            app.server.works.put(work.getString("id"), work);
        }
        // A balance of 3 is what the gift below passes to bob, whose balance the wait checks for
        // 3.
        alice.put("balance", 3.0);
        MainActivity main = signIn(alice);
        MainHomeFragment feed = page(main, MainHomeFragment.class);
        // The feed pager's first child is the RecyclerView of works.
        RecyclerView works = (RecyclerView) feed.viewPager.getChildAt(0);
        // The view holder exists only once the works have loaded and bound.
        assertTrue(AppStart.idleUntil(() -> works.findViewHolderForAdapterPosition(0) != null));
        ((WorksViewHolder) works.findViewHolderForAdapterPosition(0)).likeButton.performClick();
        ((WorksViewHolder) works.findViewHolderForAdapterPosition(0)).shareButton.performClick();
        // The wait below needs both the like recorded and bob's balance at 3, which the like,
        // share and dCountView1 clicks bring about.
        main.findViewById(IdRes.dCountView1).performClick();
        assertTrue(AppStart.idleUntil(() -> app.server.likes.size() == 1 && bob.optDouble("balance") == 3));
        ((WorksViewHolder) works.findViewHolderForAdapterPosition(0)).avatar.performClick();
        // Tapping the author's avatar starts his profile with his uid.
        OtherProfileActivity profile = next(main, OtherProfileActivity.class);
        assertTrue(AppStart.idleUntil(() -> profile.userInfo != null));
        ProfileHeaderView header = (ProfileHeaderView) profile.headerView;
        assertEquals("bob", text(profile.getWindow().getDecorView(), IdRes.nameTxt));
        // The contacts show masked with "***" while the profile is still locked.
        assertTrue(header.contactText.getText().toString().contains("***"));
        // Opening the profile leaves exactly one record on the server.
        assertTrue(AppStart.idleUntil(() -> app.server.social.records.size() == 1));

        // The button text and fans count change at once, checked without waiting; the server then
        // stores the follow as "follower uid>followed uid".
        profile.followButton.performClick();
        assertEquals(profile.getString(R.string.already_follow), profile.followButton.getText().toString());
        assertEquals("1", header.fansCountText.getText().toString());
        assertTrue(AppStart.idleUntil(() -> app.server.follows.contains(alice.optString("uid") + ">" + bob.optString("uid"))));

        header.fansCountText.performClick();
        FansActivity fans = next(profile, FansActivity.class);
        // The fans count opens FansActivity on pager page 1, the fans list.
        assertEquals(1, fans.viewPager.getCurrentItem());
        assertTrue(AppStart.idleUntil(() -> page(fans, "2") != null && page(fans, "2").recyclerView.getChildCount() == 1));
        assertEquals("alice", text(page(fans, "2").recyclerView.getChildAt(0), IdRes.nameText));
        page(fans, "2").recyclerView.getChildAt(0).performClick();
        // Tapping a fan's row starts an activity for that fan's uid.
        assertEquals(alice.getString("uid"), shadowOf(fans).getNextStartedActivity().getStringExtra("uid"));

        // Her own follows list (the my-profile header's follow count): bob's row unfollows and follows him again.
        main.findViewById(IdRes.tabPersonLayout).performClick();
        // The personal tab creates MyProfileFragment, whose header holds the follow count.
        assertTrue(AppStart.idleUntil(() -> MyProfileFragment.instance != null && MyProfileFragment.instance.headerHolder != null));
        MyProfileFragment.instance.headerHolder.firstCountTxt.performClick();
        FansActivity follows = next(main, FansActivity.class);
        assertTrue(AppStart.idleUntil(() -> page(follows, "1") != null && page(follows, "1").recyclerView.getChildCount() == 1));
        // optBtn of bob's row in her follows list starts as "already followed", since she follows
        // him.
        TextView follow = page(follows, "1").recyclerView.getChildAt(0).findViewById(IdRes.optBtn);
        assertEquals(follows.getString(R.string.already_follow), follow.getText().toString());
        // Each tap flips the label at once and then changes the server: the first tap empties the
        // follows, the second restores the same key.
        follow.performClick();
        assertEquals(follows.getString(R.string.follow), follow.getText().toString());
        assertTrue(AppStart.idleUntil(() -> app.server.follows.isEmpty()));
        follow.performClick();
        assertEquals(follows.getString(R.string.already_follow), follow.getText().toString());
        assertTrue(AppStart.idleUntil(() -> app.server.follows.contains(alice.optString("uid") + ">" + bob.optString("uid"))));

        // Back on his profile the button unfollows again, bringing the fans count from 1 to 0.
        profile.followButton.performClick();
        assertEquals(profile.getString(R.string.follow), profile.followButton.getText().toString());
        assertEquals("0", header.fansCountText.getText().toString());
        assertTrue(AppStart.idleUntil(() -> app.server.follows.isEmpty()));

        // Signing bob in and opening her profile shows the earlier like and gift counted on her
        // profile, one of each.
        ProfileHeaderView hers = (ProfileHeaderView) profile(signIn(bob), alice).headerView;
        assertEquals("1", hers.likeCountText.getText().toString());
        assertEquals("1", hers.donateCountText.getText().toString());
    }

    /** J22: a locked chat and the unlock ask for the price; short of it the app offers a recharge, with it the price is paid and the contacts show. */
    @Test
    public void unlockIsPaidFromTheBalance() throws Exception {
        // 20 is below bob's price of 30, so the first try has to fail.
        alice.put("balance", 20.0);
        MainActivity main = signIn(alice);
        OtherProfileActivity profile = profile(main, bob);
        ProfileHeaderView header = (ProfileHeaderView) profile.headerView;
        // The unlock label is the text followed by the price in brackets: 30 becomes "(30B)".
        assertEquals(profile.getString(R.string.unlock_contact) + "(30B)", header.unlockBtn.getText().toString());
        // The chat button of a locked profile asks for the price; with 20 against 30 it shows the
        // balance toast and starts RechargeActivity.
        header.getChatBtn().performClick();
        assertEquals(profile.getString(R.string.not_balance), ShadowToast.getTextOfLatestToast());
        assertEquals(RechargeActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());

        // The server balance goes to 100, but the app checks its own cached user, so the profile
        // is reloaded through MyProfileFragment, which signIn has created, and the test waits for
        // the 100 to arrive.
        alice.put("balance", 100.0);
        MyProfileFragment.instance.loadUserInfo();
        assertTrue(AppStart.idleUntil(() -> XApplication.instance.userEntity.balance == 100.0));
        // The unlock hides its button, shows the contacts and moves 30: alice 100 - 30 = 70 on the
        // server and in the app, bob 0 + 30 = 30.
        header.unlockBtn.performClick();
        assertTrue(AppStart.idleUntil(() -> header.unlockBtn.getVisibility() == View.GONE));
        assertEquals(profile.getString(R.string.unlock_success), ShadowToast.getTextOfLatestToast());
        assertTrue(header.contactText.getText().toString().contains("555-0100"));
        assertEquals(70.0, alice.getDouble("balance"), 0);
        assertEquals(30.0, bob.getDouble("balance"), 0);
        assertTrue(AppStart.idleUntil(() -> XApplication.instance.userEntity.balance == 70.0));
        // A freshly loaded profile shows the unlock as stored on the server, not just on the
        // screen that paid.
        assertTrue(profile(main, bob).userInfo.unlocked);
    }

    /** J22: writing a business comment first unlocks the profile; then one with an image shows in the comment list. */
    @Test
    public void commentOnABusinessAfterUnlocking() throws Exception {
        // 50 covers bob's price of 30, so the first tap below can pay.
        alice.put("balance", 50.0);
        MainActivity main = signIn(alice);
        OtherProfileActivity profile = profile(main, bob);
        profile.findViewById(IdRes.commentBtn).performClick();
        CommentListView list = profile.commentList;
        // While locked, the send field shows the locked-comment message instead of the hint.
        assertEquals(profile.getString(R.string.lock_comment_msg), list.getSendTextView().getText().toString());
        // The first tap on the input unlocks (pays) instead of opening the editor; only afterwards
        // does the hint show.
        list.findViewById(IdRes.inputCommentLayout).performClick();
        assertTrue(AppStart.idleUntil(() -> profile.userInfo.unlocked));
        assertEquals(profile.getString(R.string.comment_hint), list.getSendTextView().getText().toString());

        list.findViewById(IdRes.inputCommentLayout).performClick();
        // A popup counts as shown once it has a parent view.
        assertTrue(AppStart.idleUntil(() -> profile.commentPopup != null && profile.commentPopup.getParent() != null));
        pick(profile);
        RecyclerView photos = profile.commentPopup.photoList;
        // After one image is picked the photo list shows two children, one more than the images
        // picked.
        assertTrue(AppStart.idleUntil(() -> photos.getChildCount() == 2));
        // Tapping the first photo starts the media preview.
        photos.getChildAt(0).performClick();
        assertEquals(MediaPreViewActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        profile.commentPopup.inputView.setText("Lovely place");
        profile.commentPopup.findViewById(IdRes.sendBtn).performClick();
        assertTrue(AppStart.idleUntil(() -> app.server.social.comments.size() == 1));

        // Reopening the comment list reloads it from the server, where the new comment has the
        // text, the author's name as subtitle and one image.
        profile.findViewById(IdRes.commentBtn).performClick();
        CommentListView again = profile.commentList;
        assertTrue(AppStart.idleUntil(() -> again.comments.size() == 1));
        CommentData comment = (CommentData) again.comments.get(0);
        assertEquals("Lovely place", comment.content);
        assertEquals("alice", comment.subtitle);
        assertEquals(1, comment.images.size());
    }

    /** J33: the report button of a profile takes a reason and an image, uploads it (UploadManager mode 7) and sends both to blacklist/add. */
    @Test
    public void reportAUserWithAReason() throws Exception {
        MainActivity main = signIn(alice);
        OtherProfileActivity profile = profile(main, bob);
        // Reporting uses the same popup as commenting: text input, picker and send button.
        profile.findViewById(IdRes.reportBtn).performClick();
        assertTrue(AppStart.idleUntil(() -> profile.commentPopup != null && profile.commentPopup.getParent() != null));
        pick(profile);
        profile.commentPopup.inputView.setText("Fake photos");
        profile.commentPopup.findViewById(IdRes.sendBtn).performClick();
        // UploadManager.instance was cleared in setUp; its return to null is the sign the upload
        // ended, and the report is read right after without a further wait.
        assertTrue(AppStart.idleUntil(() -> UploadManager.instance == null));
        JSONObject report = app.server.social.reports.get(0);
        assertEquals(alice.getString("uid"), report.getString("uid"));
        assertEquals(bob.getString("uid"), report.getString("objId"));
        assertEquals("Fake photos", report.getString("reason"));
        assertEquals(1, report.getJSONArray("mediaList").length());
        // The report goes only to the report list, never to the comments.
        assertTrue(app.server.social.comments.isEmpty());
    }

    /** A works page of a profile that fails (the server is gone) steps the page counter back, so the next scroll asks for that page again. */
    @Test
    public void failedWorksPageIsNotSkipped() throws Exception {
        String image = app.server.putFile("shop.png", png());
        synchronized (app.server.works) {
            // 51 works: a first page of 50 leaves one for the second page.
            for (int i = 0; i < 51; i++) {
                app.server.works.put("w" + i, new JSONObject().put("id", "w" + i).put("uid", bob.getString("uid")).put("imageUrl", image)
                        .put("albumItems", new JSONArray().put(new JSONObject().put("path", image).put("url", image))));
            }
        }
        OtherProfileActivity profile = profile(signIn(alice), bob);
        // The first page has loaded all 50 and stopped loading.
        assertTrue(AppStart.idleUntil(() -> profile.worksItems.size() == 50 && !profile.isLoading));
        // With the server stopped, the next page request has to fail.
        app.server.stop();
        // Binding adapter position 50, one past the loaded works, starts the request for the next
        // page.
        profile.worksList.scrollToPosition(50);
        assertTrue(AppStart.idleUntil(() -> profile.worksList.findViewHolderForAdapterPosition(50) != null));
        assertTrue(AppStart.idleUntil(() -> !profile.isLoading));
        // After the failure pageNum is back at 1, so the next scroll asks for the same page again.
        assertEquals(1, profile.pageNum);
    }

    /** J26, J27: bob writes alice a text and an image; her messages tab lists the chat under the unread badge; the chat shows both, reads them and polls for more. */
    @Test
    public void chatReachesTheOtherUsersListWithTheBadge() throws Exception {
        MainActivity main = signIn(bob);
        OtherProfileActivity profile = profile(main, alice);
        // The follow also makes one system message for alice, which counts in her badge later.
        profile.followButton.performClick();
        assertTrue(AppStart.idleUntil(() -> app.server.systemMessages.size() == 1));
        ((ProfileHeaderView) profile.headerView).getChatBtn().performClick();
        ChatActivity chat = next(profile, ChatActivity.class);
        assertTrue(AppStart.idleUntil(() -> !chat.isLoading));
        chat.inputEdit.setText("Hello alice");
        // The send action of the keyboard sends the text; the picked image is sent as a second
        // message.
        chat.inputEdit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        chat.findViewById(IdRes.importBtn).performClick();
        pick(chat);
        assertTrue(AppStart.idleUntil(() -> app.server.social.messages.size() == 2));
        assertEquals(2, chat.messageList.size());
        // Finished so the next sign-in isn't covered by this chat.
        chat.finish();

        MainActivity home = signIn(alice);
        ChatListFragment chats = page(home, ChatListFragment.class);
        // The badge 3 is her two unread chat messages plus the one system message from the follow.
        assertTrue(AppStart.idleUntil(() -> "3".contentEquals(home.unreadCountText.getText())));
        // Row 1, since row 0 is always the pinned system messages.
        View row = row(chats, 1);
        assertEquals("bob", text(row, IdRes.nameText));
        assertEquals("2", text(row, IdRes.unreadText));
        row.performClick();
        ChatActivity open = next(home, ChatActivity.class);
        assertTrue(AppStart.idleUntil(() -> open.messageList.size() == 2));
        ChatMessage text = (ChatMessage) open.messageList.get(0);
        ChatMessage image = (ChatMessage) open.messageList.get(1);
        assertEquals("Hello alice", text.msgText);
        assertFalse(text.fromSelf);
        assertEquals(2, image.type);
        // Type 2 is the image message; its URL keeps the picked file's name after a prefix.
        assertTrue(image.fileEntity.url.endsWith("_photo.png"));

        // The server takes a message/send as if bob's app had sent it, without the app.
        app.server.social.answer("message/send", new JSONObject().put("receiveUid", alice.getString("uid")).put("type", "1").put("msg", "Still there?"), bob);
        // Moving the main looper on by 2 seconds lets the open chat's polling run, which picks up
        // the third message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(AppStart.idleUntil(() -> open.messageList.size() == 3));
        chats.onRefresh();
        // After the refresh the badge drops from 3 to 1, the open chat having read its messages.
        assertTrue(AppStart.idleUntil(() -> "1".contentEquals(home.unreadCountText.getText())));
        open.finish();
    }

    /** J28, J27: the server's event messages (100 new fans) fill the pinned row and the badge (99 at most); the list pages through them and reads them. */
    @Test
    public void systemMessagesAreListedAndRead() throws Exception {
        for (int i = 0; i < 100; i++) {
            // Each of the 100 new users follows alice through attention/save, which gives her 100
            // system messages.
            app.server.social.answer("attention/save", new JSONObject().put("objUid", alice.getString("uid")).put("type", 1), app.server.addUser("fan" + i, "pw", 0));
        }
        MainActivity main = signIn(alice);
        ChatListFragment chats = page(main, ChatListFragment.class);
        // The badge tops out at "99" though 100 are unread.
        assertTrue(AppStart.idleUntil(() -> "99".contentEquals(main.unreadCountText.getText())));
        View pinned = row(chats, 0);
        // The pinned row shows the newest event, from the last fan added.
        assertEquals("fan99 follows you", text(pinned, IdRes.msgText));
        assertEquals("99", text(pinned, IdRes.unreadText));

        pinned.performClick();
        SysMsgActivity list = next(main, SysMsgActivity.class);
        // The list loads 50 at a time, newest first.
        assertTrue(AppStart.idleUntil(() -> list.messages.size() == 50));
        assertEquals("fan99 follows you", ((SystemMessage) list.messages.get(0)).content);
        ((RecyclerView) list.findViewById(IdRes.recyclerView)).scrollToPosition(49);
        assertTrue(AppStart.idleUntil(() -> list.messages.size() == 100));
        assertEquals("fan0 follows you", ((SystemMessage) list.messages.get(99)).content);
        chats.onRefresh();
        // Opening the list read all messages, so after the refresh the badge hides.
        assertTrue(AppStart.idleUntil(() -> main.unreadCountText.getVisibility() == View.GONE));
    }
}
