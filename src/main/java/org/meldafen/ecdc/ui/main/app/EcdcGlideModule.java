package org.meldafen.ecdc.ui.main.app;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

import java.io.InputStream;

import n2.g_2;

public class EcdcGlideModule extends x2.a_2 {
    @Override
    public void b(Context context, Glide glide, Registry registry) {
        // Makes Glide load g_2 models as InputStreams through OkHttpUrlLoader.
        registry.r(g_2.class, InputStream.class, new OkHttpUrlLoader.Factory());
    }
}
