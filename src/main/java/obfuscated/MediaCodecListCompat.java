/*
 * Lets code walk the device's codecs by index and ask whether a codec feature is supported or
 * required for a MIME type. It also reports whether secure decoders are listed separately.
 */
package obfuscated;

import android.media.MediaCodecInfo;

/**
 * Stands for androidx.media3.exoplayer.mediacodec.MediaCodecUtil.MediaCodecListCompat (a
 * package-private interface) as MultiActionHandler (kind 3, MediaCodecListCompatV21) implements
 * it.
 */
public interface MediaCodecListCompat {
    int getCodecCount();

    MediaCodecInfo getCodecInfoAt(int index);

    boolean secureDecodersExplicit();

    boolean isFeatureSupported(String feature, String mimeType, MediaCodecInfo.CodecCapabilities codecCapabilities);

    boolean isFeatureRequired(String feature, MediaCodecInfo.CodecCapabilities codecCapabilities);
}
