/*
 * Glide finds this module through the annotation and calls registerComponents once, when it
 * initialises.
 */
package com.elradex;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module: Glide's annotation processor generates GlideApp from it. Pictures in the
 * cloud storage load from their StorageReference.
 */
@GlideModule
public final class VapeGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // append places the loader after Glide's built-in loaders, so it is consulted for
        // StorageReference models that no earlier loader claims.
        registry.append(com.google.firebase.storage.StorageReference.class, java.io.InputStream.class,
                new StorageImageLoader.Factory());
    }
}
