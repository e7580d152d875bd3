/*
 * An immutable record that pairs a source class and a target class with the Glide
 * ResourceTranscoder that converts between them.
 */
package obfuscated;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public final class TypeConverterEntry {
    public final Class fromType;
    public final ResourceTranscoder converter;
    public final Class toType;

    public TypeConverterEntry(Class fromType, Class toType, ResourceTranscoder converter) {
        this.fromType = fromType;
        this.toType = toType;
        this.converter = converter;
    }
}
