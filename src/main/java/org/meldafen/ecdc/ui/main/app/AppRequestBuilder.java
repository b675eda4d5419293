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

import h2.d_2;
import h2.g_2;

import j2.j_2;

import z2.e_2;

/**
 * Request builder whose chained calls return this type.
 *
 * @param <TranscodeType>
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * Only forwards to RequestBuilder. All four arguments are marked non-null.
     */
    public AppRequestBuilder(@NonNull Glide glide,
                                 @NonNull RequestManager requestManager,
                                 @NonNull Class<TranscodeType> transcodeClass,
                                 @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public AppRequestBuilder<TranscodeType> b(@NonNull z2.a_2<?> requestOptions) {
        // Each method here casts the superclass result to this type. This works only while the
        // superclass returns the instance it was called on. Any other object fails at runtime with
        // ClassCastException.
        return (AppRequestBuilder<TranscodeType>) super.b(requestOptions);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> q0(@Nullable e_2<TranscodeType> requestListener) {
        return (AppRequestBuilder<TranscodeType>) super.q0(requestListener);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> D0(@Nullable e_2<TranscodeType> requestListener) {
        return (AppRequestBuilder<TranscodeType>) super.D0(requestListener);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> E0(@Nullable Uri resourceUri) {
        // A null Uri is accepted, as the annotation allows.
        return (AppRequestBuilder<TranscodeType>) super.E0(resourceUri);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> F0(@Nullable Integer resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.F0(resourceId);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> G0(@Nullable Object model) {
        return (AppRequestBuilder<TranscodeType>) super.G0(model);
    }

    /**
     * The copy is cast like the chained calls, so it keeps this type for further chaining.
     */
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> e(@NonNull Class<?> resourceClass) {
        return (AppRequestBuilder<TranscodeType>) super.e(resourceClass);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> f(@NonNull j_2 diskCacheStrategy) {
        return (AppRequestBuilder<TranscodeType>) super.f(diskCacheStrategy);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> g(@NonNull q2.l_2 strategy) {
        return (AppRequestBuilder<TranscodeType>) super.g(strategy);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> i(@DrawableRes int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.i(resourceId);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> j(@Nullable Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.j(drawable);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> l() {
        return (AppRequestBuilder<TranscodeType>) super.l();
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> H0(@Nullable String stringUrl) {
        // A null string is accepted here, as with the other nullable model setters.
        return (AppRequestBuilder<TranscodeType>) super.H0(stringUrl);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> T() {
        // Only this method suppresses the unchecked warning, though every method in the class
        // makes the same generic cast.
        return (AppRequestBuilder<TranscodeType>) super.T();
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> U() {
        return (AppRequestBuilder<TranscodeType>) super.U();
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> V() {
        return (AppRequestBuilder<TranscodeType>) super.V();
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> W() {
        return (AppRequestBuilder<TranscodeType>) super.W();
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> Z(int width, int height) {
        return (AppRequestBuilder<TranscodeType>) super.Z(width, height);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> a0(@DrawableRes int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.a0(resourceId);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> b0(@Nullable Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.b0(drawable);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> c0(@NonNull Priority priority) {
        return (AppRequestBuilder<TranscodeType>) super.c0(priority);
    }

    @CheckResult
    @Override
    @NonNull
    public <Y> AppRequestBuilder<TranscodeType> h0(@NonNull d_2<Y> option, @NonNull Y y) {
        // Y binds the option to its value type, so a wrong value type fails to compile.
        return (AppRequestBuilder<TranscodeType>) super.h0(option, y);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> i0(@NonNull h2.c_2 option) {
        return (AppRequestBuilder<TranscodeType>) super.i0(option);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> j0(float percent) {
        return (AppRequestBuilder<TranscodeType>) super.j0(percent);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> k0(boolean skipCache) {
        return (AppRequestBuilder<TranscodeType>) super.k0(skipCache);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> l0(@NonNull g_2<Bitmap> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.l0(transformation);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> p0(boolean isRequired) {
        return (AppRequestBuilder<TranscodeType>) super.p0(isRequired);
    }
}
