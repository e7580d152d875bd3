package obfuscated;

import android.text.TextUtils;
import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.RendererCapabilities;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import com.google.common.base.Predicate;
import com.google.common.collect.ComparisonChain;
import com.google.common.collect.Ordering;

/**
 * Scores one track of a group against the selection parameters. Every field is computed once in
 * the constructor, and compareSelection ranks candidates by them.
 */
public final class TrackCandidate
        extends ListItem
        implements Comparable {
    public final DefaultTrackSelector.Parameters params;
    public final boolean languageIgnored;
    public final String normalizedLanguage;
    public final boolean formatSupported;
    public final int languageRank;
    public final int languageScore;
    public final int selectionFlagScore;
    public final boolean isDefault;
    public final boolean hasMainRole;
    public final int channelCount;
    public final int sampleRate;
    public final int bitrate;
    public final boolean isCompatible;
    public final int mimeTypeRank;
    public final int mimeTypeScore;
    public final int labelRank;
    public final boolean hasSpatialFlag;
    public final boolean hasAudioDescription;
    public final int selectionLevel;

    public TrackCandidate(int rendererIndex, TrackGroup group, int trackIndex, DefaultTrackSelector.Parameters params, int formatSupport, boolean mixedSelection, Predicate<Format> predicate, int adaptiveSupport) {
        super(rendererIndex, trackIndex, group);
        this.params = params;
        // Adaptive support bits accepted for this candidate
        int adaptiveMask = params.allowAudioNonSeamlessAdaptiveness ? 24 : 16;
        // True only when allowAudioMixedMimeTypeAdaptiveness is set and adaptiveSupport has a bit
        // in the mask. Bit 16 always counts; bit 8 counts too when
        // allowAudioNonSeamlessAdaptiveness is set.
        this.languageIgnored = params.allowAudioMixedMimeTypeAdaptiveness && (adaptiveSupport & adaptiveMask) != 0;
        this.normalizedLanguage = FormatUtil.normalizeLanguage(this.format.language);
        this.formatSupported = RendererCapabilities.isFormatSupported(formatSupport, false);
        // The first matching preferred language wins. With no match, or an empty list, the rank
        // stays Integer.MAX_VALUE and the score stays 0.
        int rank = Integer.MAX_VALUE;
        int score = 0;
        for (int i = 0; i < params.preferredAudioLanguages.size(); i++) {
            int candidateScore = FormatUtil.getLanguageScore(this.format, (String) params.preferredAudioLanguages.get(i), false);
            if (candidateScore > 0) {
                rank = i;
                score = candidateScore;
                break;
            }
        }
        this.languageRank = rank;
        this.languageScore = score;
        this.selectionFlagScore = FormatUtil.getRoleFlagScore(this.format.roleFlags, params.preferredAudioRoleFlags);
        Format format = this.format;
        int roleFlags = format.roleFlags;
        // A format with no role flags at all also counts as default.
        this.isDefault = roleFlags == 0 || (roleFlags & 1) != 0;
        this.hasMainRole = (format.selectionFlags & 1) != 0;
        this.channelCount = format.channelCount;
        this.sampleRate = format.sampleRate;
        this.bitrate = format.bitrate;
        // A value of -1 means unknown and passes its limit check. The predicate must accept the
        // format as well.
        this.isCompatible = (this.bitrate == -1 || this.bitrate <= params.maxAudioBitrate) && (this.channelCount == -1 || this.channelCount <= params.maxAudioChannelCount) && predicate.apply(format);
        // Same first-match scan as the language pass, over the system language codes. rank and
        // score are reset first.
        String[] preferredMimeTypes = Util.getSystemLanguageCodes();
        rank = Integer.MAX_VALUE;
        score = 0;
        for (int i = 0; i < preferredMimeTypes.length; i++) {
            int candidateScore = FormatUtil.getLanguageScore(this.format, preferredMimeTypes[i], false);
            if (candidateScore > 0) {
                rank = i;
                score = candidateScore;
                break;
            }
        }
        this.mimeTypeRank = rank;
        this.mimeTypeScore = score;
        int idRank = Integer.MAX_VALUE;
        // Exact sample MIME type match only. A null MIME type never matches, so labelRank stays
        // Integer.MAX_VALUE.
        for (int i = 0; i < params.preferredAudioMimeTypes.size(); i++) {
            String id = this.format.sampleMimeType;
            if (id != null && id.equals(params.preferredAudioMimeTypes.get(i))) {
                idRank = i;
                break;
            }
        }
        this.labelRank = idRank;
        this.hasSpatialFlag = RendererCapabilities.getDecoderSupport(formatSupport) == 128;
        this.hasAudioDescription = RendererCapabilities.getHardwareAccelerationSupport(formatSupport) == 64;
        // 0 = not selectable, 1 = selectable, 2 = selectable and adaptive
        int level = 0;
        // Level 1 needs support (relaxed by exceedRendererCapabilitiesIfNecessary) and
        // compatibility (or exceedAudioConstraintsIfNecessary). Level 2 also needs strict support, compatibility, a known bitrate,
        // neither force flag, mixed selection allowed or absent, and a masked bit set in
        // formatSupport.
        if (RendererCapabilities.isFormatSupported(formatSupport, params.exceedRendererCapabilitiesIfNecessary) && (this.isCompatible || params.exceedAudioConstraintsIfNecessary)) {
            level = RendererCapabilities.isFormatSupported(formatSupport, false) && this.isCompatible && this.format.bitrate != -1
                    && !params.forceHighestSupportedBitrate && !params.forceLowestBitrate && (params.allowMultipleAdaptiveSelections || !mixedSelection)
                    && (adaptiveMask & formatSupport) != 0 ? 2 : 1;
        }
        this.selectionLevel = level;
    }

    @Override
    public int getSelectionEligibility() {
        return this.selectionLevel;
    }

    @Override
    public boolean isCompatibleForAdaptationWith(ListItem listItem) {
        listItem = (TrackCandidate) listItem;
        return (this.params.allowAudioMixedChannelCountAdaptiveness || this.format.channelCount != -1 && this.format.channelCount == ((TrackCandidate) listItem).format.channelCount) && (this.languageIgnored || this.format.sampleMimeType != null && TextUtils.equals(this.format.sampleMimeType, ((TrackCandidate) listItem).format.sampleMimeType)) && (this.params.allowAudioMixedSampleRateAdaptiveness || this.format.sampleRate != -1 && this.format.sampleRate == ((TrackCandidate) listItem).format.sampleRate) && (this.params.allowAudioMixedDecoderSupportAdaptiveness || this.hasSpatialFlag == ((TrackCandidate) listItem).hasSpatialFlag && this.hasAudioDescription == ((TrackCandidate) listItem).hasAudioDescription);
    }

    /**
     * Keys are compared in chain order, and an earlier key decides before any later one. The
     * ordering used for channel count, sample rate and bitrate depends only on this candidate's
     * own support and compatibility.
     */
    public int compareSelection(TrackCandidate trackCandidate) {
        boolean formatSupported = this.formatSupported;
        boolean isCompatible = this.isCompatible;
        Ordering order;
        if (isCompatible && formatSupported) {
            order = FormatUtil.FORMAT_ORDER;
        } else {
            order = FormatUtil.FORMAT_ORDER.reverse();
        }
        ComparisonChain chain = ComparisonChain.start().compareFalseFirst(formatSupported, trackCandidate.formatSupported).compare(this.languageRank, trackCandidate.languageRank, Ordering.natural().reverse()).compare(this.languageScore, trackCandidate.languageScore).compare(this.selectionFlagScore, trackCandidate.selectionFlagScore).compareFalseFirst(this.hasMainRole, trackCandidate.hasMainRole).compareFalseFirst(this.isDefault, trackCandidate.isDefault).compare(this.mimeTypeRank, trackCandidate.mimeTypeRank, Ordering.natural().reverse()).compare(this.mimeTypeScore, trackCandidate.mimeTypeScore).compareFalseFirst(isCompatible, trackCandidate.isCompatible).compare(this.labelRank, trackCandidate.labelRank, Ordering.natural().reverse());
        // Bitrate is compared ahead of the spatial and channel keys only when forceLowestBitrate is
        // set.
        if (this.params.forceLowestBitrate) {
            chain = chain.compare(Integer.valueOf(this.bitrate), Integer.valueOf(trackCandidate.bitrate), FormatUtil.FORMAT_ORDER.reverse());
        }
        chain = chain.compareFalseFirst(this.hasSpatialFlag, trackCandidate.hasSpatialFlag).compareFalseFirst(this.hasAudioDescription, trackCandidate.hasAudioDescription).compare(this.channelCount, trackCandidate.channelCount, order).compare(this.sampleRate, trackCandidate.sampleRate, order);
        // Otherwise bitrate is only a final tiebreaker, and only when both normalized languages
        // are equal.
        if (Util.areEqual(this.normalizedLanguage, trackCandidate.normalizedLanguage)) {
            chain = chain.compare(Integer.valueOf(this.bitrate), Integer.valueOf(trackCandidate.bitrate), order);
        }
        return chain.result();
    }

    @Override
    public int compareTo(Object object) {
        // Passing anything other than a TrackCandidate throws ClassCastException.
        return this.compareSelection((TrackCandidate) object);
    }
}
