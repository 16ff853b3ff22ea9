/*
 * Adapts CoilFragmentModule to Dagger's Factory interface: both get and the static proxy call the
 * module's coilFragment method and reject a null result with Preconditions.checkNotNull.
 */
package com.elradex.dagger.coil;

import com.elradex.fragments.coil.CoilFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoilFragmentModule_CoilFragmentFactory implements Factory<CoilFragment> {
  private final CoilFragmentModule module;

  public CoilFragmentModule_CoilFragmentFactory(CoilFragmentModule module) {
    this.module = module;
  }

  @Override
  public CoilFragment get() {
    return proxyCoilFragment(module);
  }

  public static CoilFragmentModule_CoilFragmentFactory create(CoilFragmentModule module) {
    return new CoilFragmentModule_CoilFragmentFactory(module);
  }

  public static CoilFragment proxyCoilFragment(CoilFragmentModule instance) {
    // Each call asks the module again, so whether callers share one fragment depends on
    // coilFragment itself.
    return Preconditions.checkNotNull(instance.coilFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
