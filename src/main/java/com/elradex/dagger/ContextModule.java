/*
 * A Dagger module that keeps the Context it is built with and provides it as an application-scoped
 * binding, so everything in that component gets the same instance.
 */
package com.elradex.dagger;

import android.content.Context;

import dagger.Provides;

/**
 * Hands the application Context to the other modules.
 */
@dagger.Module
public class ContextModule {
    private final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }

    @Provides
    @ApplicationScope
    public Context context() {
        return context;
    }
}
