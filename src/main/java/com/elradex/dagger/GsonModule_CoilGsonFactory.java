/*
 * Dagger factory for the coil Gson. get hands off to the static proxy, which calls
 * GsonModule.coilGson anew on each request and refuses a null result.
 */
package com.elradex.dagger;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonModule_CoilGsonFactory implements Factory<Gson> {
  private final GsonModule module;

  public GsonModule_CoilGsonFactory(GsonModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return proxyCoilGson(module);
  }

  public static GsonModule_CoilGsonFactory create(GsonModule module) {
    return new GsonModule_CoilGsonFactory(module);
  }

  public static Gson proxyCoilGson(GsonModule instance) {
    // A null from the module throws NullPointerException with this message instead of being passed
    // on to the injection site.
    return Preconditions.checkNotNull(
        instance.coilGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
