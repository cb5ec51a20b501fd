/*
 * Creates SearchViewModel objects from five stored providers. Construction, directly or through
 * create, only records the providers, and no dependency is resolved until get() runs. Each get()
 * resolves messages, app finder, contacts loader, permissions manager and analytics in that order.
 * It wraps them in a new SearchViewModel, so no instance is kept between calls.
 */
package com.weldavik.nalulauncher.search;

import dagger.internal.Factory;

import com.weldavik.mvvm.Messages;
import com.weldavik.nalulauncher.core.apps.AppsFinder;
import com.weldavik.nalulauncher.core.contacts.data.ContactsLoader;
import com.weldavik.nalulauncher.injection.NaluAnalytics;
import com.weldavik.nalulauncher.permissions.PermissionsManager;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<Messages> messagesProvider;

  private final Provider<AppsFinder> appsFinderProvider;

  private final Provider<ContactsLoader> contactsLoaderProvider;

  private final Provider<PermissionsManager> permissionsManagerProvider;

  private final Provider<NaluAnalytics> naluAnalyticsProvider;

  public SearchViewModel_Factory(
      Provider<Messages> messagesProvider,
      Provider<AppsFinder> appsFinderProvider,
      Provider<ContactsLoader> contactsLoaderProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<NaluAnalytics> naluAnalyticsProvider) {
    this.messagesProvider = messagesProvider;
    this.appsFinderProvider = appsFinderProvider;
    this.contactsLoaderProvider = contactsLoaderProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
    this.naluAnalyticsProvider = naluAnalyticsProvider;
  }

  @Override
  public SearchViewModel get() {
    // If a provider throws, construction stops at that argument, and the providers before it in
    // the list will already have been called.
    return new SearchViewModel(
        messagesProvider.get(),
        appsFinderProvider.get(),
        contactsLoaderProvider.get(),
        permissionsManagerProvider.get(),
        naluAnalyticsProvider.get());
  }

  /**
   * This static entry point gives the same result as the public constructor but returns it as the
   * Factory interface type.
   */
  public static Factory<SearchViewModel> create(
      Provider<Messages> messagesProvider,
      Provider<AppsFinder> appsFinderProvider,
      Provider<ContactsLoader> contactsLoaderProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<NaluAnalytics> naluAnalyticsProvider) {
    return new SearchViewModel_Factory(
        messagesProvider,
        appsFinderProvider,
        contactsLoaderProvider,
        permissionsManagerProvider,
        naluAnalyticsProvider);
  }
}
