package obfuscated;

/**
 * A name paired with an integer value.
 */
public final class NamedValue implements Bundleable
{
    /**
     * Bundle keys come from the fixed indices 0 and 1. Changing them changes the keys written and
     * read.
     */
    public static final String FIELD_NAME = MediaUtil.intToKey(0);

    public static final String FIELD_VALUE = MediaUtil.intToKey(1);

    public final String name;

    public final int value;

    public NamedValue(String name, int value)
    {
        this.name = name;
        this.value = value;
    }
}
