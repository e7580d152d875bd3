package x.xx.xxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import obfuscated.AppConfig2;
import obfuscated.IdRes;
import x.xx.xxx.activity.MainActivity;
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

    /** J1, J2: splash against the server, first-use prompt, version check, tabs. */
    @Test
    public void splashGetsKeyThenMainShowsTabs() {
        app.cacheSettings(false);
        MainActivity main = app.launch();

        assertEquals(app.server.url(), XApplication.instance.rootHost);
        assertEquals(app.server.sessionKeys.keySet(), java.util.Set.of(AppConfig2.getInstance().deviceId));
        assertEquals(16, XApplication.getCipherKey().length);
        assertEquals(View.VISIBLE, main.mainPager.getVisibility());

        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(IdRes.confirmBtn).performClick();
        assertTrue(AppStart.idleUntil(() -> app.server.calls.contains("init/check_version")));
        assertTrue(AppConfig2.getInstance().showFistPrompt);

        main.findViewById(IdRes.tabFindLayout).performClick();
        assertEquals(1, main.mainPager.getCurrentItem());
        main.setUnreadCount(150);
        assertEquals("99", main.unreadCountText.getText().toString());
    }
}
