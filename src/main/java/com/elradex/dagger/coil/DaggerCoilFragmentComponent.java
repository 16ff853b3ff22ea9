/*
 * Builds a CoilFragmentComponent through a builder that needs no state; create is shorthand for
 * builder().build(). The builder's module setter only null-checks its argument and returns the
 * builder for chaining.
 */
package com.elradex.dagger.coil;

import com.elradex.fragments.coil.CoilFragment;

import dagger.internal.Preconditions;

public final class DaggerCoilFragmentComponent implements CoilFragmentComponent {
  private DaggerCoilFragmentComponent(Builder builder) {  }

  public static Builder builder() {
    return new Builder();
  }
  
  public static CoilFragmentComponent create() {
    return new Builder().build();
  }

  @Override
  public void inject(CoilFragment fragment) {
  }

  public static final class Builder {
    private Builder() {
    }

    public CoilFragmentComponent build() {
      return new DaggerCoilFragmentComponent(this);
    }
  @Deprecated
    public Builder coilFragmentModule(CoilFragmentModule coilFragmentModule) {
      // A null module throws here, before build is reached.
      Preconditions.checkNotNull(coilFragmentModule);
      return this;
    }
  }
}
