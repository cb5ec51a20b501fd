/*
 * Builds FloatingItemsLoader instances from an AppManager provider and a FavoriteItemsManager
 * provider, resolving both on each call to get.
 */
package com.weldavik.nalulauncher.floating;

import dagger.internal.Factory;

import com.weldavik.nalulauncher.core.FavoriteItemsManager;
import com.weldavik.nalulauncher.core.apps.AppManager;

import javax.inject.Provider;

/**
 * A {@link Factory} implementation for {@link FloatingItemsLoader}.
 */
public final class FloatingItemsLoader_Factory implements Factory<FloatingItemsLoader> {
  private final Provider<AppManager> appManagerProvider;

  private final Provider<FavoriteItemsManager> favoriteItemsManagerProvider;

  public FloatingItemsLoader_Factory(
      Provider<AppManager> appManagerProvider,
      Provider<FavoriteItemsManager> favoriteItemsManagerProvider) {
    this.appManagerProvider = appManagerProvider;
    this.favoriteItemsManagerProvider = favoriteItemsManagerProvider;
  }

  @Override
  public FloatingItemsLoader get() {
    // Each call returns a new loader, and the two providers decide whether the managers it wraps
    // are shared.
    return new FloatingItemsLoader(appManagerProvider.get(), favoriteItemsManagerProvider.get());
  }

  /**
   * The same as calling the constructor, with no null check on either provider.
   */
  public static Factory<FloatingItemsLoader> create(
      Provider<AppManager> appManagerProvider,
      Provider<FavoriteItemsManager> favoriteItemsManagerProvider) {
    return new FloatingItemsLoader_Factory(appManagerProvider, favoriteItemsManagerProvider);
  }
}
