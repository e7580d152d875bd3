/*
 * Scoring helpers for ranking track formats: an ordering aware of missing values, language
 * normalisation and matching, and role-flag matching. A higher score means a closer match to the
 * preference.
 */
package obfuscated;

import android.text.TextUtils;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.util.Util;
import com.google.common.collect.Ordering;

/**
 * Stands for the protected and private statics of
 * androidx.media3.exoplayer.trackselection.DefaultTrackSelector that TrackCandidate uses:
 * FORMAT_VALUE_ORDERING, normalizeUndeterminedLanguageToNull, getFormatLanguageScore and
 * getRoleFlagMatchScore.
 */
public final class FormatUtil {
    /**
     * Format.NO_VALUE sorts below every real value. Two real values compare by subtraction, so 720
     * against 1080 gives -360.
     */
    public static final Ordering<Integer> FORMAT_VALUE_ORDERING =
            Ordering.from(
                    (first, second) ->
                            first == Format.NO_VALUE
                                    ? (second == Format.NO_VALUE ? 0 : -1)
                                    : (second == Format.NO_VALUE ? 1 : (first - second)));

    private FormatUtil() {}

    public static String normalizeUndeterminedLanguageToNull(String language) {
        return TextUtils.isEmpty(language) || TextUtils.equals(language, C.LANGUAGE_UNDETERMINED)
                ? null
                : language;
    }

    public static int getFormatLanguageScore(
            Format format, String language, boolean allowUndeterminedFormatLanguage) {
        // An exact match of a non-empty language scores 4 before any normalisation. After that,
        // empty or undetermined languages become null.
        if (!TextUtils.isEmpty(language) && language.equals(format.language)) {
            return 4;
        }
        language = normalizeUndeterminedLanguageToNull(language);
        String formatLanguage = normalizeUndeterminedLanguageToNull(format.language);
        if (formatLanguage == null || language == null) {
            // When either language is unknown, the score is 1 only if undetermined format
            // languages are allowed and it is the format's language that is missing; otherwise it
            // is 0.
            return allowUndeterminedFormatLanguage && formatLanguage == null ? 1 : 0;
        }
        // A prefix in either direction scores 3, as "en" against "en-US" does.
        if (formatLanguage.startsWith(language) || language.startsWith(formatLanguage)) {
            return 3;
        }
        // Otherwise the parts before the first "-" are compared, so "en-GB" against "en-US" scores
        // 2.
        String formatMainLanguage = Util.splitAtFirst(formatLanguage, "-")[0];
        String queryMainLanguage = Util.splitAtFirst(language, "-")[0];
        if (formatMainLanguage.equals(queryMainLanguage)) {
            return 2;
        }
        return 0;
    }

    public static int getRoleFlagMatchScore(int trackRoleFlags, int preferredRoleFlags) {
        // Identical non-zero flags return Integer.MAX_VALUE, so an exact match beats any partial
        // overlap. Otherwise the score counts shared bits: 0b0110 against 0b0011 gives 1.
        if (trackRoleFlags != 0 && trackRoleFlags == preferredRoleFlags) {
            return Integer.MAX_VALUE;
        }
        return Integer.bitCount(trackRoleFlags & preferredRoleFlags);
    }
}
