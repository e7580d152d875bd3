package obfuscated;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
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
    public static final int[] EGL_CONFIG_ATTRIBUTES = {
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            EGL14.EGL_RED_SIZE, 8,
            EGL14.EGL_GREEN_SIZE, 8,
            EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_ALPHA_SIZE, 8,
            EGL14.EGL_DEPTH_SIZE, 0,
            EGL14.EGL_CONFIG_CAVEAT, EGL14.EGL_NONE,
            EGL14.EGL_SURFACE_TYPE, EGL14.EGL_WINDOW_BIT,
            EGL14.EGL_NONE
    };

    public SurfaceTexture texture;
    public EGLContext context;
    public EGLDisplay display;
    public EGLSurface surface;

    public final Handler handler;
    public final int[] textureIdHolder;

    public TextureFrameUpdater(Handler handler) {
        this.handler = handler;
        textureIdHolder = new int[1];
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // updateTexImage must run on the thread whose GL context is current, so it is posted
        // instead of being called here.
        handler.post(this);
    }

    @Override
    public void run() {
        // Nothing happens until a texture is set. A RuntimeException from the update is
        // swallowed so the handler thread keeps running.
        if (texture != null) {
            try {
                texture.updateTexImage();
            } catch (RuntimeException ignored) {
                // Ignore.
            }
        }
    }
}
