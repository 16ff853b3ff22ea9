/*
 * Builds the application dependency graph: a Builder collects module instances, requiring a
 * context module and defaulting the rest, then the component wires one memoizing provider per
 * object so each getter returns the same instance on every call. Each DAO provider draws on the
 * shared context provider and its own Gson provider, while the preferences and analytics providers
 * draw on the context provider alone. Objects are created lazily on the first get, not during
 * initialize.
 */
package com.elradex.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.elradex.database.CoilsDao;
import com.elradex.database.FlavorsDao;
import com.elradex.database.LiquidsDao;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Context> contextProvider;

  private Provider<CoilsDao> coilsDAOProvider;

  private Provider<Gson> liquidGsonProvider;

  private Provider<LiquidsDao> liquidsDAOProvider;

  private Provider<Gson> flavorGsonProvider;

  private Provider<FlavorsDao> flavorsDaoProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private Provider<Gson> coilGsonProvider;

  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the context and Gson providers are assigned before the DAO factories that
   * capture them, because create receives the field values at that moment, and an unassigned field
   * would be passed on as null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck wraps each factory so that get runs the module method once and returns the
    // cached result after that.
    this.contextProvider = DoubleCheck.provider(ContextModule_ContextFactory.create(builder.contextModule));

    this.coilGsonProvider = DoubleCheck.provider(GsonModule_CoilGsonFactory.create(builder.gsonModule));

    this.coilsDAOProvider =
        DoubleCheck.provider(
            DatabaseModule_CoilsDAOFactory.create(builder.databaseModule, contextProvider, coilGsonProvider));

    this.liquidGsonProvider = DoubleCheck.provider(GsonModule_LiquidGsonFactory.create(builder.gsonModule));

    this.liquidsDAOProvider =
        DoubleCheck.provider(
            DatabaseModule_LiquidsDAOFactory.create(builder.databaseModule, contextProvider, liquidGsonProvider));

    this.flavorGsonProvider = DoubleCheck.provider(GsonModule_FlavorGsonFactory.create(builder.gsonModule));

    this.flavorsDaoProvider =
        DoubleCheck.provider(
            DatabaseModule_FlavorsDaoFactory.create(builder.databaseModule, contextProvider, flavorGsonProvider));

    this.sharedPreferencesProvider =
        DoubleCheck.provider(
            DatabaseModule_SharedPreferencesFactory.create(builder.databaseModule, contextProvider));

    this.firebaseAnalyticsProvider =
        DoubleCheck.provider(
            FirebaseModule_FirebaseAnalyticsFactory.create(builder.firebaseModule, contextProvider));
  }

  @Override
  public CoilsDao getCoilsDAO() {
    // The first call builds the DAO along with the context and coil Gson it needs; later calls
    // return the cached instance.
    return coilsDAOProvider.get();
  }

  @Override
  public FirebaseAnalytics getFirebaseAnalytics() {
    return firebaseAnalyticsProvider.get();
  }

  @Override
  public FlavorsDao getFlavorsDao() {
    return flavorsDaoProvider.get();
  }

  @Override
  public LiquidsDao getLiquidsDao() {
    return liquidsDAOProvider.get();
  }

  @Override
  public SharedPreferences getSharedPreferences() {
    return sharedPreferencesProvider.get();
  }

  /**
   * Collects module instances before build. Its constructor is private, so it is only obtained
   * through builder().
   */
  public static final class Builder {
    private ContextModule contextModule;

    private GsonModule gsonModule;

    private DatabaseModule databaseModule;

    private FirebaseModule firebaseModule;

    private Builder() {}

    /**
     * The context module is the only required one, and a missing one throws IllegalStateException.
     * The Gson, database and Firebase modules fall back to fresh default instances.
     */
    public ApplicationComponent build() {
      if (contextModule == null) {
        throw new IllegalStateException(ContextModule.class.getCanonicalName() + " must be set");
      }
      if (gsonModule == null) {
        this.gsonModule = new GsonModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (firebaseModule == null) {
        this.firebaseModule = new FirebaseModule();
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * Each setter rejects null through checkNotNull and returns the builder for chaining; setting
     * a module twice keeps the last value.
     */
    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public Builder firebaseModule(FirebaseModule firebaseModule) {
      this.firebaseModule = Preconditions.checkNotNull(firebaseModule);
      return this;
    }

    public Builder gsonModule(GsonModule gsonModule) {
      this.gsonModule = Preconditions.checkNotNull(gsonModule);
      return this;
    }
  }
}
