/*
 * Supplies FavoriteItemsManager instances, each built around the SharedPreferences that the stored
 * provider returns when get() runs.
 */
package com.weldavik.nalulauncher.core;

import dagger.internal.Factory;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class FavoriteItemsManager_Factory implements Factory<FavoriteItemsManager> {
  private final Provider<SharedPreferences> prefsProvider;

  public FavoriteItemsManager_Factory(Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public FavoriteItemsManager get() {
    // The preferences are fetched on each call, so every get() creates a new manager.
    return new FavoriteItemsManager(prefsProvider.get());
  }

  public static Factory<FavoriteItemsManager> create(Provider<SharedPreferences> prefsProvider) {
    return new FavoriteItemsManager_Factory(prefsProvider);
  }
}
