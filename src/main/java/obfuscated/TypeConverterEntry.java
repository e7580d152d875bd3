package obfuscated;

public final class TypeConverterEntry {
    public final Class fromType;
    public final Converter converter;
    public final Class toType;

    /**
     * Argument order is from, to, converter, which differs from the field order.
     */
    public TypeConverterEntry(Class fromType, Class toType, Converter converter) {
        this.fromType = fromType;
        this.toType = toType;
        this.converter = converter;
    }
}
