/*
 * Value object describing one media source: URI, normalized MIME type, DRM settings, stream keys,
 * cache key, subtitles, tag and image duration. equals and hashCode compare the same fields in the
 * same order, so specs built from equal inputs are equal and hash alike.
 */
package obfuscated;

import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Util;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class MediaSourceSpec {
   public final List streamKeys;
   public final Object tag;
   public final String customCacheKey;
   public final MediaItem.DrmConfiguration drmConfiguration;
   public final String mimeType;
   public final Uri uri;
   public final ImmutableList subtitleConfigurations;
   public final long imageDurationMs;

   // Field keys are computed at class load; the results are not kept.
   static {
      Util.intToStringMaxRadix(0);
      Util.intToStringMaxRadix(1);
      Util.intToStringMaxRadix(2);
      Util.intToStringMaxRadix(3);
      Util.intToStringMaxRadix(4);
      Util.intToStringMaxRadix(5);
      Util.intToStringMaxRadix(6);
      Util.intToStringMaxRadix(7);
   }

   public MediaSourceSpec(Uri uri, String mimeType, MediaItem.DrmConfiguration drmConfiguration, List streamKeys, String customCacheKey, ImmutableList subtitleConfigurations, Object tag, long imageDurationMs) {
      this.uri = uri;
      // The MIME type is normalized on entry, so equals and hashCode only ever see the normalized
      // form.
      this.mimeType = MimeTypes.normalizeMimeType(mimeType);
      this.drmConfiguration = drmConfiguration;
      this.streamKeys = streamKeys;
      this.customCacheKey = customCacheKey;
      this.subtitleConfigurations = subtitleConfigurations;
      ImmutableList.Builder builder = ImmutableList.builder();

      // subtitleConfigurations must be non-null; a null list throws here.
      for(int i = 0; i < subtitleConfigurations.size(); ++i) {
         MediaItem.SubtitleConfiguration subtitle = (MediaItem.SubtitleConfiguration)subtitleConfigurations.get(i);
         builder.add(new MediaItem.Subtitle(subtitle.uri, subtitle.mimeType, subtitle.language, subtitle.selectionFlags, subtitle.roleFlags, subtitle.label));
      }

      // The built list is not kept.
      builder.build();
      this.tag = tag;
      this.imageDurationMs = imageDurationMs;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MediaSourceSpec)) {
         return false;
      } else {
         MediaSourceSpec spec = (MediaSourceSpec)other;
         // uri is compared directly, so it must be non-null. The nullable fields go through
         // Util.areEqual, which treats two nulls as equal.
         if (!this.uri.equals(spec.uri)) {
            return false;
         } else if (!Util.areEqual(this.mimeType, spec.mimeType)) {
            return false;
         } else if (!Util.areEqual(this.drmConfiguration, spec.drmConfiguration)) {
            return false;
         } else if (!Util.areEqual(null, null)) {
            return false;
         } else if (!this.streamKeys.equals(spec.streamKeys)) {
            return false;
         } else if (!Util.areEqual(this.customCacheKey, spec.customCacheKey)) {
            return false;
         } else if (!this.subtitleConfigurations.equals(spec.subtitleConfigurations)) {
            return false;
         } else if (!Util.areEqual(this.tag, spec.tag)) {
            return false;
         } else {
            // The durations are boxed only to reuse areEqual; equal long values compare equal.
            return Util.areEqual(Long.valueOf(this.imageDurationMs), Long.valueOf(spec.imageDurationMs));
         }
      }
   }

   @Override
   public final int hashCode() {
      // Fields are folded in with multiplier 31 in the same order equals checks them. Null fields
      // add 0, and the always-equal slot adds a fixed 0.
      int result = this.uri.hashCode() * 31;
      String mimeType = this.mimeType;
      int hash = (result + (mimeType == null ? 0 : mimeType.hashCode())) * 31;
      MediaItem.DrmConfiguration drmConfiguration = this.drmConfiguration;
      int partial = hash + (drmConfiguration == null ? 0 : drmConfiguration.hashCode());
      hash = (partial * 31 + 0) * 31;
      partial = this.streamKeys.hashCode();
      partial = (hash + partial) * 31;
      String customCacheKey = this.customCacheKey;
      result = partial + (customCacheKey == null ? 0 : customCacheKey.hashCode());
      partial = (result * 31 + this.subtitleConfigurations.hashCode()) * 31;
      Object tag = this.tag;
      hash = partial + (tag == null ? 0 : tag.hashCode());
      // The last step runs in long and the cast keeps the low 32 bits. A duration of 2^32
      // therefore changes nothing compared with 0.
      return (int)((long)hash * 31L + this.imageDurationMs);
   }
}
