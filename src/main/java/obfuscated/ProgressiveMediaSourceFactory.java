/*
 * Builds media sources for progressive streams: each MediaItem becomes a TimelineMediaSource that
 * reads through the given DataSource.Factory and parses with extractors from the given
 * ExtractorsFactory. DRM and load-error handling start from default providers and can be replaced
 * through the setters, which reject null and return this for chaining. createMediaSource reads the
 * current fields on each call, so a replacement affects only sources created after it. The loading
 * check interval stays at the library default.
 */
package obfuscated;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.source.BundledExtractorsAdapter;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.extractor.ExtractorsFactory;

public final class ProgressiveMediaSourceFactory implements MediaSource.Factory {
   public final DataSource.Factory dataSourceFactory;
   public final ProgressiveMediaExtractor.Factory progressiveMediaExtractorFactory;
   /**
    * No setter changes this value, so every created source uses the library's default interval.
    */
   public final int continueLoadingCheckIntervalBytes = ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES;
   public DrmSessionManagerProvider drmSessionManagerProvider;
   public LoadErrorHandlingPolicy loadErrorHandlingPolicy;

   public ProgressiveMediaSourceFactory(DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory) {
      this.dataSourceFactory = dataSourceFactory;
      // playerId is ignored; each call wraps the same ExtractorsFactory in a new
      // BundledExtractorsAdapter.
      this.progressiveMediaExtractorFactory = playerId -> new BundledExtractorsAdapter(extractorsFactory);
      this.drmSessionManagerProvider = new DefaultDrmSessionManagerProvider();
      this.loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
   }

   @Override
   public final MediaSource createMediaSource(MediaItem mediaItem) {
      // getClass() works as a null check: an item without localConfiguration throws NullPointerException
      // before any source is built.
      mediaItem.localConfiguration.getClass();
      // The DRM manager is asked for once per source, with the item, so it can differ between
      // items.
      return new TimelineMediaSource(
         mediaItem, this.dataSourceFactory, this.progressiveMediaExtractorFactory, this.drmSessionManagerProvider.get(mediaItem), this.loadErrorHandlingPolicy, this.continueLoadingCheckIntervalBytes
      );
   }

   @Override
   public final MediaSource.Factory setDrmSessionManagerProvider(DrmSessionManagerProvider provider) {
      // On null the call throws and the previous provider stays in place.
      if (provider == null) {
         throw new NullPointerException(
            "MediaSource.Factory#setDrmSessionManagerProvider no longer handles null by instantiating a new DefaultDrmSessionManagerProvider. Explicitly construct and pass an instance in order to retain the old behavior."
         );
      } else {
         this.drmSessionManagerProvider = provider;
         return this;
      }
   }

   @Override
   public final MediaSource.Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy policy) {
      // On null the call throws and the previous policy stays in place.
      if (policy == null) {
         throw new NullPointerException(
            "MediaSource.Factory#setLoadErrorHandlingPolicy no longer handles null by instantiating a new DefaultLoadErrorHandlingPolicy. Explicitly construct and pass an instance in order to retain the old behavior."
         );
      } else {
         this.loadErrorHandlingPolicy = policy;
         return this;
      }
   }

   @Override
   public final int[] getSupportedTypes() {
      // Only CONTENT_TYPE_OTHER is reported, the type the library uses for media that isn't DASH,
      // HLS, SmoothStreaming or RTSP.
      return new int[] {C.CONTENT_TYPE_OTHER};
   }
}
