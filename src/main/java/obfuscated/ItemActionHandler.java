package obfuscated;

import android.media.MediaCodecInfo;

/**
 * Stands for androidx.media3.exoplayer.mediacodec.MediaCodecUtil.MediaCodecListCompat (a
 * package-private interface) as MultiActionHandler (kind 3, MediaCodecListCompatV21) implements
 * it: getCodecCount, getCodecInfoAt (getCodecInfo), secureDecodersExplicit (isDeletable),
 * isFeatureSupported (isFormatSupported) and isFeatureRequired (isRequired).
 */
public interface ItemActionHandler {
    int getCodecCount();

    MediaCodecInfo getCodecInfo(int index);

    boolean isDeletable();

    boolean isFormatSupported(String feature, String mimeType, MediaCodecInfo.CodecCapabilities codecCapabilities);

    boolean isRequired(String feature, MediaCodecInfo.CodecCapabilities codecCapabilities);
}
