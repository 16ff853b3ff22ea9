/*
 * Dagger factory for the Gson made by GsonModule.flavorGson. The module is fixed at construction,
 * and each get asks it for a Gson again through the static proxy.
 */
package com.elradex.dagger;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonModule_FlavorGsonFactory implements Factory<Gson> {
  private final GsonModule module;

  public GsonModule_FlavorGsonFactory(GsonModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return proxyFlavorGson(module);
  }

  public static GsonModule_FlavorGsonFactory create(GsonModule module) {
    return new GsonModule_FlavorGsonFactory(module);
  }

  public static Gson proxyFlavorGson(GsonModule instance) {
    // This is the only null check between the module and the caller, so a null flavorGson fails
    // here with a NullPointerException.
    return Preconditions.checkNotNull(
        instance.flavorGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
