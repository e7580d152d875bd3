/*
 * Launches the app through AppStart with cached settings, waits for the main pager to get a child,
 * draws the window's decor view into a bitmap and writes it as target/main-screen.png, then stops
 * the server and prints the file's absolute path.
 */
package x.xx.xxx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import x.xx.xxx.activity.MainActivity;

/**
 * The start command (README): the app against the stand-in server, the main screen saved as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppStart app = new AppStart();
        app.cacheSettings(true);
        MainActivity main = app.launch();
        // The wait's result is ignored, so the picture is saved even if the pager never fills.
        AppStart.idleUntil(() -> main.mainPager.getChildCount() > 0);
        View screen = main.getWindow().getDecorView();
        // The bitmap takes the laid-out window's full size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        app.server.stop();
        System.out.println("Main screen: " + png);
    }
}
