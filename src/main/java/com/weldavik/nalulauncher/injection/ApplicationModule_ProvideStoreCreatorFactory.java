package com.weldavik.nalulauncher.injection;

import a.a.b_2;
import a.a.c_2;

import com.google.gson.f;
import com.weldavik.store.StoreCreator;

import javax.inject.Provider;

/**
 * Factory that builds the StoreCreator from the module, passing it the f value from gsonProvider.
 */
public final class ApplicationModule_ProvideStoreCreatorFactory
    implements b_2<StoreCreator> {
  private final ApplicationModule module;

  private final Provider<f> gsonProvider;

  public ApplicationModule_ProvideStoreCreatorFactory(
      ApplicationModule module, Provider<f> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public StoreCreator get() {
    // gsonProvider is read on every get(), so the StoreCreator is only as shared as that provider
    // makes f.
    return c_2.a(
        module.provideStoreCreator(gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point; the component passes its own wrapped f provider in here.
   */
  public static b_2<StoreCreator> create(
      ApplicationModule module, Provider<f> gsonProvider) {
    return new ApplicationModule_ProvideStoreCreatorFactory(module, gsonProvider);
  }
}
