package org.meldafen.ecdc.ui.main.app;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;

import h2.d_2;
import h2.g_2;

import j2.j_2;

import q2.l_2;

import z2.f_2;

/**
 * Request options whose chained calls return this type.
 */
public final class AppRequestOptions extends f_2 {

    /**
     * Every override here calls the superclass and casts the result, so chained calls keep this
     * type. The cast holds only if the superclass returns the object it was called on. Any other
     * base-type instance would throw ClassCastException.
     */
    @CheckResult
    @Override
    @NonNull
    public AppRequestOptions j(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.j(drawable);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestOptions T() {
        return (AppRequestOptions) super.T();
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestOptions U() {
        return (AppRequestOptions) super.U();
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestOptions V() {
        return (AppRequestOptions) super.V();
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestOptions W() {
        return (AppRequestOptions) super.W();
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestOptions Z(int width, int height) {
        return (AppRequestOptions) super.Z(width, height);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestOptions a0(@DrawableRes int resourceId) {
        // @DrawableRes lets lint reject ints that are not drawable resource ids.
        return (AppRequestOptions) super.a0(resourceId);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestOptions b0(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.b0(drawable);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestOptions c0(@NonNull Priority priority) {
        return (AppRequestOptions) super.c0(priority);
    }

    /**
     * Y ties the option's type to its value, so a mismatched value fails at compile time.
     */
    @CheckResult
    @Override
    @NonNull
    public <Y> AppRequestOptions h0(@NonNull d_2<Y> option, @NonNull Y y) {
        return (AppRequestOptions) super.h0(option, y);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestOptions i0(@NonNull h2.c_2 option) {
        return (AppRequestOptions) super.i0(option);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestOptions j0(float percent) {
        return (AppRequestOptions) super.j0(percent);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestOptions k0(boolean skipCache) {
        return (AppRequestOptions) super.k0(skipCache);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestOptions l0(@NonNull g_2<Bitmap> transformation) {
        return (AppRequestOptions) super.l0(transformation);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestOptions p0(boolean isRequired) {
        return (AppRequestOptions) super.p0(isRequired);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestOptions b(@NonNull z2.a_2<?> requestOptions) {
        return (AppRequestOptions) super.b(requestOptions);
    }

    @Override
    @NonNull
    public AppRequestOptions c() {
        return (AppRequestOptions) super.c();
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestOptions clone() {
        // The cast holds as long as the copy keeps this object's runtime class.
        return (AppRequestOptions) super.clone();
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestOptions e(@NonNull Class<?> resourceClass) {
        return (AppRequestOptions) super.e(resourceClass);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestOptions f(@NonNull j_2 diskCacheStrategy) {
        return (AppRequestOptions) super.f(diskCacheStrategy);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestOptions g(@NonNull l_2 strategy) {
        return (AppRequestOptions) super.g(strategy);
    }

    /**
     * Same resource-id rule as a0: lint checks the int against drawable resources.
     */
    @CheckResult
    @Override
    @NonNull
    public AppRequestOptions i(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.i(resourceId);
    }
}
