/*
 * Collects the settings for building a DefaultAudioSink. The context, the default audio
 * capabilities and the track buffer sizing are fixed at construction. The processor chain, the
 * offload provider and the three flags start unset and may be assigned later.
 */
package obfuscated;

import android.content.Context;
import androidx.media3.common.audio.AudioProcessorChain;
import androidx.media3.exoplayer.audio.AudioCapabilities;
import androidx.media3.exoplayer.audio.DefaultAudioSink;

public final class AudioSinkBuilder {
   public final Context context;
   public final AudioCapabilities audioCapabilities;
   /**
    * Null until it is assigned; nothing here supplies a default chain.
    */
   public AudioProcessorChain audioProcessorChain;
   public final DefaultAudioSink.AudioTrackBufferSizeProvider audioTrackBufferSizeProvider;
   public AudioOffloadSupportProvider audioOffloadSupportProvider;
   public boolean active;
   public boolean enabled;
   public boolean visible;

   public AudioSinkBuilder(Context context) {
      super();
      this.context = context;
      this.audioCapabilities = AudioCapabilities.DEFAULT_AUDIO_CAPABILITIES;
      this.audioTrackBufferSizeProvider = DefaultAudioSink.AudioTrackBufferSizeProvider.DEFAULT;
   }
}
