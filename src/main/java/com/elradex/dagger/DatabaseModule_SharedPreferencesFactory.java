/*
 * Builds SharedPreferences for Dagger from DatabaseModule. Each get reads a Context from its
 * provider and hands it to the module's sharedPreferences method, with the same null check as
 * other provisions not marked Nullable. create builds the factory from the module and the
 * provider, and the static proxy lets a caller that already holds a Context skip the provider.
 */
package com.elradex.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public DatabaseModule_SharedPreferencesFactory(
      DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Context is fetched on every get, so the provider's own scope decides whether it is
    // shared.
    return proxySharedPreferences(module, contextProvider.get());
  }

  public static DatabaseModule_SharedPreferencesFactory create(
      DatabaseModule module, Provider<Context> contextProvider) {
    return new DatabaseModule_SharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences proxySharedPreferences(DatabaseModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.sharedPreferences(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
