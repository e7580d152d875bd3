/*
 * Builds a fresh app for each test and drives its start-up. The constructor starts an AppServer
 * and clears the AppConfig and SessionConfig singletons and Glide. cacheSettings writes the
 * server's URL, and optionally a token, into the saved session settings. launch builds
 * MainActivity, follows the intent it starts into SplashActivity, and idles until the splash
 * finishes. cacheSettings must run before launch, because the splash reads what it saved.
 * idleUntil is the polling helper the tests use to wait for asynchronous work.
 */
package x.xx.xxx;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bumptech.glide.Glide;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.function.BooleanSupplier;

import obfuscated.AppConfig;
import obfuscated.SessionConfig;
import server.AppServer;
import x.xx.xxx.activity.MainActivity;
import x.xx.xxx.activity.SplashActivity;

/**
 * Starts the app as a device would: the stand-in server runs on this machine, the cached settings
 * name it as the extra host, and MainActivity is launched; its splash
 * runs against the server until it closes.
 */
public final class AppStart {
    public final AppServer server;
    public ActivityController<MainActivity> main;
    public ActivityController<SplashActivity> splash;

    public AppStart() throws Exception {
        server = new AppServer();
        // Clearing both singletons makes the next getInstance build from stored state instead of
        // returning an object left by an earlier test.
        AppConfig.instance = null;
        SessionConfig.instance = null;
        // Glide is one per process: a new one takes this test's context and cache.
        Glide.tearDown();
        ShadowEnvironment.addExternalDir("external");
    }

    /** The cached settings that the splash reads: the server as the extra host. */
    public void cacheSettings(boolean promptShown) {
        cacheSettings(promptShown, null);
    }

    /** The same, with a session token: the app starts signed in as that token's user. */
    public void cacheSettings(boolean promptShown, String token) {
        SessionConfig config = SessionConfig.getInstance();
        config.setDomains(server.url());
        config.setShowFistPrompt(promptShown);
        config.setToken(token);
        config.saveCacheInfo();
        // Dropping the instance after saving makes the app read the settings back from the cache,
        // as it would on a cold start.
        SessionConfig.instance = null;
    }

    /** Launches MainActivity and runs the splash that it starts until the splash closes. */
    public MainActivity launch() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity starts the splash itself, so its intent is taken from the shadow and built
        // here with its extras intact.
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        splash = Robolectric.buildActivity(SplashActivity.class, next).setup();
        idleUntil(() -> splash.get().isFinishing());
        // Pausing and resuming MainActivity lets it react to the splash having closed, as it would
        // when returning from it.
        main.pause().resume();
        return main.get();
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static boolean idleUntil(BooleanSupplier condition) {
        // The deadline is ten seconds of wall time. The 5 ms sleep leaves room for background
        // threads to post results before the looper runs again. The loop ends early if the thread
        // is interrupted, because the interrupt flag is restored. The condition is read once more
        // so the caller can assert the final outcome.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return condition.getAsBoolean();
    }
}
