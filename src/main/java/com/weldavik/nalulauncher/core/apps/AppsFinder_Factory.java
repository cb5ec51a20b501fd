/*
 * Builds AppsFinder objects from an AppManager and an AppIconsColorCache, both taken from
 * providers when get() is called.
 */
package com.weldavik.nalulauncher.core.apps;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppsFinder_Factory implements Factory<AppsFinder> {
  private final Provider<AppManager> appManagerProvider;

  private final Provider<AppIconsColorCache> cacheProvider;

  public AppsFinder_Factory(
      Provider<AppManager> appManagerProvider, Provider<AppIconsColorCache> cacheProvider) {
    this.appManagerProvider = appManagerProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public AppsFinder get() {
    // Each call resolves both providers again, so two finders share a cache only if the cache
    // provider returns the same object.
    return new AppsFinder(appManagerProvider.get(), cacheProvider.get());
  }

  public static Factory<AppsFinder> create(
      Provider<AppManager> appManagerProvider, Provider<AppIconsColorCache> cacheProvider) {
    return new AppsFinder_Factory(appManagerProvider, cacheProvider);
  }
}
