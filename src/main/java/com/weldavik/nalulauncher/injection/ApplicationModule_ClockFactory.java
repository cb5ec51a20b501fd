package com.weldavik.nalulauncher.injection;

import a.a.b_2;
import a.a.c_2;

import com.weldavik.klib.Clock;

/**
 * Factory that hands out the Clock produced by the module's clock() method.
 */
public final class ApplicationModule_ClockFactory implements b_2<Clock> {
  private final ApplicationModule module;

  public ApplicationModule_ClockFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Clock get() {
    // The module's clock() runs again on every get(), and its result goes through c_2.a.
    return c_2.a(
        module.clock(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that the component uses; the module reference is held for the factory's
   * lifetime.
   */
  public static b_2<Clock> create(ApplicationModule module) {
    return new ApplicationModule_ClockFactory(module);
  }
}
