/*
 * Checks the app's start: the splash's session set-up with the server, the first-use prompt, tabs
 * and the unread badge, the main pager's overscroll, cached settings across a restart, no host
 * answering, missing storage access, and the news and update dialogs, plus two direct checks of a
 * tab adapter and a solver anchor. Each test gets a new AppStart in setUp and stops its server in
 * tearDown. The argument of cacheSettings sets the cached prompt flag: false makes the first-use
 * prompt show, true starts with it already set.
 */
package x.xx.xxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Process;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ScrollingTabContainerView;
import androidx.constraintlayout.solver.widgets.ConstraintAnchor;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Set;

import obfuscated.SessionConfig;
import obfuscated.ChildViewAdapter;
import obfuscated.IdRes;
import obfuscated.SolverAnchor;
import x.xx.xxx.activity.MainActivity;
import x.xx.xxx.activity.SplashActivity;
import x.xx.xxx.application.XApplication;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    AppStart app;

    @Before
    public void setUp() throws Exception {
        app = new AppStart();
    }

    @After
    public void tearDown() {
        app.server.stop();
    }

    /**
     * The dialogs here show their text in msgText.
     */
    static String text(Dialog dialog) {
        return ((TextView) dialog.findViewById(IdRes.msgText)).getText().toString();
    }

    /** J1, J2: splash against the server, first-use prompt, version check, tabs; the main pager settles after a cancelled overscroll. */
    @Test
    public void splashGetsKeyThenMainShowsTabs() {
        app.cacheSettings(false);
        MainActivity main = app.launch();

        // After launch the app's root host is the server's URL, the server holds one session key
        // under this device's id, and the cipher key is 16 bytes.
        assertEquals(app.server.url(), XApplication.instance.rootHost);
        assertEquals(Set.of(SessionConfig.getInstance().deviceId), app.server.sessionKeys.keySet());
        assertEquals(16, XApplication.getCipherKey().length);
        assertEquals(View.VISIBLE, main.mainPager.getVisibility());

        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.fist_user_prompt), text(prompt));
        prompt.findViewById(IdRes.confirmBtn).performClick();
        // Confirming the prompt leads to the version check call and saves the prompt flag.
        assertTrue(AppStart.idleUntil(() -> app.server.calls.contains("init/check_version")));
        assertTrue(SessionConfig.getInstance().showFistPrompt);

        main.findViewById(IdRes.tabFindLayout).performClick();
        assertEquals(1, main.mainPager.getCurrentItem());
        // The badge caps at "99" (150 shows 99) and hides at 0.
        main.setUnreadCount(150);
        assertEquals("99", main.unreadCountText.getText().toString());
        main.setUnreadCount(0);
        assertEquals(View.GONE, main.unreadCountText.getVisibility());

        // With paging on, a first-page overscroll drag that a parent cancels settles back.
        main.findViewById(IdRes.tabHomeLayout).performClick();
        // The getLeft checks need the pager laid out first.
        assertTrue(AppStart.idleUntil(() -> main.mainPager.isLaidOut()));
        main.mainPager.setPagingEnabled(true);
        main.mainPager.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // The drag from x 100 to 140 is 40 pixels and moves the pager left edge by 20, half of it.
        main.mainPager.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 140, 100, 0));
        assertEquals(20, main.mainPager.getLeft());
        // A cancel sets the pager back to 0 and marks it idle.
        main.mainPager.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_CANCEL, 140, 100, 0));
        assertEquals(0, main.mainPager.getLeft());
        assertTrue(main.mainPager.idle);
    }

    /** The device id and the prompt flag come back from the encrypted cache file on the next start. */
    @Test
    public void cachedSettingsSurviveARestart() {
        app.cacheSettings(true);
        app.launch();
        String deviceId = SessionConfig.getInstance().deviceId;
        // Clearing the instance makes the next getInstance read the encrypted cache file again.
        SessionConfig.instance = null;

        app.launch();
        assertEquals(deviceId, SessionConfig.getInstance().deviceId);
        assertTrue(SessionConfig.getInstance().showFistPrompt);
        // Still one session key, since the second start comes back with the same device id.
        assertEquals(1, app.server.sessionKeys.size());
    }

    /** After the last host fails, the splash says so and stays. */
    @Test
    public void noHostAnswersShowsCannotConnect() {
        app.cacheSettings(true);
        app.server.stop();
        // Launching MainActivity starts the splash; it is built from that started intent.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        String cantConnect = splash.getString(R.string.cant_connect);
        assertTrue(AppStart.idleUntil(() -> cantConnect.contentEquals(splash.initText.getText())));
        // hostIndex 2 after the last host fails, with the splash still open.
        assertEquals(2, splash.hostIndex);
        assertFalse(splash.isFinishing());
    }

    /** Without storage access no cache is read and a prompt asks for it; its OK opens the access settings. */
    @Test
    public void missingStorageAccessIsAskedFor() {
        Application application = RuntimeEnvironment.getApplication();
        // MODE_ERRORED refuses the all-files access op, so the splash can't read the cache.
        shadowOf(application.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), application.getPackageName(), AppOpsManager.MODE_ERRORED);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildActivity(SplashActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup();
        assertEquals(main.get().getString(R.string.request_sd_permission), text(ShadowDialog.getLatestDialog()));
        // No device id, because the cache was never read.
        assertEquals(null, SessionConfig.getInstance().deviceId);

        ShadowDialog.getLatestDialog().findViewById(IdRes.confirmBtn).performClick();
        Intent settings = shadowOf(application).getNextStartedActivity();
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", settings.getAction());
        // OK opens the all-files access settings for this package, as a package: URI.
        assertEquals("package:" + application.getPackageName(), settings.getDataString());
    }

    /** Today's news comes before the version check; a newer version opens its download page. */
    @Test
    public void todayNewsThenUpdatePrompt() throws Exception {
        app.server.settings.put("todayNews", "News of the day");
        app.server.updateUrl = "https://example.com/app";
        app.server.updateMsg = "A new version is out";
        app.cacheSettings(true);
        MainActivity main = app.launch();

        Dialog news = ShadowDialog.getLatestDialog();
        assertEquals("News of the day", text(news));
        news.findViewById(IdRes.confirmBtn).performClick();
        // The news dialog is shown first; the wait holds until a different dialog replaces it.
        assertTrue(AppStart.idleUntil(() -> ShadowDialog.getLatestDialog() != news));
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("A new version is out", text(update));
        update.findViewById(IdRes.confirmBtn).performClick();
        // Confirming the update prompt starts ACTION_VIEW on the configured update URL.
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/app", view.getDataString());
    }

    /** Issue 23 (28): the tab container's adapter gives each tab a view, a new one or a recycled one bound to the tab. */
    @Test
    public void tabAdapterGivesEachTabAView() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_DarkActionBar);
        ActionBar bar = controller.setup().get().getSupportActionBar();
        ScrollingTabContainerView tabs = new ScrollingTabContainerView(controller.get());
        ActionBar.Tab one = bar.newTab().setText("one");
        tabs.addTab(one, true);
        tabs.addTab(bar.newTab().setText("two"), false);
        // The adapter reads the tabs held by the container.
        ChildViewAdapter adapter = new ChildViewAdapter(tabs);
        assertEquals(2, adapter.getCount());
        assertSame(one, adapter.getItem(0));
        // With no view to reuse, the adapter makes one showing the tab's text.
        View view = adapter.getView(1, null, tabs);
        assertEquals("two", ((TextView) ((ViewGroup) view).getChildAt(0)).getText().toString());
        // Given a view, it returns that same view, now bound to the other tab.
        assertSame(view, adapter.getView(0, view, tabs));
        assertEquals("one", ((TextView) ((ViewGroup) view).getChildAt(0)).getText().toString());
    }

    /** Issue 23 (19): an anchor with a baseline anchor among its dependents has no centred dependent. */
    @Test
    public void anchorWithABaselineDependent() {
        ConstraintWidget widget = new ConstraintWidget();
        SolverAnchor top = new SolverAnchor(widget, ConstraintAnchor.Type.TOP);
        // The baseline anchor of the same widget connects to the top anchor, becoming its
        // dependent.
        new SolverAnchor(widget, ConstraintAnchor.Type.BASELINE).connect(top, 0, -1);
        assertFalse(top.hasCenteredDependents());
    }
}
