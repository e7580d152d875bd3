/*
 * Scores one audio track of a TrackGroup for media3 track selection. The constructor computes
 * every ranking key once, from the track's Format, the selector Parameters, the renderer's support
 * bits and the system locales. The selector uses getSelectionEligibility and
 * isCompatibleForAdaptationWith to filter and group candidates. compareTo ranks candidates through
 * compareSelection, whose keys are arranged so that preferred traits compare greater. The same
 * Parameters object is read again during compatibility checks and ranking.
 */
package obfuscated;

import android.text.TextUtils;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.RendererCapabilities;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import com.google.common.base.Predicate;
import com.google.common.collect.ComparisonChain;
import com.google.common.collect.Ordering;

public final class TrackCandidate
        extends ListItem
        implements Comparable {
    public final DefaultTrackSelector.Parameters parameters;
    public final boolean allowMixedMimeTypes;
    public final String language;
    public final boolean isWithinRendererCapabilities;
    /**
     * Index of the first preferred audio language with a positive score, or Integer.MAX_VALUE when
     * none matches, so a lower index is better.
     */
    public final int preferredLanguageIndex;
    /**
     * Score of that first match, or 0 when nothing matched.
     */
    public final int preferredLanguageScore;
    public final int preferredRoleFlagsScore;
    public final boolean hasMainOrNoRoleFlag;
    public final boolean isDefaultSelectionFlag;
    public final int channelCount;
    public final int sampleRate;
    public final int bitrate;
    public final boolean isWithinConstraints;
    public final int localeLanguageMatchIndex;
    public final int localeLanguageScore;
    public final int preferredMimeTypeMatchIndex;
    public final boolean usesPrimaryDecoder;
    public final boolean usesHardwareAcceleration;
    public final int selectionEligibility;

    /**
     * All keys are final and computed here, so a candidate's rank cannot change after
     * construction.
     */
    public TrackCandidate(int rendererIndex, TrackGroup group, int trackIndex, DefaultTrackSelector.Parameters parameters, int formatSupport, boolean mixedSelection, Predicate<Format> predicate, int adaptiveSupport) {
        super(rendererIndex, trackIndex, group);
        this.parameters = parameters;
        // Adaptive support bits accepted for this candidate
        int adaptiveMask = parameters.allowAudioNonSeamlessAdaptiveness ? RendererCapabilities.ADAPTIVE_NOT_SEAMLESS | RendererCapabilities.ADAPTIVE_SEAMLESS : RendererCapabilities.ADAPTIVE_SEAMLESS;
        // True only when allowAudioMixedMimeTypeAdaptiveness is set and adaptiveSupport has a bit
        // in the mask. Bit 16 always counts; bit 8 counts too when
        // allowAudioNonSeamlessAdaptiveness is set.
        this.allowMixedMimeTypes = parameters.allowAudioMixedMimeTypeAdaptiveness && (adaptiveSupport & adaptiveMask) != 0;
        // Undetermined languages become null, so two such tracks count as the same language in the
        // final bitrate tie-break.
        this.language = FormatUtil.normalizeUndeterminedLanguageToNull(this.format.language);
        // Passing false makes this a strict check that ignores
        // exceedRendererCapabilitiesIfNecessary.
        this.isWithinRendererCapabilities = RendererCapabilities.isFormatSupported(formatSupport, false);
        int rank = Integer.MAX_VALUE;
        int score = 0;
        // The first match wins even if a later language scores higher, for example preferences
        // [de, en] on an English track give index 1 with the score for en.
        for (int i = 0; i < parameters.preferredAudioLanguages.size(); i++) {
            int candidateScore = FormatUtil.getFormatLanguageScore(this.format, (String) parameters.preferredAudioLanguages.get(i), false);
            if (candidateScore > 0) {
                rank = i;
                score = candidateScore;
                break;
            }
        }
        this.preferredLanguageIndex = rank;
        this.preferredLanguageScore = score;
        this.preferredRoleFlagsScore = FormatUtil.getRoleFlagMatchScore(this.format.roleFlags, parameters.preferredAudioRoleFlags);
        Format format = this.format;
        int roleFlags = format.roleFlags;
        // A track with no role flags counts as a main track.
        this.hasMainOrNoRoleFlag = roleFlags == 0 || (roleFlags & C.ROLE_FLAG_MAIN) != 0;
        this.isDefaultSelectionFlag = (format.selectionFlags & C.SELECTION_FLAG_DEFAULT) != 0;
        this.channelCount = format.channelCount;
        this.sampleRate = format.sampleRate;
        this.bitrate = format.bitrate;
        // An unknown bitrate or channel count passes its limit, and the predicate must also accept
        // the format; for example a 128000 bitrate against a maximum of 96000 fails.
        this.isWithinConstraints = (this.bitrate == Format.NO_VALUE || this.bitrate <= parameters.maxAudioBitrate) && (this.channelCount == Format.NO_VALUE || this.channelCount <= parameters.maxAudioChannelCount) && predicate.apply(format);
        // Same first-match scan as the language pass, over the system language codes. rank and
        // score are reset first.
        String[] localeLanguages = Util.getSystemLanguageCodes();
        rank = Integer.MAX_VALUE;
        score = 0;
        for (int i = 0; i < localeLanguages.length; i++) {
            int candidateScore = FormatUtil.getFormatLanguageScore(this.format, localeLanguages[i], false);
            if (candidateScore > 0) {
                rank = i;
                score = candidateScore;
                break;
            }
        }
        this.localeLanguageMatchIndex = rank;
        this.localeLanguageScore = score;
        int idRank = Integer.MAX_VALUE;
        // Exact sample MIME type match only. A null MIME type never matches, so preferredMimeTypeMatchIndex stays
        // Integer.MAX_VALUE.
        for (int i = 0; i < parameters.preferredAudioMimeTypes.size(); i++) {
            String id = this.format.sampleMimeType;
            if (id != null && id.equals(parameters.preferredAudioMimeTypes.get(i))) {
                idRank = i;
                break;
            }
        }
        this.preferredMimeTypeMatchIndex = idRank;
        // The decoder and hardware flags feed both the adaptation check and the ranking.
        this.usesPrimaryDecoder = RendererCapabilities.getDecoderSupport(formatSupport) == RendererCapabilities.DECODER_SUPPORT_PRIMARY;
        this.usesHardwareAcceleration = RendererCapabilities.getHardwareAccelerationSupport(formatSupport) == RendererCapabilities.HARDWARE_ACCELERATION_SUPPORTED;
        // 0 = not selectable, 1 = selectable, 2 = selectable and adaptive
        int level = 0;
        // Level 1 needs support (relaxed by exceedRendererCapabilitiesIfNecessary) and
        // compatibility (or exceedAudioConstraintsIfNecessary). Level 2 also needs strict support, compatibility, a known bitrate,
        // neither force flag, mixed selection allowed or absent, and a masked bit set in
        // formatSupport.
        if (RendererCapabilities.isFormatSupported(formatSupport, parameters.exceedRendererCapabilitiesIfNecessary) && (this.isWithinConstraints || parameters.exceedAudioConstraintsIfNecessary)) {
            level = RendererCapabilities.isFormatSupported(formatSupport, false) && this.isWithinConstraints && this.format.bitrate != Format.NO_VALUE
                    && !parameters.forceHighestSupportedBitrate && !parameters.forceLowestBitrate && (parameters.allowMultipleAdaptiveSelections || !mixedSelection)
                    && (adaptiveMask & formatSupport) != 0 ? 2 : 1;
        }
        this.selectionEligibility = level;
    }

    @Override
    public int getSelectionEligibility() {
        return this.selectionEligibility;
    }

    @Override
    public boolean isCompatibleForAdaptationWith(ListItem listItem) {
        // The argument must be a TrackCandidate or the cast throws.
        TrackCandidate other = (TrackCandidate) listItem;
        // All four conditions must hold, and each is met either by its mixing flag or by equal
        // known values; a NO_VALUE channel count or sample rate, or a null MIME type, never
        // matches without the flag, and only this candidate's allowMixedMimeTypes is consulted.
        return (this.parameters.allowAudioMixedChannelCountAdaptiveness || this.format.channelCount != Format.NO_VALUE && this.format.channelCount == other.format.channelCount) && (this.allowMixedMimeTypes || this.format.sampleMimeType != null && TextUtils.equals(this.format.sampleMimeType, other.format.sampleMimeType)) && (this.parameters.allowAudioMixedSampleRateAdaptiveness || this.format.sampleRate != Format.NO_VALUE && this.format.sampleRate == other.format.sampleRate) && (this.parameters.allowAudioMixedDecoderSupportAdaptiveness || this.usesPrimaryDecoder == other.usesPrimaryDecoder && this.usesHardwareAcceleration == other.usesHardwareAcceleration);
    }

    public int compareSelection(TrackCandidate trackCandidate) {
        boolean isWithinRendererCapabilities = this.isWithinRendererCapabilities;
        boolean isWithinConstraints = this.isWithinConstraints;
        Ordering order;
        // The ordering is reversed when this candidate fails either check, which flips the
        // preference on channel count, sample rate and same-language bitrate; only this
        // candidate's flags decide it.
        if (isWithinConstraints && isWithinRendererCapabilities) {
            order = FormatUtil.FORMAT_VALUE_ORDERING;
        } else {
            order = FormatUtil.FORMAT_VALUE_ORDERING.reverse();
        }
        // The first differing key decides. Renderer support comes first, then preferred language
        // index (reversed so a lower index wins), language score, role score, the default flag,
        // the main role, locale index and score, constraints, and preferred MIME index.
        ComparisonChain chain = ComparisonChain.start().compareFalseFirst(isWithinRendererCapabilities, trackCandidate.isWithinRendererCapabilities).compare(this.preferredLanguageIndex, trackCandidate.preferredLanguageIndex, Ordering.natural().reverse()).compare(this.preferredLanguageScore, trackCandidate.preferredLanguageScore).compare(this.preferredRoleFlagsScore, trackCandidate.preferredRoleFlagsScore).compareFalseFirst(this.isDefaultSelectionFlag, trackCandidate.isDefaultSelectionFlag).compareFalseFirst(this.hasMainOrNoRoleFlag, trackCandidate.hasMainOrNoRoleFlag).compare(this.localeLanguageMatchIndex, trackCandidate.localeLanguageMatchIndex, Ordering.natural().reverse()).compare(this.localeLanguageScore, trackCandidate.localeLanguageScore).compareFalseFirst(isWithinConstraints, trackCandidate.isWithinConstraints).compare(this.preferredMimeTypeMatchIndex, trackCandidate.preferredMimeTypeMatchIndex, Ordering.natural().reverse());
        // Bitrate is compared ahead of the spatial and channel keys only when forceLowestBitrate is
        // set.
        if (this.parameters.forceLowestBitrate) {
            // The reversed ordering makes the lower bitrate win here, ahead of the decoder keys.
            chain = chain.compare(Integer.valueOf(this.bitrate), Integer.valueOf(trackCandidate.bitrate), FormatUtil.FORMAT_VALUE_ORDERING.reverse());
        }
        chain = chain.compareFalseFirst(this.usesPrimaryDecoder, trackCandidate.usesPrimaryDecoder).compareFalseFirst(this.usesHardwareAcceleration, trackCandidate.usesHardwareAcceleration).compare(this.channelCount, trackCandidate.channelCount, order).compare(this.sampleRate, trackCandidate.sampleRate, order);
        // Bitrate is the last tie-break, and only between tracks of the same normalized language,
        // two null languages included.
        if (Util.areEqual(this.language, trackCandidate.language)) {
            chain = chain.compare(Integer.valueOf(this.bitrate), Integer.valueOf(trackCandidate.bitrate), order);
        }
        return chain.result();
    }

    @Override
    public int compareTo(Object object) {
        // Comparing with anything other than a TrackCandidate throws ClassCastException.
        return this.compareSelection((TrackCandidate) object);
    }
}
