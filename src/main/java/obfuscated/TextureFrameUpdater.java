package obfuscated;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Handler;

/**
 * Moves SurfaceTexture frame updates onto the handler's thread, because the frame callback may
 * arrive on a different thread.
 */
public final class TextureFrameUpdater implements SurfaceTexture.OnFrameAvailableListener,
        Runnable {

    // EGL config attribute list, as key/value pairs ending with EGL_NONE.
    public static final int[] EGL_CONFIG_ATTRIBS = {
            12352, 4,
            12324, 8,
            12323, 8,
            12322, 8,
            12321, 8,
            12325, 0,
            12327, 12344,
            12339, 4,
            12344
    };

    public SurfaceTexture surfaceTexture;
    public EGLContext eglContext;
    public EGLDisplay eglDisplay;
    public EGLSurface eglSurface;

    public final Handler handler;
    public final int[] tmpInt;

    public TextureFrameUpdater(Handler handler) {
        this.handler = handler;
        tmpInt = new int[1];
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // updateTexImage must run on the thread whose GL context is current, so it is posted
        // instead of being called here.
        handler.post(this);
    }

    @Override
    public void run() {
        // Nothing happens until a surfaceTexture is set. A RuntimeException from the update is
        // swallowed so the handler thread keeps running.
        if (surfaceTexture != null) {
            try {
                surfaceTexture.updateTexImage();
            } catch (RuntimeException ignored) {
                // Ignore.
            }
        }
    }
}
