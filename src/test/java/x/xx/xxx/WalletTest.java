/*
 * Drives the wallet screens end to end through Robolectric against the in-process test server that
 * AppStart provides: each test seeds a user and their balance on the server, signs in, launches
 * the main activity and waits for the user info to load. It then opens the wallet, recharge,
 * withdraw or trade-record activities directly or by following their started intents. It checks
 * the text shown, the toasts and the balances held both on the server's user JSON and in
 * XApplication's cached user entity. The start helper must run before any screen is opened,
 * because it sets the main field that open uses to build intents.
 */
package x.xx.xxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.stream.Collectors;

import obfuscated.CashDrawRecord;
import obfuscated.ConfirmDialog;
import obfuscated.IdRes;
import obfuscated.MainHomeFragment;
import obfuscated.MyProfileFragment;
import obfuscated.TradeRecordRefreshListener;
import obfuscated.UploadManager;
import x.xx.xxx.activity.AlbumActivity;
import x.xx.xxx.activity.MainActivity;
import x.xx.xxx.activity.RechargeActivity;
import x.xx.xxx.activity.TradeRecordActivity;
import x.xx.xxx.activity.UsdtActivity;
import x.xx.xxx.activity.WalletActivity;
import x.xx.xxx.application.XApplication;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * Made fresh for every test in setUp and stopped in tearDown, so no server state carries over
     * between tests.
     */
    AppStart app;
    /**
     * The server-side JSON of the signed-in user; the tests read its balance to see what the
     * server charged or credited.
     */
    JSONObject user;
    /**
     * Set by start; open and the tab clicks need it, so it is null until start has run.
     */
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        app = new AppStart();
        user = app.server.addUser("alice", "pw", 0);
        // The cached user entity is cleared so that start's wait sees user info loaded for this
        // test and not an entity left behind by an earlier one.
        XApplication.instance.userEntity = null;
        // Clears recorded toasts so that toasted cannot match a message raised in a previous test.
        ShadowToast.reset();
    }

    @After
    public void tearDown() {
        app.server.stop();
    }

    /** Signs the user in with this balance and starts the app until its user info is loaded. */
    void start(double balance) throws Exception {
        // The balance goes onto the server record before login, so the user info the app then
        // loads already carries it.
        user.put("balance", balance);
        app.cacheSettings(true, app.server.login(user));
        main = app.launch();
        // Fails the test if the user info never arrives within AppStart's polling; every later
        // step reads the balance from this entity.
        assertTrue(AppStart.idleUntil(() -> XApplication.instance.userEntity != null));
    }

    <T extends Activity> T open(Class<T> type) {
        // setup() drives the activity through create, start and resume, so its views and listeners
        // are ready when the activity is returned.
        return Robolectric.buildActivity(type, new Intent(main, type)).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean toasted(Activity activity, int id) {
        // Polls rather than reading the latest toast once, because the toast may be raised only
        // after a server reply is handled on the main looper.
        return AppStart.idleUntil(() -> activity.getString(id).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Enters the amount and the address and presses withdraw. */
    static void withdraw(UsdtActivity usdt, String amount, String account) {
        usdt.amountEdit.setText(amount);
        usdt.accountEdit.setText(account);
        // Both fields are set before the click, so each call is one complete attempt; the tests
        // read the outcome from the toast or dialog that follows.
        usdt.findViewById(IdRes.withdrawBtn).performClick();
    }

    /** J29: the my-profile tab opens the wallet, which shows the balance and opens the other screens. */
    @Test
    public void walletFromProfileTab() throws Exception {
        // A balance of 700 is shown as "700.0" and as "100.00 Usdt", so the wallet converts at 700
        // / 7 = 100.
        start(700);
        main.findViewById(IdRes.tabPersonLayout).performClick();
        // The profile fragment is reached through its static instance, which exists only once the
        // tab click has made it.
        MyProfileFragment.instance.rootView.findViewById(IdRes.settingBtn).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WalletActivity.class.getName(), intent.getComponent().getClassName());

        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, intent).setup().get();
        assertEquals("700.0", text(wallet, IdRes.moneyText));
        assertEquals("100.00 Usdt", text(wallet, IdRes.usdtText));
        // Each button only starts an activity, so the shadow's next started intent shows where it
        // leads without running that screen.
        wallet.findViewById(IdRes.rechargeBtn).performClick();
        assertEquals(RechargeActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        wallet.findViewById(IdRes.withdrawBtn).performClick();
        assertEquals(UsdtActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        wallet.findViewById(IdRes.header_right_txt).performClick();
        assertEquals(TradeRecordActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    /** J30: a preset makes an order whose panel shows its QR code; the balance rises only once it is paid. */
    @Test
    public void rechargeOrderIsCreditedOnlyWhenPaid() throws Exception {
        start(0);
        RechargeActivity recharge = open(RechargeActivity.class);
        // This preset gives an order of 200, as the title check shows.
        recharge.findViewById(IdRes.dCountView2).performClick();
        // Waits for the order panel, which appears only after the server has answered the order
        // request.
        assertTrue(AppStart.idleUntil(() -> recharge.findViewById(IdRes.qrCodeImg) != null));
        String address = text(recharge, IdRes.addressText);
        assertEquals("Recharge 200", text(recharge, IdRes.titleText));
        // The USDT figure is the amount divided by 7: 200 / 7.0 is about 28.57, formatted by the
        // confirm_pay_msg3 string.
        assertEquals(recharge.getString(R.string.confirm_pay_msg3, 200 / 7.0), text(recharge, IdRes.amountText));
        Bitmap qr = ((BitmapDrawable) ((ImageView) recharge.findViewById(IdRes.qrCodeImg)).getDrawable()).getBitmap();
        // The QR bitmap is read as 300 by 300 pixels, so this size must match the size the panel
        // draws it at or getPixels fails.
        int[] pixels = new int[300 * 300];
        qr.getPixels(pixels, 0, 300, 0, 0, 300, 300);
        // PURE_BARCODE tells ZXing the image holds only the unrotated code with its quiet zone, so
        // it decodes without locating it; the payload is the deposit address with a "usdt:"
        // prefix.
        assertEquals("usdt:" + address, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(300, 300, pixels))), Map.of(DecodeHintType.PURE_BARCODE, true)).getText());

        View confirm = recharge.findViewById(IdRes.confirmBtn);
        // Before the server settles the order, confirming reports an unknown state, credits
        // nothing and leaves the panel open.
        confirm.performClick();
        assertTrue(toasted(recharge, R.string.recharge_unknow));
        assertEquals(0.0, XApplication.instance.userEntity.balance, 0);
        assertTrue(confirm.isAttachedToWindow());

        // Marks the order at this address as paid; true means success, while the next test passes
        // false to make it fail.
        app.server.wallet.settle(address, true);
        confirm.performClick();
        assertTrue(toasted(recharge, R.string.recharge_success));
        // The credit reaches the cached user entity only after the app reloads user info, hence
        // the wait; the panel closes after that.
        assertTrue(AppStart.idleUntil(() -> XApplication.instance.userEntity.balance == 200));
        assertTrue(AppStart.idleUntil(() -> !confirm.isAttachedToWindow()));
    }

    /** J30 rules: under 100 nothing is sent; the typed amount shows in USDT; a failed order says so. */
    @Test
    public void rechargeUnder100RefusedAndFailedOrder() throws Exception {
        start(0);
        RechargeActivity recharge = open(RechargeActivity.class);
        // 99 is one under the minimum of 100, so the app refuses locally and the server log must
        // show no order request.
        recharge.amountEdit.setText("99");
        recharge.findViewById(IdRes.rechargeBtn).performClick();
        assertTrue(toasted(recharge, R.string.recharge_count_limit));
        assertFalse(app.server.calls.contains("orders/create"));

        recharge.amountEdit.setText("700");
        // Typing 700 updates the USDT text straight away, 700 / 7 = 100, with no space before the
        // unit here.
        assertEquals("100.00Usdt", text(recharge, IdRes.uText));
        recharge.findViewById(IdRes.rechargeBtn).performClick();
        assertTrue(AppStart.idleUntil(() -> recharge.findViewById(IdRes.addressText) != null));
        // Settling with false fails the order, so confirming reports the failure and the server
        // balance stays at 0.
        app.server.wallet.settle(text(recharge, IdRes.addressText), false);
        recharge.findViewById(IdRes.confirmBtn).performClick();
        assertTrue(toasted(recharge, R.string.recharge_failed));
        assertEquals(0.0, user.getDouble("balance"), 0);
    }

    /** J31: a valid withdrawal takes the balance, says it was sent and closes the screen. */
    @Test
    public void withdrawToUsdtAddress() throws Exception {
        start(500);
        UsdtActivity usdt = open(UsdtActivity.class);
        // 300 of a balance of 500 is over the minimum and covered; the address is sent as typed,
        // inner space included.
        withdraw(usdt, "300", "TXa1b2c3d4 e5f6g7h8j9k1m2n3p4q5r6s");
        // Success is shown as a ConfirmDialog rather than a toast, so the test waits for that
        // dialog type.
        assertTrue(AppStart.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog));
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals(usdt.getString(R.string.apply_withdraw_done), StartTest.text(done));
        // The server has already taken the amount, 500 - 300 = 200, when the dialog shows; the
        // cached entity follows once reloaded.
        assertEquals(200.0, user.getDouble("balance"), 0);
        assertTrue(AppStart.idleUntil(() -> XApplication.instance.userEntity.balance == 200));
        done.findViewById(IdRes.confirmBtn).performClick();
        // Pressing the dialog's confirm button finishes the withdraw activity.
        assertTrue(usdt.isFinishing());
    }

    /** J31 rules: under 200, more than the balance, a short address and no user info are each refused unsent. */
    @Test
    public void withdrawRefusals() throws Exception {
        start(500);
        UsdtActivity usdt = open(UsdtActivity.class);
        String address = "TXa1b2c3d4e5f6g7h8j9k1m2n3p4q5r6s";
        // 199 is just under the minimum of 200.
        withdraw(usdt, "199", address);
        assertTrue(toasted(usdt, R.string.withdraw_count_limit));
        // 501 is one more than the balance of 500.
        withdraw(usdt, "501", address);
        assertTrue(toasted(usdt, R.string.withdraw_count_than_balance));
        // This address is much shorter than the one the success test accepts.
        withdraw(usdt, "300", "TXa1b2c3d4 e5f6g7h8 j");
        assertTrue(toasted(usdt, R.string.please_input_usdt_id));
        // With no user info loaded, an amount that would otherwise pass gets the over-balance
        // message, so the balance counts as not covering it.
        XApplication.instance.userEntity = null;
        withdraw(usdt, "300", address);
        assertTrue(toasted(usdt, R.string.withdraw_count_than_balance));
        // None of the four attempts may reach the server: no withdrawal call is logged and the
        // server balance is untouched.
        assertFalse(app.server.calls.contains("drawcash/apply"));
        assertEquals(500.0, user.getDouble("balance"), 0);
    }

    /** J32: the trade records, newest first, 50 a page; scrolling down loads the next page, a refresh page 1 again. */
    @Test
    public void tradeRecordsPageByPage() throws Exception {
        start(0);
        // 60 gift trades plus the withdrawal below make 61 records, one more than a page of 50 and
        // 11 over it.
        for (int i = 1; i <= 60; i++) {
            app.server.trade(user, i, 4, "Gift", "bob", null);
        }
        // Added last, so it is the newest and heads the first page; its last argument is the USDT
        // figure the row shows.
        app.server.trade(user, -100, 2, "Withdraw", "TXa1b2c3d4e5f6g7h8j9", "14.29");
        TradeRecordActivity records = open(TradeRecordActivity.class);
        assertTrue(AppStart.idleUntil(() -> records.recordList.size() == 50));
        View first = records.recordView.getLayoutManager().findViewByPosition(0);
        assertEquals("Withdraw", ((TextView) first.findViewById(IdRes.reasonText)).getText().toString());
        assertEquals("-100.0", ((TextView) first.findViewById(IdRes.moneyText)).getText().toString());
        assertEquals("14.29 Usdt", ((TextView) first.findViewById(IdRes.usdtText)).getText().toString());

        // Scrolling to the last row of the first page triggers the load of the second page, which
        // holds the remaining 11 rows.
        records.recordView.scrollToPosition(49);
        assertTrue(AppStart.idleUntil(() -> records.recordList.size() == 61));
        // With all 61 loaded the activity records that there is no further page, so more scrolling
        // requests nothing.
        assertFalse(records.hasNextPage);
        // A refresh replaces the list with page 1 only, back to 50 rows.
        new TradeRecordRefreshListener(records).onRefresh();
        assertTrue(AppStart.idleUntil(() -> records.recordList.size() == 50));
    }

    /** J32 with J18, J19, J10: a work unlocked, a donation of 69 to it and the album's add and removal fees are the payer's records, the author's takings his. */
    @Test
    public void paymentsShowInTheRecords() throws Exception {
        JSONObject bob = app.server.addUser("bob", "pw", 0);
        // The work's image is a stored file; the same URL serves as its thumbnail and as its
        // single album item.
        String image = app.server.putFile("shop.png", SocialTest.png());
        JSONObject work = new JSONObject().put("id", app.server.newId()).put("uid", bob.getString("uid")).put("price", 10)
                .put("imageUrl", image).put("number", 1).put("albumItems", new JSONArray().put(new JSONObject().put("path", image).put("url", image)));
        app.server.works.put(work.getString("id"), work);
        // These settings set the album fees used below: 5 to add a photo and 3 to remove one.
        app.server.settings.put("addMediaMoney", 5).put("delPhotoMoney", 3);
        user.put("albumLimit", 2);
        // The static upload manager is cleared so that this test's uploads do not go through one
        // made in an earlier test.
        UploadManager.instance = null;
        // Balance trace: 100, unlock of the price-10 work leaves 90, a donation of 69 leaves 21,
        // the album add fee of 5 leaves 16, and the removal fee of 3 leaves 13.
        start(100);
        MainHomeFragment feed = SocialTest.page(main, MainHomeFragment.class);
        assertTrue(AppStart.idleUntil(() -> feed.works.size() == 1));
        // Unlocking asks for confirmation first; the lock layout hides only after the server has
        // taken the price.
        WorksTest.page(feed.viewPager, 0).unlockLayout.performClick();
        WorksTest.confirm();
        assertTrue(AppStart.idleUntil(() -> WorksTest.page(feed.viewPager, 0).unlockLayout.getVisibility() == View.GONE));
        WorksTest.page(feed.viewPager, 0).shareButton.performClick();
        // This preset donates 69, as the balance falling from 90 to 21 shows.
        main.findViewById(IdRes.dCountView3).performClick();
        assertTrue(AppStart.idleUntil(() -> user.optDouble("balance") == 21));

        AlbumActivity album = open(AlbumActivity.class);
        album.findViewById(IdRes.addBtn).performClick();
        // Picks a photo for the album; the wait then needs two album cells and the cached balance
        // of 16 after the add fee.
        SocialTest.pick(album);
        assertTrue(AppStart.idleUntil(() -> album.recyclerView.getChildCount() == 2 && XApplication.instance.userEntity.balance == 16));
        // Tapping the first album cell asks to remove that photo, and confirming charges the
        // removal fee.
        album.recyclerView.getChildAt(0).performClick();
        WorksTest.confirm();
        assertTrue(AppStart.idleUntil(() -> user.optDouble("balance") == 13));

        TradeRecordActivity records = open(TradeRecordActivity.class);
        assertTrue(AppStart.idleUntil(() -> records.recordList.size() == 4));
        // The payer's rows, newest first; uploaded photo names carry a numeric prefix, so the
        // album rows are matched with a regular expression instead of by equality.
        String[] rows = {"Album removal fee -3.0 \\d+_photo.png", "Album fee -5.0 \\d+_photo.png", "Donate -69.0 bob", "Unlock work -10.0 bob"};
        for (int i = 0; i < 4; i++) {
            CashDrawRecord row = (CashDrawRecord) records.recordList.get(i);
            // The concatenated text doubles as the failure message, so a mismatch shows the row
            // that was found.
            assertTrue(row.reason + " " + row.money + " " + row.name, (row.reason + " " + row.money + " " + row.name).matches(rows[i]));
        }
        // The author's side, taken from the server's trade list in the order made: the unlock and
        // the donation credit the author under their own reasons and name the payer, while the
        // album fees produce no credits for him.
        assertEquals("[Work unlocked 10.0 alice, Donation 69.0 alice]", app.server.trades.stream().filter(row -> row.optString("uid").equals(bob.optString("uid")))
                .map(row -> row.optString("reason") + " " + row.optDouble("money") + " " + row.optString("nName")).collect(Collectors.toList()).toString());
    }
}
