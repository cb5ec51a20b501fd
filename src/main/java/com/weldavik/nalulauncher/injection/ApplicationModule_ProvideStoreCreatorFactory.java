/*
 * Turns ApplicationModule.provideStoreCreator into a Factory, taking the Gson it needs from a
 * provider fixed at construction.
 */
package com.weldavik.nalulauncher.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.gson.Gson;
import com.weldavik.store.StoreCreator;

import javax.inject.Provider;

public final class ApplicationModule_ProvideStoreCreatorFactory
    implements Factory<StoreCreator> {
  private final ApplicationModule module;

  private final Provider<Gson> gsonProvider;

  public ApplicationModule_ProvideStoreCreatorFactory(
      ApplicationModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public StoreCreator get() {
    // Gson is fetched first and handed to the module method. A null StoreCreator coming back
    // throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideStoreCreator(gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StoreCreator> create(
      ApplicationModule module, Provider<Gson> gsonProvider) {
    return new ApplicationModule_ProvideStoreCreatorFactory(module, gsonProvider);
  }
}
