/*
 * Adapts DatabaseModule.flavorsDao to a Provider: get pulls a context and the flavor Gson from its
 * providers, calls the module method and throws NullPointerException if it returns null. The
 * static proxy applies the same null check to arguments given directly.
 */
package com.elradex.dagger;

import android.content.Context;

import com.google.gson.Gson;
import com.elradex.database.FlavorsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_FlavorsDaoFactory implements Factory<FlavorsDao> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public DatabaseModule_FlavorsDaoFactory(
      DatabaseModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public FlavorsDao get() {
    // The providers are read on every get, so the context and Gson are whatever those providers
    // return at that moment, which in the component are cached single instances.
    return Preconditions.checkNotNull(
        module.flavorsDao(contextProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseModule_FlavorsDaoFactory create(
      DatabaseModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new DatabaseModule_FlavorsDaoFactory(module, contextProvider, gsonProvider);
  }

  /** Proxies {@link DatabaseModule#flavorsDao(Context, Gson)}. */
  public static FlavorsDao proxyFlavorsDao(DatabaseModule instance, Context context, Gson gson) {
    return Preconditions.checkNotNull(
        instance.flavorsDao(context, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
