/*
 * Produces a ReactiveLocationProviderWrapper from the Application supplied by a single stored
 * provider. get() resolves that provider again on each call and returns a new wrapper, and create
 * is a static shortcut to the constructor.
 */
package com.weldavik.nalulauncher.weather;

import dagger.internal.Factory;

import android.app.Application;

import javax.inject.Provider;

public final class ReactiveLocationProviderWrapper_Factory
    implements Factory<ReactiveLocationProviderWrapper> {
  private final Provider<Application> appProvider;

  public ReactiveLocationProviderWrapper_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public ReactiveLocationProviderWrapper get() {
    return new ReactiveLocationProviderWrapper(appProvider.get());
  }

  public static Factory<ReactiveLocationProviderWrapper> create(
      Provider<Application> appProvider) {
    return new ReactiveLocationProviderWrapper_Factory(appProvider);
  }
}
