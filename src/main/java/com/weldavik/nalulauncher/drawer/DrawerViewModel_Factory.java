/*
 * Builds DrawerViewModel instances from three providers stored at construction, pulling an
 * AppsFinder, a NaluAnalytics and a FloatingItemsLoader in that order on each call to get.
 */
package com.weldavik.nalulauncher.drawer;

import dagger.internal.Factory;

import com.weldavik.nalulauncher.core.apps.AppsFinder;
import com.weldavik.nalulauncher.floating.FloatingItemsLoader;
import com.weldavik.nalulauncher.injection.NaluAnalytics;

import javax.inject.Provider;

/**
 * A {@link Factory} implementation for {@link DrawerViewModel}.
 */
public final class DrawerViewModel_Factory implements Factory<DrawerViewModel> {
  private final Provider<AppsFinder> appsFinderProvider;

  private final Provider<NaluAnalytics> naluAnalyticsProvider;

  private final Provider<FloatingItemsLoader> floatingItemsLoaderProvider;

  public DrawerViewModel_Factory(
      Provider<AppsFinder> appsFinderProvider,
      Provider<NaluAnalytics> naluAnalyticsProvider,
      Provider<FloatingItemsLoader> floatingItemsLoaderProvider) {
    this.appsFinderProvider = appsFinderProvider;
    this.naluAnalyticsProvider = naluAnalyticsProvider;
    this.floatingItemsLoaderProvider = floatingItemsLoaderProvider;
  }

  @Override
  public DrawerViewModel get() {
    // Each call asks every provider again and returns a new DrawerViewModel, and whether the
    // dependencies are shared depends on how those providers are scoped.
    return new DrawerViewModel(
        appsFinderProvider.get(), naluAnalyticsProvider.get(), floatingItemsLoaderProvider.get());
  }

  /**
   * Does the same as the constructor and stores the providers as given, so a null provider fails
   * only when get runs.
   */
  public static Factory<DrawerViewModel> create(
      Provider<AppsFinder> appsFinderProvider,
      Provider<NaluAnalytics> naluAnalyticsProvider,
      Provider<FloatingItemsLoader> floatingItemsLoaderProvider) {
    return new DrawerViewModel_Factory(
        appsFinderProvider, naluAnalyticsProvider, floatingItemsLoaderProvider);
  }
}
