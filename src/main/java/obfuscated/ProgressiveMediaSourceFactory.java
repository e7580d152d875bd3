package obfuscated;

/**
 * Builds one TimelineMediaSource per media item. It uses default DRM and load-error policies until
 * the setters replace them.
 */
public final class ProgressiveMediaSourceFactory implements SourceFactory {
   public final DataSourceProvider dataSourceFactory;
   public final ExtractorFactory extractorsFactory;
   /**
    * 1048576 bytes is 1 MiB, passed unchanged to every source created.
    */
   public final int bufferSize = 1048576;
   public DrmManagerProvider drmSessionManagerProvider;
   public ErrorPolicy loadErrorPolicy;

   public ProgressiveMediaSourceFactory(DataSourceProvider dataSourceFactory, ExtractorsProvider extractors) {
      ExtractorFactory extractorFactory = new ExtractorFactory(13, extractors);
      DefaultDrmManagerProvider drmProvider = new DefaultDrmManagerProvider();
      DefaultErrorPolicy errorPolicy = new DefaultErrorPolicy();
      this.dataSourceFactory = dataSourceFactory;
      this.extractorsFactory = extractorFactory;
      this.drmSessionManagerProvider = drmProvider;
      this.loadErrorPolicy = errorPolicy;
   }

   @Override
   public final PlayableSource createMediaSource(AdGroupHolder mediaItem) {
      // getClass() works as a null check: an item without localConfig throws NullPointerException
      // before any source is built.
      mediaItem.localConfig.getClass();
      return new TimelineMediaSource(
         mediaItem, this.dataSourceFactory, this.extractorsFactory, ((DefaultDrmManagerProvider)this.drmSessionManagerProvider).get(mediaItem), this.loadErrorPolicy, this.bufferSize
      );
   }

   @Override
   public final SourceFactory setDrmSessionManagerProvider(DrmManagerProvider provider) {
      // Null is rejected rather than replaced by a default. To return to default behaviour, pass a
      // new provider explicitly.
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
   public final SourceFactory setLoadErrorHandlingPolicy(ErrorPolicy policy) {
      // Same rule as the DRM setter: null throws, and an explicit policy must be passed instead.
      if (policy == null) {
         throw new NullPointerException(
            "MediaSource.Factory#setLoadErrorHandlingPolicy no longer handles null by instantiating a new DefaultLoadErrorHandlingPolicy. Explicitly construct and pass an instance in order to retain the old behavior."
         );
      } else {
         this.loadErrorPolicy = policy;
         return this;
      }
   }
}
