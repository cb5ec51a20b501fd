/*
 * Wraps ApplicationModule.weatherApiWrapper as a Factory that feeds it a StoreCreator taken from a
 * provider. It holds only the module and that provider. Each get() builds through the module
 * again, so caching is up to the caller.
 */
package com.weldavik.nalulauncher.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.weldavik.nalulauncher.weather.WeatherApiWrapper;
import com.weldavik.store.StoreCreator;

import javax.inject.Provider;

public final class ApplicationModule_WeatherApiWrapperFactory
    implements Factory<WeatherApiWrapper> {
  private final ApplicationModule module;

  /**
   * In DaggerApplicationComponent this is the DoubleCheck-wrapped store creator provider, so
   * repeated get() calls pass the same StoreCreator.
   */
  private final Provider<StoreCreator> storeCreatorProvider;

  public ApplicationModule_WeatherApiWrapperFactory(
      ApplicationModule module, Provider<StoreCreator> storeCreatorProvider) {
    this.module = module;
    this.storeCreatorProvider = storeCreatorProvider;
  }

  @Override
  public WeatherApiWrapper get() {
    // The StoreCreator is fetched before the module method runs, once per get(). The result then
    // goes through Preconditions.checkNotNull with the null message.
    return Preconditions.checkNotNull(
        module.weatherApiWrapper(storeCreatorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The component calls this only after provideStoreCreatorProvider is assigned, so the captured
   * provider is not null.
   */
  public static Factory<WeatherApiWrapper> create(
      ApplicationModule module, Provider<StoreCreator> storeCreatorProvider) {
    return new ApplicationModule_WeatherApiWrapperFactory(module, storeCreatorProvider);
  }
}
