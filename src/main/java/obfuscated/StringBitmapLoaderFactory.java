/*
 * Supplies Glide with a String to Bitmap loader. Glide calls build, which returns this same
 * object, and then calls buildLoadData for each request. buildLoadData pairs a cache key made from
 * the string with a CachedBitmapLoader that gets the context, the string and the target size. The
 * context and kind are fixed at construction and shared by every load.
 */
package obfuscated;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

/**
 * The app's String to Bitmap loader for Glide, registered by MyAppGlideModule (kind 10): each URL
 * is handed to a CachedBitmapLoader, which downloads it into the cache, decrypts it and decodes
 * it at the requested size. The factory is its own loader.
 */
public final class StringBitmapLoaderFactory implements ModelLoaderFactory<String, Bitmap>, ModelLoader<String, Bitmap> {
    public final Context context;
    public final int kind;

    public StringBitmapLoaderFactory(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public ModelLoader<String, Bitmap> build(MultiModelLoaderFactory multiFactory) {
        return this;
    }

    @Override
    public void teardown() {
    }

    @Override
    public LoadData<Bitmap> buildLoadData(String url, int width, int height, Options options) {
        // Only the string goes into the ObjectKey, so two requests for the same string have equal
        // source keys whatever their width and height.
        return new LoadData<>(new ObjectKey(url), new CachedBitmapLoader(context, url, width, height));
    }

    @Override
    public boolean handles(String url) {
        // Every String model is accepted, whatever its form.
        return true;
    }
}
