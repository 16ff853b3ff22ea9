/*
 * Wraps FirebaseModule.firebaseAnalytics as a Provider: get takes the context from its provider
 * and hands it to the module method, rejecting a null result with NullPointerException. create
 * builds the factory that the component wraps in DoubleCheck, and the static proxy calls the
 * module method directly with the same null check.
 */
package com.elradex.dagger;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirebaseModule_FirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final FirebaseModule module;

  private final Provider<Context> contextProvider;

  public FirebaseModule_FirebaseAnalyticsFactory(
      FirebaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // Unlike the DAO factories, this needs only a context and no Gson.
    return Preconditions.checkNotNull(
        module.firebaseAnalytics(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FirebaseModule_FirebaseAnalyticsFactory create(
      FirebaseModule module, Provider<Context> contextProvider) {
    return new FirebaseModule_FirebaseAnalyticsFactory(module, contextProvider);
  }

  /** Proxies {@link FirebaseModule#firebaseAnalytics(Context)}. */
  public static FirebaseAnalytics proxyFirebaseAnalytics(FirebaseModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.firebaseAnalytics(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
