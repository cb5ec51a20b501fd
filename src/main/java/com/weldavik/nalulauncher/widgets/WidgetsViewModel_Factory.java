/*
 * Produces WidgetsViewModel instances, each wrapping the WidgetsManager that the stored provider
 * returns at the moment get() is called. The factory itself keeps no view model or manager between
 * calls.
 */
package com.weldavik.nalulauncher.widgets;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WidgetsViewModel_Factory implements Factory<WidgetsViewModel> {
  private final Provider<WidgetsManager> widgetsManagerProvider;

  public WidgetsViewModel_Factory(Provider<WidgetsManager> widgetsManagerProvider) {
    this.widgetsManagerProvider = widgetsManagerProvider;
  }

  @Override
  public WidgetsViewModel get() {
    return new WidgetsViewModel(widgetsManagerProvider.get());
  }

  public static Factory<WidgetsViewModel> create(
      Provider<WidgetsManager> widgetsManagerProvider) {
    return new WidgetsViewModel_Factory(widgetsManagerProvider);
  }
}
