/*
 * Plays one video in an ExoPlayer view with its own cover, spinner, play icon, seek bar and time
 * text, since the built-in controller is turned off. setVideoUrl chooses the path: a duration
 * below 1 means a local URI played directly, and anything else is downloaded into a cache file by
 * VideoDownload. Once enough of the cache exists, setLocalMediaSource plays that file through a
 * data source built with an AES key. sourceReady gates resume: before a source exists, a play
 * request only sets waitingToPlay and shows the spinner. updateProgress refreshes the seek bar and
 * time, and enforces limitSecond.
 */
package x.xx.xxx.view.video;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.source.BundledExtractorsAdapter;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.ui.PlayerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import javax.crypto.spec.SecretKeySpec;

import obfuscated.ActivityGuard;
import obfuscated.DownloadListener;
import obfuscated.DownloadTask;
import obfuscated.IdRes;
import obfuscated.LayoutRes;
import obfuscated.Logger;
import obfuscated.PlayClickListener;
import obfuscated.PlayRunnable;
import obfuscated.StringUtils;
import obfuscated.TimelineMediaSource;
import obfuscated.VideoDownload;
import obfuscated.VideoDurationListener;
import obfuscated.VideoPlayerListener;
import obfuscated.VideoSeekBarListener;

import x.xx.xxx.application.XApplication;

public class XVideoView extends FrameLayout {
    public ImageView coverImage;
    public ProgressBar loadingIndicator;
    public ImageView playIcon;
    public SeekBar progressBar;
    public TextView playbackTimeView;

    public ExoPlayer player;
    public PlayerView playerView;

    public boolean isPrepared;
    public boolean sourceReady = false;
    /**
     * Records a play request made before any source was ready; pause clears it.
     */
    public boolean waitingToPlay;

    /**
     * updateProgress removes this from the seek bar's message queue once limitSecond is reached.
     */
    public final DownloadTask progressRunnable = new DownloadTask(2, this);
    public boolean autoReplay = false;
    public long videoDuration;
    public String videoUrl;
    public File cacheFile;
    public static final int DEFAULT_LIMIT_SECOND = 0;
    /**
     * Zero or below means no limit; DEFAULT_LIMIT_SECOND is that 0.
     */
    public int limitSecond;
    public VideoDownload downloader;
    /**
     * True when setVideoUrl was given a duration below 1.
     */
    public boolean isLocal;
    public boolean paused;

    public XVideoView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(LayoutRes.custom_video_view2, this, true);
        coverImage = (ImageView) findViewById(IdRes.cover_image);
        loadingIndicator = (ProgressBar) findViewById(IdRes.loading_indicator);
        playIcon = (ImageView) findViewById(IdRes.play_icon);
        progressBar = (SeekBar) findViewById(IdRes.progress_bar);
        playbackTimeView = (TextView) findViewById(IdRes.playback_time_view);
        ExoPlayer.Builder builder = new ExoPlayer.Builder(getContext());
        player = builder.build();
        playerView = (PlayerView) findViewById(IdRes.playerView);
        playerView.setPlayer(player);
        player.addListener(new VideoDurationListener(this));
        // Hides the player's own controls, so this view's widgets and click listener drive
        // playback.
        playerView.setUseController(false);
        progressBar.setOnSeekBarChangeListener(new VideoSeekBarListener(this));
        player.addListener(new VideoPlayerListener(this));
        setOnClickListener(new PlayClickListener(this));
    }

    public final void resume() {
        paused = false;
        // No media source yet, so nothing can be prepared; the request is remembered and the
        // spinner replaces the play icon.
        if (!sourceReady) {
            waitingToPlay = true;
            playIcon.setVisibility(View.GONE);
            loadingIndicator.setVisibility(View.VISIBLE);
            return;
        }
        if(player.isPlaying()){
            return;
        }
        // prepare is called before each play request because the source may have been set without
        // preparing.
        player.prepare();
        player.setPlayWhenReady(true);
        // Restarts the cache download, which pause halts by clearing its downloading flag.
        if(downloader!=null){
            Logger.log("resume 点击播放下载");
            downloader.start();
        }
    }

    public final void pause() {
        waitingToPlay = false;
        paused = true;
        player.setPlayWhenReady(false);
        if(downloader!=null){
            // The downloader object is kept, so a later resume can start it again.
            downloader.downloading = false;
        }
    }

    /**
     * Static so it can be run from a runnable holding only the view; does nothing without a
     * player.
     */
    public static void updateProgress(XVideoView view) {
        if (view.player != null) {
            view.progressBar.setMax((int) view.player.getDuration());
            view.progressBar.setProgress((int) view.player.getCurrentPosition());
            long position = view.player.getCurrentPosition();
            long duration = view.player.getDuration();
            // Seconds are rounded up and the minutes taken from them, both modulo 60, so hours are
            // dropped: 59500 ms shows "01:00", 61500 ms "01:02" and 3700000 ms "01:40".
            view.playbackTimeView.setText(String.format(
                    Locale.getDefault(), "%02d:%02d / %02d:%02d",
                    (long) Math.ceil(position / 1000.0) / 60L % 60L, (int) Math.ceil(position / 1000.0) % 60,
                    (long) Math.ceil(duration / 1000.0) / 60L % 60L, (int) Math.ceil(duration / 1000.0) % 60));
            Logger.logFormat("play position:%d duration:%d",view.player.getCurrentPosition(), view.player.getDuration());
            // Compares whole elapsed seconds: with limitSecond 15, 15200 ms gives 15 ≥ 15, so
            // progress updates stop and playback jumps to the start.
            if (view.limitSecond > 0 && view.player.getCurrentPosition()/1000L >= view.limitSecond) {
                view.progressBar.removeCallbacks(view.progressRunnable);
                view.player.seekTo(0L);
            }
        }
    }

    public void setAutoReplay(boolean autoReplay) {
        this.autoReplay = autoReplay;
        // REPEAT_MODE_ONE loops the current item; REPEAT_MODE_OFF stops at its end.
        this.player.setRepeatMode(autoReplay ?
                ExoPlayer.REPEAT_MODE_ONE : ExoPlayer.REPEAT_MODE_OFF);
    }

    public void setLimitSecond(int limitSecond) {
        this.limitSecond = limitSecond;
    }

    public final void setLocalMediaSource(File videoFile, boolean start) {
        try {
            // Set before building the source so resume may proceed; the catch block resets it if
            // building fails.
            sourceReady = true;
            String name = videoFile.getName();
            long size = videoFile.length();
            Logger.logFormat("setLocalMediaSource file:%s size:%d", name, size);

            Uri uri = Uri.fromFile(videoFile);
            // The application supplies the raw bytes used as the AES key for reading the file.
            byte[] cipherSeed = XApplication.getCipherSeed();
            SecretKeySpec secretKeySpec = new SecretKeySpec(cipherSeed, "AES");
            CipherEncryptedDataSource cipherDataSource = new CipherEncryptedDataSource(secretKeySpec, uri);

            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            // Each call ignores playerId and returns a new adapter over the same extractors
            // factory.
            ProgressiveMediaExtractor.Factory factory = playerId -> new BundledExtractorsAdapter(extractorsFactory);
            DefaultDrmSessionManagerProvider provider = new DefaultDrmSessionManagerProvider();
            DefaultLoadErrorHandlingPolicy handlingPolicy = new DefaultLoadErrorHandlingPolicy();

            MediaItem.Builder itemBuilder = new MediaItem.Builder();
            itemBuilder.setUri(uri);
            MediaItem item = itemBuilder.build();
            // The provider derives the DRM session manager from the item just built.
            DrmSessionManager drmSessionManager = provider.get(item);
            TimelineMediaSource source = new TimelineMediaSource(item, cipherDataSource, factory, drmSessionManager, handlingPolicy,
                    ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES);

            player.setMediaSource(source);
            // Playback is started or held according to start in a posted runnable, which runs
            // after the current UI message finishes.
            post(new PlayRunnable(2, this, start));
        } catch (Exception e) {
            // No source was set, so resume waits for one again.
            sourceReady = false;
            Logger.log("init encrypt video error");
        }
    }

    public void setVideoUrl(String videoUrl, long duration) {
        this.videoUrl = videoUrl;
        // For example a duration of 0 marks the URL as local; any positive value means a remote
        // file to cache.
        this.isLocal = duration<1;
        this.videoDuration = duration;
        progressBar.setProgress(0);
        progressBar.setSecondaryProgress(0);
        // Cleared so resume waits until one of the branches below sets a source.
        this.sourceReady = false;
        String path = null;
        Uri uri = Uri.parse(this.videoUrl);
        if (isLocal) {
            MediaItem.Builder itemBuilder = new MediaItem.Builder();
            itemBuilder.setUri(uri);
            player.setMediaItem(itemBuilder.build());
            player.prepare();
            this.sourceReady = true;
        } else {
            Logger.log("开始初始化播放器");
            coverImage.setVisibility(View.VISIBLE);
            // The cover image shows while the remote video is not yet playing.
            path = ActivityGuard.toCoverUrl(this.videoUrl);
            Glide.with(getContext()).load(path).dontAnimate().into(coverImage);
            String videoCachePath = ActivityGuard.getCacheDir();
            File videoCacheDir = new File(StringUtils.concat(videoCachePath, "/a/v"));
            if (!videoCacheDir.exists()) {
                videoCacheDir.mkdirs();
            }
            // The cache file takes the URL's last path segment as its name, so the same URL reuses
            // the same file.
            cacheFile = new File(videoCacheDir, uri.getLastPathSegment());
            if (!cacheFile.exists()) {
                try {
                    cacheFile.createNewFile();
                } catch (IOException e) {
                    Logger.log("create cache video failed");
                    // Without a cache file there is nothing to play or download into, so setup
                    // stops here.
                    return;
                }
            }
            //已缓存不小于500KB，或者已缓存超过总长度的80%
            if (cacheFile.length() >= 512000L || cacheFile.length()*100L/videoDuration >= 80L){
                setLocalMediaSource(cacheFile, false);
            }
            // A downloader is created only while the cache is shorter than the full size.
            if (cacheFile.length() < videoDuration) {
                downloader = new VideoDownload(this.videoUrl, cacheFile,
                        new DownloadListener(this));
                // Downloads start at once only below 500 KB; otherwise the created downloader
                // waits for resume to start it.
                if(cacheFile.length() < 512000L) {
                    downloader.start();
                }
            }
        }
    }

}
