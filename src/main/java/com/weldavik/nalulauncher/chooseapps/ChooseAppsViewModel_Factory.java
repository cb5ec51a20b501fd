/*
 * Dagger factory that builds a ChooseAppsViewModel from three providers, for the app manager, the
 * favorite items and analytics. It stores the providers when built. Each get() asks every provider
 * for a value again and passes the values in that order to the constructor, so whether instances
 * are shared depends on the providers.
 */
package com.weldavik.nalulauncher.chooseapps;

import dagger.internal.Factory;

import com.weldavik.nalulauncher.core.FavoriteItemsManager;
import com.weldavik.nalulauncher.core.apps.AppManager;
import com.weldavik.nalulauncher.injection.NaluAnalytics;

import javax.inject.Provider;

public final class ChooseAppsViewModel_Factory implements Factory<ChooseAppsViewModel> {
  private final Provider<AppManager> appManagerProvider;

  private final Provider<FavoriteItemsManager> favoriteManagerProvider;

  private final Provider<NaluAnalytics> analyticsProvider;

  public ChooseAppsViewModel_Factory(
      Provider<AppManager> appManagerProvider,
      Provider<FavoriteItemsManager> favoriteManagerProvider,
      Provider<NaluAnalytics> analyticsProvider) {
    this.appManagerProvider = appManagerProvider;
    this.favoriteManagerProvider = favoriteManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ChooseAppsViewModel get() {
    // Changing the order of the provider arguments here would break the match with the
    // ChooseAppsViewModel constructor.
    return new ChooseAppsViewModel(
        appManagerProvider.get(), favoriteManagerProvider.get(), analyticsProvider.get());
  }

  public static Factory<ChooseAppsViewModel> create(
      Provider<AppManager> appManagerProvider,
      Provider<FavoriteItemsManager> favoriteManagerProvider,
      Provider<NaluAnalytics> analyticsProvider) {
    // Unlike Navigator_Factory's single instance, each call returns a new factory, since it holds
    // the providers passed in.
    return new ChooseAppsViewModel_Factory(
        appManagerProvider, favoriteManagerProvider, analyticsProvider);
  }
}
