/*
 * Dagger factory for the liquid Gson. create and the constructor both wrap a given GsonModule, and
 * get calls liquidGson on it each time through proxyLiquidGson.
 */
package com.elradex.dagger;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonModule_LiquidGsonFactory implements Factory<Gson> {
  private final GsonModule module;

  public GsonModule_LiquidGsonFactory(GsonModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return proxyLiquidGson(module);
  }

  public static GsonModule_LiquidGsonFactory create(GsonModule module) {
    return new GsonModule_LiquidGsonFactory(module);
  }

  public static Gson proxyLiquidGson(GsonModule instance) {
    // A module method that returns null makes checkNotNull throw here, so callers never receive a
    // null Gson.
    return Preconditions.checkNotNull(
        instance.liquidGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
