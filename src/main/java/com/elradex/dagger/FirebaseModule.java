/*
 * Dagger module that supplies FirebaseAnalytics under ApplicationScope, built from the Context
 * that the included ContextModule provides.
 */
package com.elradex.dagger;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.Provides;

@dagger.Module(includes = ContextModule.class)
public class FirebaseModule {

    @Provides
    @ApplicationScope
    public FirebaseAnalytics firebaseAnalytics(Context context) {
        return FirebaseAnalytics.getInstance(context);
    }
}
