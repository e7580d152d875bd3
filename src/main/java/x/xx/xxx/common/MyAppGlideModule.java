/*
 * Configures Glide for the whole app. It registers a loader that turns String models into Bitmaps,
 * and it makes every request skip the disk cache while keeping the memory cache.
 */
package x.xx.xxx.common;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.request.RequestOptions;
import obfuscated.AppUtils;
import com.bumptech.glide.Registry;
import obfuscated.StringBitmapLoaderFactory;

@GlideModule
public class MyAppGlideModule extends AppGlideModule {
    @Override
    public final void registerComponents(Context context,
                                         Glide glide,
                                         Registry registry) {
        // append places this loader after the String loaders already registered, so those are
        // tried first.
        registry.append(String.class, Bitmap.class,
                new StringBitmapLoaderFactory(context,
                        10));
    }

    @Override
    public final void applyOptions(Context context,
                                   GlideBuilder builder) {
        RequestOptions requestOptions =
                new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(false);

        // These defaults apply to each request unless that request sets its own options.
        builder.setDefaultRequestOptions(requestOptions);
    }
}
