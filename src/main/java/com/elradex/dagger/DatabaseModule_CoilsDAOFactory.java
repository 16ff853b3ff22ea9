/*
 * Adapts DatabaseModule.coilsDAO to a Provider: get fetches a context and the coil Gson from the
 * supplied providers and passes them to the module method, failing on a null result. The static
 * proxy does the same with direct arguments, and create is a plain constructor shortcut.
 */
package com.elradex.dagger;

import android.content.Context;

import com.google.gson.Gson;
import com.elradex.database.CoilsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_CoilsDAOFactory implements Factory<CoilsDao> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public DatabaseModule_CoilsDAOFactory(
      DatabaseModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CoilsDao get() {
    // Each call to get makes a new DAO; single-instance behavior comes only from the DoubleCheck
    // wrapper placed around this factory.
    return Preconditions.checkNotNull(
        module.coilsDAO(contextProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseModule_CoilsDAOFactory create(
      DatabaseModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new DatabaseModule_CoilsDAOFactory(module, contextProvider, gsonProvider);
  }

  /** Proxies {@link DatabaseModule#coilsDAO(Context, Gson)}. */
  public static CoilsDao proxyCoilsDAO(DatabaseModule instance, Context context, Gson gson) {
    return Preconditions.checkNotNull(
        instance.coilsDAO(context, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
