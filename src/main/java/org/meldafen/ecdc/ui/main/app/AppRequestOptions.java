/*
 * Subclass of Glide's RequestOptions that overrides the chainable option methods so they return
 * AppRequestOptions, letting option sets be built in one chain without casts at the call site.
 * Each override calls the superclass and casts its result, which is this object or a clone of the
 * same class. An instance can be passed to a request builder's apply to merge its settings.
 */
package org.meldafen.ecdc.ui.main.app;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.request.RequestOptions;

/**
 * Request options whose chained calls return this type.
 */
public final class AppRequestOptions extends RequestOptions {

    @CheckResult
    @Override
    @NonNull
    public AppRequestOptions error(@Nullable Drawable drawable) {
        // Drawable shown when the load fails; the resource-id overload is at the end of the class.
        return (AppRequestOptions) super.error(drawable);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestOptions optionalCenterCrop() {
        // Optional transforms run only for resource types with a registered transformation and are
        // skipped for others.
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestOptions optionalCenterInside() {
        return (AppRequestOptions) super.optionalCenterInside();
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestOptions optionalCircleCrop() {
        return (AppRequestOptions) super.optionalCircleCrop();
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.optionalFitCenter();
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestOptions override(int width, int height) {
        // Fixes the decoded size in pixels instead of using the target's measured size.
        return (AppRequestOptions) super.override(width, height);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestOptions placeholder(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.placeholder(resourceId);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestOptions placeholder(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.placeholder(drawable);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestOptions priority(@NonNull Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @CheckResult
    @Override
    @NonNull
    public <Y> AppRequestOptions set(@NonNull Option<Y> option, @NonNull Y y) {
        // Generic typed option; Y ties the value's type to the option's type at compile time.
        return (AppRequestOptions) super.set(option, y);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestOptions signature(@NonNull com.bumptech.glide.load.Key option) {
        // Part of the cache key, so a new signature forces a fresh load of the same model.
        return (AppRequestOptions) super.signature(option);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestOptions sizeMultiplier(float percent) {
        // Fraction of the target size to load, from 0 to 1; e.g. 0.25 on a 400 by 400 view
        // requests 100 by 100.
        return (AppRequestOptions) super.sizeMultiplier(percent);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestOptions skipMemoryCache(boolean skipCache) {
        // When true the memory cache is bypassed for reads and writes.
        return (AppRequestOptions) super.skipMemoryCache(skipCache);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.transform(transformation);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestOptions useAnimationPool(boolean isRequired) {
        return (AppRequestOptions) super.useAnimationPool(isRequired);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestOptions apply(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> requestOptions) {
        // Copies the given options' set values onto this object.
        return (AppRequestOptions) super.apply(requestOptions);
    }

    @Override
    @NonNull
    public AppRequestOptions autoClone() {
        // Locks these options so any later change is made on a copy, leaving a shared instance
        // unchanged.
        return (AppRequestOptions) super.autoClone();
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestOptions clone() {
        // Returns a copy that can be changed without touching this instance.
        return (AppRequestOptions) super.clone();
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestOptions decode(@NonNull Class<?> resourceClass) {
        // Restricts decoding to the given resource class.
        return (AppRequestOptions) super.decode(resourceClass);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        // Chooses which data is kept in the disk cache.
        return (AppRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        // Chooses how images larger than the requested size are scaled down during decoding.
        return (AppRequestOptions) super.downsample(strategy);
    }

    /**
     * Same resource-id rule as placeholder(int): lint checks the int against drawable resources.
     */
    @CheckResult
    @Override
    @NonNull
    public AppRequestOptions error(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.error(resourceId);
    }
}
