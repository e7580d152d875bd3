package obfuscated;

import androidx.media3.common.text.LanguageFeatureSpan;
import androidx.media3.common.util.Util;

/**
 * A name paired with an integer value.
 */
public final class NamedValue implements LanguageFeatureSpan
{
    /**
     * Bundle keys come from the fixed indices 0 and 1. Changing them changes the keys written and
     * read.
     */
    public static final String FIELD_NAME = Util.intToStringMaxRadix(0);

    public static final String FIELD_VALUE = Util.intToStringMaxRadix(1);

    public final String name;

    public final int value;

    public NamedValue(String name, int value)
    {
        this.name = name;
        this.value = value;
    }
}
