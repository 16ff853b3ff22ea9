/*
 * Turns DatabaseModule.liquidsDAO into a Provider of LiquidsDao, taking its context and liquid
 * Gson from two injected providers on each get. A null result from the module method raises
 * NullPointerException with the fixed message, both here and in the static proxy used with direct
 * arguments.
 */
package com.elradex.dagger;

import android.content.Context;

import com.google.gson.Gson;
import com.elradex.database.LiquidsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_LiquidsDAOFactory implements Factory<LiquidsDao> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public DatabaseModule_LiquidsDAOFactory(
      DatabaseModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LiquidsDao get() {
    // Arguments are evaluated before the module call, so a failing context or Gson provider throws
    // before any preferences file is opened.
    return Preconditions.checkNotNull(
        module.liquidsDAO(contextProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseModule_LiquidsDAOFactory create(
      DatabaseModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new DatabaseModule_LiquidsDAOFactory(module, contextProvider, gsonProvider);
  }

  /** Proxies {@link DatabaseModule#liquidsDAO(Context, Gson)}. */
  public static LiquidsDao proxyLiquidsDAO(DatabaseModule instance, Context context, Gson gson) {
    return Preconditions.checkNotNull(
        instance.liquidsDAO(context, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
