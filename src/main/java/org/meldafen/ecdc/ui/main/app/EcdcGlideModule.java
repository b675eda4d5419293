/*
 * Configures Glide for the app by replacing its loaders for GlideUrl models with the OkHttp
 * integration, so image fetches from URLs go through OkHttp instead of Glide's default HTTP stack.
 */
package org.meldafen.ecdc.ui.main.app;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

import java.io.InputStream;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

public class EcdcGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Makes Glide load GlideUrl models as InputStreams through OkHttpUrlLoader.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory());
    }
}
