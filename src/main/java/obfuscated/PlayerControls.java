/*
 * Declares the setters of a player: audio attributes, device volume and mute, the media item list,
 * play-when-ready, playback parameters and speed, playlist metadata, repeat and shuffle, track
 * selection, video output and volume. The media item overloads differ in where playback starts: an
 * explicit position, a start index with a position, or a resetPosition flag. The device volume and
 * mute methods that take no flags are deprecated in favor of the ones that do. The four video
 * setters each accept a different kind of output target: a Surface, a SurfaceHolder, a SurfaceView
 * or a TextureView.
 */
package obfuscated;

import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.TrackSelectionParameters;

import java.util.List;

public interface PlayerControls {
   void setAudioAttributes(AudioAttributes attributes, boolean handleAudioFocus);

   @Deprecated
   void setDeviceMuted(boolean muted);

   void setDeviceMuted(boolean muted, int flags);

   @Deprecated
   void setDeviceVolume(int volume);

   void setDeviceVolume(int volume, int flags);

   void setMediaItem(MediaItem mediaItem);

   void setMediaItem(MediaItem mediaItem, long startPositionMs);

   void setMediaItem(MediaItem mediaItem, boolean resetPosition);

   void setMediaItems(List<MediaItem> mediaItems);

   void setMediaItems(List<MediaItem> mediaItems, int startIndex, long startPositionMs);

   void setMediaItems(List<MediaItem> mediaItems, boolean resetPosition);

   void setPlayWhenReady(boolean playWhenReady);

   void setPlaybackParameters(PlaybackParameters parameters);

   void setPlaybackSpeed(float speed);

   void setPlaylistMetadata(MediaMetadata metadata);

   void setRepeatMode(int repeatMode);

   void setShuffleModeEnabled(boolean enabled);

   void setTrackSelectionParameters(TrackSelectionParameters parameters);

   void setVideoSurface(Surface surface);

   void setVideoSurfaceHolder(SurfaceHolder holder);

   void setVideoSurfaceView(SurfaceView view);

   void setVideoTextureView(TextureView view);

   void setVolume(float volume);
}
