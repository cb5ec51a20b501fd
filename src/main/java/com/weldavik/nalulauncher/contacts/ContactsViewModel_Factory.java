/*
 * Builds ContactsViewModel instances for dependency injection. It holds one Provider per
 * constructor argument and resolves them all on each get() call. The constructor and the static
 * create method only store the six providers, so nothing is resolved until get() runs. Each get()
 * asks every provider afresh. Whether the loader, favorites manager, navigator, permissions
 * manager, analytics and coroutines helper are shared or new is therefore decided by the providers
 * passed in, not here.
 */
package com.weldavik.nalulauncher.contacts;

import dagger.internal.Factory;

import com.weldavik.nalulauncher.Navigator;
import com.weldavik.nalulauncher.core.FavoriteItemsManager;
import com.weldavik.nalulauncher.core.contacts.data.ContactsLoader;
import com.weldavik.nalulauncher.injection.NaluAnalytics;
import com.weldavik.nalulauncher.permissions.PermissionsManager;
import com.weldavik.nalulauncher.util.Coroutines;

import javax.inject.Provider;

public final class ContactsViewModel_Factory implements Factory<ContactsViewModel> {
  private final Provider<ContactsLoader> contactsLoaderProvider;

  private final Provider<FavoriteItemsManager> favoriteItemsManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PermissionsManager> permissionsManagerProvider;

  private final Provider<NaluAnalytics> analyticsProvider;

  private final Provider<Coroutines> coroutinesProvider;

  public ContactsViewModel_Factory(
      Provider<ContactsLoader> contactsLoaderProvider,
      Provider<FavoriteItemsManager> favoriteItemsManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<NaluAnalytics> analyticsProvider,
      Provider<Coroutines> coroutinesProvider) {
    this.contactsLoaderProvider = contactsLoaderProvider;
    this.favoriteItemsManagerProvider = favoriteItemsManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.coroutinesProvider = coroutinesProvider;
  }

  @Override
  public ContactsViewModel get() {
    // Resolves the providers in the same order as the ContactsViewModel constructor parameters. No
    // result is kept in a field, so if a provider throws, the next get() asks every provider
    // again.
    return new ContactsViewModel(
        contactsLoaderProvider.get(),
        favoriteItemsManagerProvider.get(),
        navigatorProvider.get(),
        permissionsManagerProvider.get(),
        analyticsProvider.get(),
        coroutinesProvider.get());
  }

  /**
   * Does the same as the constructor and returns a new factory on each call rather than a shared
   * one.
   */
  public static Factory<ContactsViewModel> create(
      Provider<ContactsLoader> contactsLoaderProvider,
      Provider<FavoriteItemsManager> favoriteItemsManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<NaluAnalytics> analyticsProvider,
      Provider<Coroutines> coroutinesProvider) {
    return new ContactsViewModel_Factory(
        contactsLoaderProvider,
        favoriteItemsManagerProvider,
        navigatorProvider,
        permissionsManagerProvider,
        analyticsProvider,
        coroutinesProvider);
  }
}
