/*
 * Makes ZipCodeService objects from three stored providers, for shared preferences, a
 * ReactiveLocationProviderWrapper and a PermissionsManager. Each get() resolves the three in that
 * order and passes them to a new ZipCodeService. The providers, set once at construction or
 * through create, are the only state.
 */
package com.weldavik.nalulauncher.weather;

import dagger.internal.Factory;

import android.content.SharedPreferences;

import com.weldavik.nalulauncher.permissions.PermissionsManager;

import javax.inject.Provider;

public final class ZipCodeService_Factory implements Factory<ZipCodeService> {
  private final Provider<SharedPreferences> prefsProvider;

  /**
   * This provider is typed as ReactiveLocationProviderWrapper, the same class that
   * ReactiveLocationProviderWrapper_Factory constructs from an Application.
   */
  private final Provider<ReactiveLocationProviderWrapper> locationProvider;

  private final Provider<PermissionsManager> permissionsManagerProvider;

  public ZipCodeService_Factory(
      Provider<SharedPreferences> prefsProvider,
      Provider<ReactiveLocationProviderWrapper> locationProvider,
      Provider<PermissionsManager> permissionsManagerProvider) {
    this.prefsProvider = prefsProvider;
    this.locationProvider = locationProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
  }

  @Override
  public ZipCodeService get() {
    return new ZipCodeService(
        prefsProvider.get(), locationProvider.get(), permissionsManagerProvider.get());
  }

  public static Factory<ZipCodeService> create(
      Provider<SharedPreferences> prefsProvider,
      Provider<ReactiveLocationProviderWrapper> locationProvider,
      Provider<PermissionsManager> permissionsManagerProvider) {
    return new ZipCodeService_Factory(prefsProvider, locationProvider, permissionsManagerProvider);
  }
}
