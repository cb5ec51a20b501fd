package com.weldavik.nalulauncher.core;

import a.a.b_2;

import android.content.SharedPreferences;

import javax.inject.Provider;

/**
 * Each get() asks prefsProvider for preferences at that moment and wraps them in a new
 * FavoriteItemsManager.
 */
public final class FavoriteItemsManager_Factory implements b_2<FavoriteItemsManager> {
  private final Provider<SharedPreferences> prefsProvider;

  public FavoriteItemsManager_Factory(Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public FavoriteItemsManager get() {
    return new FavoriteItemsManager(prefsProvider.get());
  }

  public static b_2<FavoriteItemsManager> create(Provider<SharedPreferences> prefsProvider) {
    return new FavoriteItemsManager_Factory(prefsProvider);
  }
}
