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

/**
 * Each override delegates and casts the result to ImageRequestOptions, so chained calls keep this
 * type; a super call returning another type throws ClassCastException.
 */
public final class ImageRequestOptions extends RequestBuilder {

    protected ImageRequestOptions() {
        // Every base-constructor argument is null.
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
    public final BaseRequestOptions override(int i, int i2) {
        return (ImageRequestOptions) super.override(i, i2);
    }

    @Override
    public final BaseRequestOptions placeholder(int i) {
        return (ImageRequestOptions) super.placeholder(i);
    }

    @Override
    public final BaseRequestOptions set(Option strategyKeys, Object obj) {
        return (ImageRequestOptions) super.set(strategyKeys, obj);
    }

    @Override
    public final BaseRequestOptions timeout(int i) {
        return (ImageRequestOptions) super.timeout(i);
    }

    @Override
    public final BaseRequestOptions transform(Transformation transform) {
        return (ImageRequestOptions) super.transform(transform);
    }

    @Override
    public final BaseRequestOptions downsample(DownsampleStrategy sampleSizeStrategy) {
        return (ImageRequestOptions) super.downsample(sampleSizeStrategy);
    }

    @Override
    public final BaseRequestOptions skipMemoryCache(boolean z) {
        return (ImageRequestOptions) super.skipMemoryCache(z);
    }

    @Override
    public final BaseRequestOptions signature(Key imageTarget) {
        return (ImageRequestOptions) super.signature(imageTarget);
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
    public final BaseRequestOptions decode(Class cls) {
        return (ImageRequestOptions) super.decode(cls);
    }

    @Override
    public final RequestBuilder autoClone() {
        return (ImageRequestOptions) super.autoClone();
    }

    @Override
    public final BaseRequestOptions optionalFitCenter() {
        return (ImageRequestOptions) super.optionalFitCenter();
    }

    @Override
    public final RequestBuilder apply(BaseRequestOptions imageRequest) {
        return (ImageRequestOptions) super.apply(imageRequest);
    }

    @Override
    public final BaseRequestOptions optionalCenterInside() {
        return (ImageRequestOptions) super.optionalCenterInside();
    }

    @Override
    public final RequestBuilder clone() {
        return (ImageRequestOptions) super.clone();
    }

    @Override
    public final RequestBuilder load(Uri uri) {
        return (ImageRequestOptions) super.load(uri);
    }

    @Override
    public final RequestBuilder load(Integer num) {
        return (ImageRequestOptions) super.load(num);
    }

    @Override
    public final RequestBuilder load(String str) {
        return (ImageRequestOptions) super.load(str);
    }

    @Override
    public final RequestBuilder load(Object model) {
        return (ImageRequestOptions) super.load(model);
    }
}
