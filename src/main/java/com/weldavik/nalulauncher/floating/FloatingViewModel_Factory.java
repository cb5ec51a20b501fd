/*
 * Builds FloatingViewModel instances from seven providers held since construction. On each call to
 * get it resolves, in order, the items loader, the view position, an AppsFinder, a
 * PermissionsManager, a WeatherViewModel, a NaluAnalytics and a Coroutines instance, and passes
 * them to the constructor. The FloatingItemsLoader, FloatingViewPosition and WeatherViewModel
 * types also appear as products of this package's other factories.
 */
package com.weldavik.nalulauncher.floating;

import dagger.internal.Factory;

import com.weldavik.nalulauncher.core.apps.AppsFinder;
import com.weldavik.nalulauncher.injection.NaluAnalytics;
import com.weldavik.nalulauncher.permissions.PermissionsManager;
import com.weldavik.nalulauncher.util.Coroutines;

import javax.inject.Provider;

/**
 * A {@link Factory} implementation for {@link FloatingViewModel}.
 */
public final class FloatingViewModel_Factory implements Factory<FloatingViewModel> {
  private final Provider<FloatingItemsLoader> itemsLoaderProvider;

  private final Provider<FloatingViewPosition> floatingViewPositionProvider;

  private final Provider<AppsFinder> appsFinderProvider;

  private final Provider<PermissionsManager> permissionsManagerProvider;

  /**
   * The weather model arrives through its own provider, so a view model can get a new or shared
   * WeatherViewModel depending on how that provider is scoped.
   */
  private final Provider<WeatherViewModel> weatherViewModelProvider;

  private final Provider<NaluAnalytics> naluAnalyticsProvider;

  /**
   * Resolved on every get like the others, so a provider that returns a new Coroutines each time
   * gives each view model its own.
   */
  private final Provider<Coroutines> coroutinesProvider;

  public FloatingViewModel_Factory(
      Provider<FloatingItemsLoader> itemsLoaderProvider,
      Provider<FloatingViewPosition> floatingViewPositionProvider,
      Provider<AppsFinder> appsFinderProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<WeatherViewModel> weatherViewModelProvider,
      Provider<NaluAnalytics> naluAnalyticsProvider,
      Provider<Coroutines> coroutinesProvider) {
    this.itemsLoaderProvider = itemsLoaderProvider;
    this.floatingViewPositionProvider = floatingViewPositionProvider;
    this.appsFinderProvider = appsFinderProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
    this.weatherViewModelProvider = weatherViewModelProvider;
    this.naluAnalyticsProvider = naluAnalyticsProvider;
    this.coroutinesProvider = coroutinesProvider;
  }

  @Override
  public FloatingViewModel get() {
    // Calls the seven providers in turn, so a provider that throws stops construction before the
    // later providers are asked.
    return new FloatingViewModel(
        itemsLoaderProvider.get(),
        floatingViewPositionProvider.get(),
        appsFinderProvider.get(),
        permissionsManagerProvider.get(),
        weatherViewModelProvider.get(),
        naluAnalyticsProvider.get(),
        coroutinesProvider.get());
  }

  /**
   * A static alternative to the constructor that stores all seven providers without null checks,
   * so a null one fails only when get runs.
   */
  public static Factory<FloatingViewModel> create(
      Provider<FloatingItemsLoader> itemsLoaderProvider,
      Provider<FloatingViewPosition> floatingViewPositionProvider,
      Provider<AppsFinder> appsFinderProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<WeatherViewModel> weatherViewModelProvider,
      Provider<NaluAnalytics> naluAnalyticsProvider,
      Provider<Coroutines> coroutinesProvider) {
    return new FloatingViewModel_Factory(
        itemsLoaderProvider,
        floatingViewPositionProvider,
        appsFinderProvider,
        permissionsManagerProvider,
        weatherViewModelProvider,
        naluAnalyticsProvider,
        coroutinesProvider);
  }
}
