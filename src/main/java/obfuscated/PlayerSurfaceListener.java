/*
 * Forwards surface and volume callbacks to a SurfaceOutputPlayer, turning each surface event into
 * a video output change and a size notification. SurfaceHolder callbacks change the output only
 * when the player's surfaceHolderSurfaceIsVideoOutput flag is set, while TextureView callbacks
 * always do. Both destroy callbacks report a 0x0 size.
 */
package obfuscated;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

public final class PlayerSurfaceListener
        implements Marker6, VolumeListener, SurfaceHolder.Callback, TextureView.SurfaceTextureListener, Marker3 {

    public final SurfaceOutputPlayer player;

    public PlayerSurfaceListener(SurfaceOutputPlayer player) {
        this.player = player;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (this.player.surfaceHolderSurfaceIsVideoOutput) {
            this.player.setVideoOutputInternal(holder.getSurface());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        this.player.maybeNotifySurfaceSizeChanged(width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (this.player.surfaceHolderSurfaceIsVideoOutput) {
            this.player.setVideoOutputInternal(null);
        }
        this.player.maybeNotifySurfaceSizeChanged(0, 0);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        SurfaceOutputPlayer player = this.player;
        // The Surface wrapping the texture is kept as ownedSurface, apart from holder-provided
        // surfaces.
        Surface surface = new Surface(surfaceTexture);
        player.setVideoOutputInternal(surface);
        player.ownedSurface = surface;
        player.maybeNotifySurfaceSizeChanged(width, height);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        this.player.maybeNotifySurfaceSizeChanged(width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        this.player.setVideoOutputInternal(null);
        this.player.maybeNotifySurfaceSizeChanged(0, 0);
        // Returning true lets the TextureView release the SurfaceTexture itself once this callback
        // returns.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public void setVolumeMultiplier(float multiplier) {
        this.player.sendVolumeToRenderers();
    }
}
