package x.xx.xxx.common;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

import obfuscated.DiskCacheStrategy;
import obfuscated.GlideBuilder;
import obfuscated.GlideOptions;
import obfuscated.Preconditions;
import obfuscated.Registry;
import obfuscated.StringBitmapLoaderFactory;
import obfuscated.ValueHolder;

public class MyAppGlideModule extends Preconditions {
    @Override
    public final void registerComponents(Context context,
                                         Glide glide,
                                         Registry registry) {
        // append adds this String to Bitmap loader after those already registered, so earlier
        // String loaders are tried first.
        registry.append(String.class, Bitmap.class,
                new StringBitmapLoaderFactory(context,
                        10));
    }

    @Override
    public final void applyOptions(Context context,
                                   GlideBuilder builder) {
        // skipMemoryCache(false) keeps the memory cache on. These options become the defaults for
        // every request through the builder.
        GlideOptions requestOptions =
                (GlideOptions) ((GlideOptions) new GlideOptions()
                        .diskCacheStrategy(DiskCacheStrategy.strategy))
                        .skipMemoryCache(false);

        ValueHolder holder = new ValueHolder(requestOptions);

        builder.defaultRequestOptions = holder;
    }
}
