package obfuscated;

import android.content.res.Resources;
import android.net.Uri;

/**
 * Each override delegates and casts the result to ImageRequestOptions, so chained calls keep this
 * type; a super call returning another type throws ClassCastException.
 */
public final class ImageRequestOptions extends GlideRequestBuilder {

    protected ImageRequestOptions() {
        // Every base-constructor argument is null.
        super(null, null, null, null);
    }

    @Override
    public final ImageRequest centerCrop() {
        return (ImageRequestOptions) super.centerCrop();
    }

    @Override
    public final ImageRequest circleCrop() {
        return (ImageRequestOptions) super.circleCrop();
    }

    @Override
    public final ImageRequest lock() {
        // Sets the flag directly and returns this without calling super.
        this.locked = true;
        return this;
    }

    @Override
    public final ImageRequest mutate() {
        return (ImageRequestOptions) super.mutate();
    }

    @Override
    public final ImageRequest dontAnimate() {
        return (ImageRequestOptions) super.dontAnimate();
    }

    @Override
    public final ImageRequest dontTransform() {
        return (ImageRequestOptions) super.dontTransform();
    }

    @Override
    public final ImageRequest setOverrideSize(int i, int i2) {
        return (ImageRequestOptions) super.setOverrideSize(i, i2);
    }

    @Override
    public final ImageRequest setPlaceholderResource(int i) {
        return (ImageRequestOptions) super.setPlaceholderResource(i);
    }

    @Override
    public final ImageRequest setOption(StrategyKeys strategyKeys, Object obj) {
        return (ImageRequestOptions) super.setOption(strategyKeys, obj);
    }

    @Override
    public final ImageRequest setTimeout(int i) {
        return (ImageRequestOptions) super.setTimeout(i);
    }

    @Override
    public final ImageRequest setPlaceholder(ImageTransform transform) {
        // Goes through set(transform, true) instead of a super override.
        return (ImageRequestOptions) set(transform, true);
    }

    @Override
    public final ImageRequest setTransformation(SampleSizeStrategy sampleSizeStrategy) {
        return (ImageRequestOptions) super.setTransformation(sampleSizeStrategy);
    }

    @Override
    public final ImageRequest setUseCache(boolean z) {
        return (ImageRequestOptions) super.setUseCache(true);
    }

    @Override
    public final ImageRequest setBitmapConfig(ImageTarget imageTarget) {
        return (ImageRequestOptions) super.setBitmapConfig(imageTarget);
    }

    @Override
    public final ImageRequest setDiskCacheStrategy(DiskStrategy strategy) {
        return (ImageRequestOptions) super.setDiskCacheStrategy(strategy);
    }

    @Override
    public final ImageRequest setTheme(Resources.Theme theme) {
        return (ImageRequestOptions) super.setTheme(theme);
    }

    @Override
    public final ImageRequest fitCenter() {
        return (ImageRequestOptions) super.fitCenter();
    }

    @Override
    public final ImageRequest centerInside() {
        return (ImageRequestOptions) super.centerInside();
    }

    @Override
    public final ImageRequest decodeAs(Class cls) {
        return (ImageRequestOptions) super.decodeAs(cls);
    }

    @Override
    public final GlideRequestBuilder autoClone() {
        return (ImageRequestOptions) super.autoClone();
    }

    @Override
    public final ImageRequest autoCloneForced() {
        return (ImageRequestOptions) super.autoCloneForced();
    }

    @Override
    public final GlideRequestBuilder applyOptions(ImageRequest imageRequest) {
        return (ImageRequestOptions) super.applyOptions(imageRequest);
    }

    @Override
    public final ImageRequest mergeOptions(ImageRequest imageRequest) {
        // Same call as applyOptions, so both merge the same way.
        return (ImageRequestOptions) super.applyOptions(imageRequest);
    }

    @Override
    public final ImageRequest copyOptions() {
        return (ImageRequestOptions) super.copyOptions();
    }

    @Override
    public final ImageRequest duplicate() {
        // duplicate, clone and cloneInternal all end in super.cloneInternal, so every copy path
        // shares one implementation.
        return (ImageRequestOptions) super.cloneInternal();
    }

    @Override
    public final Object clone() {
        return (ImageRequestOptions) super.cloneInternal();
    }

    @Override
    public final GlideRequestBuilder cloneInternal() {
        return (ImageRequestOptions) super.cloneInternal();
    }

    @Override
    public final GlideRequestBuilder loadUri(Uri uri) {
        return (ImageRequestOptions) super.loadUri(uri);
    }

    @Override
    public final GlideRequestBuilder setResourceId(Integer num) {
        return (ImageRequestOptions) super.setResourceId(num);
    }

    @Override
    public final GlideRequestBuilder loadString(String str) {
        // String and model loads both use load, with the overload picked by the argument type.
        return (ImageRequestOptions) load(str);
    }

    @Override
    public final GlideRequestBuilder loadModel(LoadModel model) {
        return (ImageRequestOptions) load(model);
    }
}
