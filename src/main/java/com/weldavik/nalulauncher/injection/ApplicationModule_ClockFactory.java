/*
 * Supplies a Clock from ApplicationModule.clock() to any holder of this Factory. It keeps no state
 * beyond the module reference, so whether callers share one Clock depends on the module or on a
 * caching wrapper.
 */
package com.weldavik.nalulauncher.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.weldavik.klib.Clock;

public final class ApplicationModule_ClockFactory implements Factory<Clock> {
  private final ApplicationModule module;

  public ApplicationModule_ClockFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Clock get() {
    // The module's clock() runs again on every get(), and its result goes through Preconditions.checkNotNull.
    return Preconditions.checkNotNull(
        module.clock(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This static entry point is what the component calls, and it does the same as the constructor.
   */
  public static Factory<Clock> create(ApplicationModule module) {
    return new ApplicationModule_ClockFactory(module);
  }
}
