/*
 * Supplies SearchCoordinatorViewModel instances through Dagger's Factory interface. The
 * constructor, or the static create method, only stores four providers. get() then pulls one value
 * from each, in constructor order, to build a new view model. Nothing is cached here, so every
 * get() call yields a distinct object. Whether the dependencies themselves are shared depends on
 * how their providers are bound.
 */
package com.weldavik.nalulauncher.search;

import dagger.internal.Factory;

import com.weldavik.mvvm.Messages;
import com.weldavik.nalulauncher.core.apps.AppsFinder;
import com.weldavik.nalulauncher.injection.NaluAnalytics;

import javax.inject.Provider;

public final class SearchCoordinatorViewModel_Factory
    implements Factory<SearchCoordinatorViewModel> {
  private final Provider<SearchViewModel> searchViewModelProvider;

  private final Provider<Messages> messagesProvider;

  private final Provider<NaluAnalytics> naluAnalyticsProvider;

  private final Provider<AppsFinder> appsFinderProvider;

  public SearchCoordinatorViewModel_Factory(
      Provider<SearchViewModel> searchViewModelProvider,
      Provider<Messages> messagesProvider,
      Provider<NaluAnalytics> naluAnalyticsProvider,
      Provider<AppsFinder> appsFinderProvider) {
    this.searchViewModelProvider = searchViewModelProvider;
    this.messagesProvider = messagesProvider;
    this.naluAnalyticsProvider = naluAnalyticsProvider;
    this.appsFinderProvider = appsFinderProvider;
  }

  @Override
  public SearchCoordinatorViewModel get() {
    // The SearchViewModel provider is asked first and the AppsFinder provider last, which follows
    // the parameter order of the SearchCoordinatorViewModel constructor.
    return new SearchCoordinatorViewModel(
        searchViewModelProvider.get(),
        messagesProvider.get(),
        naluAnalyticsProvider.get(),
        appsFinderProvider.get());
  }

  public static Factory<SearchCoordinatorViewModel> create(
      Provider<SearchViewModel> searchViewModelProvider,
      Provider<Messages> messagesProvider,
      Provider<NaluAnalytics> naluAnalyticsProvider,
      Provider<AppsFinder> appsFinderProvider) {
    return new SearchCoordinatorViewModel_Factory(
        searchViewModelProvider, messagesProvider, naluAnalyticsProvider, appsFinderProvider);
  }
}
