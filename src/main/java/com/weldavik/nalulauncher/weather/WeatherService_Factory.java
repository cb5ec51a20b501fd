/*
 * Builds WeatherService instances from three providers: a WeatherApiWrapper, a Clock and a
 * ZipCodeService. The providers are fixed at construction, and each get() queries them in that
 * order to make a new service. The factory holds no service instance of its own.
 */
package com.weldavik.nalulauncher.weather;

import dagger.internal.Factory;

import com.weldavik.klib.Clock;

import javax.inject.Provider;

public final class WeatherService_Factory implements Factory<WeatherService> {
  private final Provider<WeatherApiWrapper> weatherApiProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<ZipCodeService> zipCodeServiceProvider;

  public WeatherService_Factory(
      Provider<WeatherApiWrapper> weatherApiProvider,
      Provider<Clock> clockProvider,
      Provider<ZipCodeService> zipCodeServiceProvider) {
    this.weatherApiProvider = weatherApiProvider;
    this.clockProvider = clockProvider;
    this.zipCodeServiceProvider = zipCodeServiceProvider;
  }

  @Override
  public WeatherService get() {
    // The argument order follows the WeatherService constructor: API wrapper, then clock, then
    // zip-code service.
    return new WeatherService(
        weatherApiProvider.get(), clockProvider.get(), zipCodeServiceProvider.get());
  }

  public static Factory<WeatherService> create(
      Provider<WeatherApiWrapper> weatherApiProvider,
      Provider<Clock> clockProvider,
      Provider<ZipCodeService> zipCodeServiceProvider) {
    return new WeatherService_Factory(weatherApiProvider, clockProvider, zipCodeServiceProvider);
  }
}
