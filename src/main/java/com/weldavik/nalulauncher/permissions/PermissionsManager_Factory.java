/*
 * Builds a PermissionsManager on demand. The two providers are stored once at construction. Each
 * get() call asks both providers for a value and passes the results to a new PermissionsManager.
 */
package com.weldavik.nalulauncher.permissions;

import dagger.internal.Factory;

import android.app.Application;

import com.weldavik.nalulauncher.core.apps.AppManager;

import javax.inject.Provider;

public final class PermissionsManager_Factory implements Factory<PermissionsManager> {
  private final Provider<Application> appProvider;

  private final Provider<AppManager> appManagerProvider;

  public PermissionsManager_Factory(
      Provider<Application> appProvider, Provider<AppManager> appManagerProvider) {
    this.appProvider = appProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public PermissionsManager get() {
    // Java evaluates arguments left to right, so the Application provider is queried before the
    // AppManager provider on every call.
    return
        new PermissionsManager(appProvider.get(), appManagerProvider.get());
  }

  public static Factory<PermissionsManager> create(
      Provider<Application> appProvider, Provider<AppManager> appManagerProvider) {
    return new PermissionsManager_Factory(appProvider, appManagerProvider);
  }
}
