package com.weldavik.nalulauncher.floating;

import a.a.b_2;

import com.weldavik.nalulauncher.weather.WeatherService;

import javax.inject.Provider;

/**
 * A {@link b_2} implementation for {@link WeatherViewModel}.
 */
public final class WeatherViewModel_Factory implements b_2<WeatherViewModel> {
  /**
   * The service is resolved per get(), never at construction.
   */
  private final Provider<WeatherService> weatherServiceProvider;

  public WeatherViewModel_Factory(Provider<WeatherService> weatherServiceProvider) {
    this.weatherServiceProvider = weatherServiceProvider;
  }

  @Override
  public WeatherViewModel get() {
    // Each call builds a new WeatherViewModel around the provided service.
    return new WeatherViewModel(weatherServiceProvider.get());
  }

  public static b_2<WeatherViewModel> create(Provider<WeatherService> weatherServiceProvider) {
    return new WeatherViewModel_Factory(weatherServiceProvider);
  }
}
