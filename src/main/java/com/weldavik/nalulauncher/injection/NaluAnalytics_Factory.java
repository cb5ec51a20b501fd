/*
 * Builds a NaluAnalytics around the AnalyticsManager that the held provider returns. No null check
 * is applied, and each get() makes a new instance.
 */
package com.weldavik.nalulauncher.injection;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NaluAnalytics_Factory implements Factory<NaluAnalytics> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public NaluAnalytics_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public NaluAnalytics get() {
    // In the component the AnalyticsManager provider is DoubleCheck-wrapped, so every
    // NaluAnalytics built here receives the same manager.
    return new NaluAnalytics(analyticsManagerProvider.get());
  }

  public static Factory<NaluAnalytics> create(Provider<AnalyticsManager> analyticsManagerProvider) {
    return new NaluAnalytics_Factory(analyticsManagerProvider);
  }
}
