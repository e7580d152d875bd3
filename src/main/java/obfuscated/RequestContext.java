package obfuscated;

import android.content.Context;
import androidx.media3.common.audio.AudioProcessorChain;
import androidx.media3.exoplayer.audio.AudioCapabilities;
import androidx.media3.exoplayer.audio.DefaultAudioSink;

public final class RequestContext {
   public final Context context;
   public final AudioCapabilities router;
   public AudioProcessorChain session;
   public final DefaultAudioSink.AudioTrackBufferSizeProvider codecFactory;
   public ContextHolder4 handler;
   public boolean active;
   public boolean enabled;
   public boolean visible;

   public RequestContext(Context context) {
      super();
      this.context = context;
      this.router = AudioCapabilities.DEFAULT_AUDIO_CAPABILITIES;
      this.codecFactory = DefaultAudioSink.AudioTrackBufferSizeProvider.DEFAULT;
   }
}
