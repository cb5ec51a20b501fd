/*
 * Builds FloatingAnimator instances from four providers held since construction: the Application,
 * a FloatingViewPosition, a PermissionsManager and a NaluAnalytics. Each call to get resolves all
 * four in that order and passes them to the constructor.
 */
package com.weldavik.nalulauncher.floating;

import dagger.internal.Factory;

import android.app.Application;

import com.weldavik.nalulauncher.injection.NaluAnalytics;
import com.weldavik.nalulauncher.permissions.PermissionsManager;

import javax.inject.Provider;

/**
 * A {@link Factory} implementation for {@link FloatingAnimator}.
 */
public final class FloatingAnimator_Factory implements Factory<FloatingAnimator> {
  private final Provider<Application> appProvider;

  private final Provider<FloatingViewPosition> floatingViewPositionProvider;

  private final Provider<PermissionsManager> permissionsManagerProvider;

  private final Provider<NaluAnalytics> naluAnalyticsProvider;

  public FloatingAnimator_Factory(
      Provider<Application> appProvider,
      Provider<FloatingViewPosition> floatingViewPositionProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<NaluAnalytics> naluAnalyticsProvider) {
    this.appProvider = appProvider;
    this.floatingViewPositionProvider = floatingViewPositionProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
    this.naluAnalyticsProvider = naluAnalyticsProvider;
  }

  @Override
  public FloatingAnimator get() {
    // Creates a new FloatingAnimator on every call, and the providers decide whether the position,
    // permissions and analytics objects it receives are shared.
    return new FloatingAnimator(
        appProvider.get(),
        floatingViewPositionProvider.get(),
        permissionsManagerProvider.get(),
        naluAnalyticsProvider.get());
  }

  /**
   * A static form of the constructor that stores the four providers unchecked, so a null one
   * surfaces only when get is called.
   */
  public static Factory<FloatingAnimator> create(
      Provider<Application> appProvider,
      Provider<FloatingViewPosition> floatingViewPositionProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<NaluAnalytics> naluAnalyticsProvider) {
    return new FloatingAnimator_Factory(
        appProvider, floatingViewPositionProvider, permissionsManagerProvider, naluAnalyticsProvider);
  }
}
