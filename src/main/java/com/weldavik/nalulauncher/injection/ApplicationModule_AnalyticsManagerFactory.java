package com.weldavik.nalulauncher.injection;

import a.a.b_2;
import a.a.c_2;

/**
 * Factory that hands out the AnalyticsManager produced by the module's analyticsManager() method.
 */
public final class ApplicationModule_AnalyticsManagerFactory implements b_2<AnalyticsManager> {
  private final ApplicationModule module;

  public ApplicationModule_AnalyticsManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsManager get() {
    // The module method runs on every get(), and its result goes through c_2.a together with the
    // null message.
    return c_2.a(
        module.analyticsManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that the component uses to build this factory for one module instance.
   */
  public static b_2<AnalyticsManager> create(ApplicationModule module) {
    return new ApplicationModule_AnalyticsManagerFactory(module);
  }
}
