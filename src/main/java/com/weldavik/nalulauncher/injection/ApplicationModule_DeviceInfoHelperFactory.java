package com.weldavik.nalulauncher.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.weldavik.core.DeviceInfoHelper;

/**
 * Factory that hands out the DeviceInfoHelper produced by the module's deviceInfoHelper() method.
 */
public final class ApplicationModule_DeviceInfoHelperFactory
    implements Factory<DeviceInfoHelper> {
  private final ApplicationModule module;

  public ApplicationModule_DeviceInfoHelperFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public DeviceInfoHelper get() {
    // The module method runs on each get(), and its result goes through Preconditions.checkNotNull with the null
    // message.
    return Preconditions.checkNotNull(
        module.deviceInfoHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that the component uses to build this factory for the given module.
   */
  public static Factory<DeviceInfoHelper> create(ApplicationModule module) {
    return new ApplicationModule_DeviceInfoHelperFactory(module);
  }
}
