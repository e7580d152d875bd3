/*
 * Glide request builder whose option and load methods each call the parent and cast the result to
 * this class before returning it under the parent's declared type. The cast checks at run time
 * that each call in a chain still yields an ImageRequestOptions. Callers should keep using the
 * returned builder rather than the original reference, since the parent may hand back a copy
 * instead of this object.
 */
package obfuscated;

import android.content.res.Resources;
import android.net.Uri;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

public final class ImageRequestOptions extends RequestBuilder {

    /**
     * Only code in this package or a subclass can create one.
     */
    protected ImageRequestOptions() {
        super(null, null, null, null);
    }

    @Override
    public final BaseRequestOptions centerCrop() {
        return (ImageRequestOptions) super.centerCrop();
    }

    @Override
    public final BaseRequestOptions circleCrop() {
        return (ImageRequestOptions) super.circleCrop();
    }

    @Override
    public final BaseRequestOptions lock() {
        return (ImageRequestOptions) super.lock();
    }

    @Override
    public final BaseRequestOptions optionalCenterCrop() {
        return (ImageRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public final BaseRequestOptions dontAnimate() {
        return (ImageRequestOptions) super.dontAnimate();
    }

    @Override
    public final BaseRequestOptions dontTransform() {
        return (ImageRequestOptions) super.dontTransform();
    }

    @Override
    public final BaseRequestOptions override(int width, int height) {
        return (ImageRequestOptions) super.override(width, height);
    }

    @Override
    public final BaseRequestOptions placeholder(int resourceId) {
        return (ImageRequestOptions) super.placeholder(resourceId);
    }

    /**
     * The parent stores the value under the given option; the cast applies only to the returned
     * builder, not to the type of the value.
     */
    @Override
    public final BaseRequestOptions set(Option option, Object value) {
        return (ImageRequestOptions) super.set(option, value);
    }

    @Override
    public final BaseRequestOptions timeout(int timeoutMs) {
        return (ImageRequestOptions) super.timeout(timeoutMs);
    }

    @Override
    public final BaseRequestOptions transform(Transformation transform) {
        return (ImageRequestOptions) super.transform(transform);
    }

    @Override
    public final BaseRequestOptions downsample(DownsampleStrategy strategy) {
        return (ImageRequestOptions) super.downsample(strategy);
    }

    @Override
    public final BaseRequestOptions skipMemoryCache(boolean skip) {
        return (ImageRequestOptions) super.skipMemoryCache(skip);
    }

    @Override
    public final BaseRequestOptions signature(Key signature) {
        return (ImageRequestOptions) super.signature(signature);
    }

    @Override
    public final BaseRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (ImageRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public final BaseRequestOptions theme(Resources.Theme theme) {
        return (ImageRequestOptions) super.theme(theme);
    }

    @Override
    public final BaseRequestOptions fitCenter() {
        return (ImageRequestOptions) super.fitCenter();
    }

    @Override
    public final BaseRequestOptions centerInside() {
        return (ImageRequestOptions) super.centerInside();
    }

    @Override
    public final BaseRequestOptions decode(Class resourceClass) {
        return (ImageRequestOptions) super.decode(resourceClass);
    }

    /**
     * After autoClone the parent may return a fresh copy from later option calls, and the casts in
     * this class require that copy to be an ImageRequestOptions as well.
     */
    @Override
    public final RequestBuilder autoClone() {
        return (ImageRequestOptions) super.autoClone();
    }

    @Override
    public final BaseRequestOptions optionalFitCenter() {
        return (ImageRequestOptions) super.optionalFitCenter();
    }

    @Override
    public final RequestBuilder apply(BaseRequestOptions requestOptions) {
        return (ImageRequestOptions) super.apply(requestOptions);
    }

    @Override
    public final BaseRequestOptions optionalCenterInside() {
        return (ImageRequestOptions) super.optionalCenterInside();
    }

    /**
     * A copy made through Object.clone keeps the runtime class, so the cast holds for the copy,
     * and later changes to it leave this builder as it was.
     */
    @Override
    public final RequestBuilder clone() {
        return (ImageRequestOptions) super.clone();
    }

    /**
     * The load overload is chosen at compile time from the argument's static type: a String
     * variable goes to load(String), but the same string held in an Object variable goes to
     * load(Object).
     */
    @Override
    public final RequestBuilder load(Uri uri) {
        return (ImageRequestOptions) super.load(uri);
    }

    @Override
    public final RequestBuilder load(Integer resourceId) {
        return (ImageRequestOptions) super.load(resourceId);
    }

    @Override
    public final RequestBuilder load(String string) {
        return (ImageRequestOptions) super.load(string);
    }

    @Override
    public final RequestBuilder load(Object model) {
        return (ImageRequestOptions) super.load(model);
    }
}
