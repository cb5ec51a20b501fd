package com.weldavik.nalulauncher.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory that hands out the AnalyticsManager produced by the module's analyticsManager() method.
 */
public final class ApplicationModule_AnalyticsManagerFactory implements Factory<AnalyticsManager> {
  private final ApplicationModule module;

  public ApplicationModule_AnalyticsManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsManager get() {
    // The module method runs on every get(), and its result goes through Preconditions.checkNotNull together with the
    // null message.
    return Preconditions.checkNotNull(
        module.analyticsManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that the component uses to build this factory for one module instance.
   */
  public static Factory<AnalyticsManager> create(ApplicationModule module) {
    return new ApplicationModule_AnalyticsManagerFactory(module);
  }
}
