/*
 * Builds a new WeatherViewModel on each call to get from the single WeatherService provider stored
 * at construction.
 */
package com.weldavik.nalulauncher.floating;

import dagger.internal.Factory;

import com.weldavik.nalulauncher.weather.WeatherService;

import javax.inject.Provider;

/**
 * A {@link Factory} implementation for {@link WeatherViewModel}.
 */
public final class WeatherViewModel_Factory implements Factory<WeatherViewModel> {
  private final Provider<WeatherService> weatherServiceProvider;

  public WeatherViewModel_Factory(Provider<WeatherService> weatherServiceProvider) {
    this.weatherServiceProvider = weatherServiceProvider;
  }

  @Override
  public WeatherViewModel get() {
    return new WeatherViewModel(weatherServiceProvider.get());
  }

  /**
   * The provider is stored without a null check, so a null one fails only when get is called.
   */
  public static Factory<WeatherViewModel> create(Provider<WeatherService> weatherServiceProvider) {
    return new WeatherViewModel_Factory(weatherServiceProvider);
  }
}
