/*
 * Glide looks this class up by name and forwards its configuration hooks to the app's
 * EcdcGlideModule: options, component registration and whether manifest modules are read.
 */
package com.bumptech.glide;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

import org.meldafen.ecdc.ui.main.app.EcdcGlideModule;

/**
 * Hands the app's Glide module to Glide, which looks this class up by name on first use.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    private final EcdcGlideModule appGlideModule = new EcdcGlideModule();

    /**
     * The context is not used; the module comes from the field initializer.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no library module is left out.
        return Collections.emptySet();
    }
}
