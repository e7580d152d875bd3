/*
 * Carries only a kind number and a context as package-private final fields; it has no methods, so
 * any behaviour comes from code that switches on kind.
 */
package obfuscated;

import android.content.Context;

/**
 * Stands for Glide's private DirectResourceLoader openers as the ResourceDataFetcher copy reads
 * them: kind 0 = InputStreamFactory, 1 = AssetFileDescriptorFactory, 2 = DrawableFactory (which
 * needs the context). Only the fields the copy uses.
 */
final class ResourceOpenerImpl implements ResourceOpener {
    final int kind;
    final Context context;

    ResourceOpenerImpl(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }
}
