/*
 * Subclass of Glide's RequestBuilder that overrides its chainable option and load methods so they
 * return AppRequestBuilder instead of the base type, which lets a chain keep this type through
 * every call. Each override delegates to the superclass and casts the result. The cast holds as
 * long as the superclass hands back this builder or a clone of it, since a clone keeps the runtime
 * class.
 */
package org.meldafen.ecdc.ui.main.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.RequestListener;

/**
 * Request builder whose chained calls return this type.
 *
 * @param <TranscodeType>
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * Passes everything straight to RequestBuilder; transcodeClass is the type the loaded resource
     * is converted to before it reaches the target.
     */
    public AppRequestBuilder(@NonNull Glide glide,
                                 @NonNull RequestManager requestManager,
                                 @NonNull Class<TranscodeType> transcodeClass,
                                 @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public AppRequestBuilder<TranscodeType> apply(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> requestOptions) {
        // Merges the given options into this builder's options, so later calls in the chain can
        // still override them.
        return (AppRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> requestListener) {
        // Appends to the listeners already set, whereas listener() below replaces any that were
        // set before.
        return (AppRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
        // Replaces all earlier listeners with this one; passing null leaves the request with no
        // listener.
        return (AppRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> load(@Nullable Uri resourceUri) {
        // The load overloads pick the kind of model by argument type: Uri here, an Integer
        // drawable resource id, a String URL, or any Object that has a registered loader.
        return (AppRequestBuilder<TranscodeType>) super.load(resourceUri);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> load(@Nullable Integer resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> load(@Nullable Object model) {
        return (AppRequestBuilder<TranscodeType>) super.load(model);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> clone() {
        // Returns an independent copy, so options set on the copy afterwards do not change this
        // builder.
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        // Limits decoding to resources of the given class, e.g. decode(Bitmap.class).
        return (AppRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        // Controls which data, source or transformed, is written to and read from the disk cache.
        return (AppRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> downsample(@NonNull com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
        return (AppRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
        // Shown when the load fails; this overload takes a drawable resource id, the next one a
        // Drawable.
        return (AppRequestBuilder<TranscodeType>) super.error(resourceId);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> error(@Nullable Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.error(drawable);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> fitCenter() {
        // The plain fitCenter transform applies to all decoded types, while the optional* variants
        // below skip types that have no matching transformation rather than failing.
        return (AppRequestBuilder<TranscodeType>) super.fitCenter();
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@Nullable String stringUrl) {
        return (AppRequestBuilder<TranscodeType>) super.load(stringUrl);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (AppRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> optionalCenterInside() {
        return (AppRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (AppRequestBuilder<TranscodeType>) super.optionalCircleCrop();
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> optionalFitCenter() {
        return (AppRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> override(int width, int height) {
        // Sets the load size in pixels, used in place of the target view's measured size.
        return (AppRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> placeholder(@Nullable Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        // Orders this request relative to others that are waiting to run.
        return (AppRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @CheckResult
    @Override
    @NonNull
    public <Y> AppRequestBuilder<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y y) {
        // Sets a typed decoder or loader option; the value type Y must match the option's type.
        return (AppRequestBuilder<TranscodeType>) super.set(option, y);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> signature(@NonNull com.bumptech.glide.load.Key option) {
        // Becomes part of the cache key, so changing it makes Glide treat the same model as a new
        // resource.
        return (AppRequestBuilder<TranscodeType>) super.signature(option);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> sizeMultiplier(float percent) {
        // Scales the target size by percent, which must lie between 0 and 1; e.g. 0.5 on an 800 by
        // 600 target loads at 400 by 300.
        return (AppRequestBuilder<TranscodeType>) super.sizeMultiplier(percent);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> skipMemoryCache(boolean skipCache) {
        // When true the in-memory cache is neither read nor written for this load; the disk cache
        // is governed separately.
        return (AppRequestBuilder<TranscodeType>) super.skipMemoryCache(skipCache);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> useAnimationPool(boolean isRequired) {
        // Lets GIF decoding use the animation executor pool.
        return (AppRequestBuilder<TranscodeType>) super.useAnimationPool(isRequired);
    }
}
