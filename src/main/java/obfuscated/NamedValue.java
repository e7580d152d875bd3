/*
 * Immutable holder of a ruby text and its position as a LanguageFeatureSpan; the field-key
 * constants are intToStringMaxRadix of 0 and 1, giving "0" and "1".
 */
package obfuscated;

import androidx.media3.common.text.LanguageFeatureSpan;
import androidx.media3.common.util.Util;

/**
 * A ruby text paired with an integer position.
 */
public final class NamedValue implements LanguageFeatureSpan
{
    public static final String FIELD_TEXT = Util.intToStringMaxRadix(0);

    public static final String FIELD_POSITION = Util.intToStringMaxRadix(1);

    public final String rubyText;

    public final int position;

    public NamedValue(String rubyText, int position)
    {
        this.rubyText = rubyText;
        this.position = position;
    }
}
