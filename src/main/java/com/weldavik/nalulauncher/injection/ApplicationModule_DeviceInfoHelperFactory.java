package com.weldavik.nalulauncher.injection;

import a.a.b_2;
import a.a.c_2;

import com.weldavik.core.DeviceInfoHelper;

/**
 * Factory that hands out the DeviceInfoHelper produced by the module's deviceInfoHelper() method.
 */
public final class ApplicationModule_DeviceInfoHelperFactory
    implements b_2<DeviceInfoHelper> {
  private final ApplicationModule module;

  public ApplicationModule_DeviceInfoHelperFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public DeviceInfoHelper get() {
    // The module method runs on each get(), and its result goes through c_2.a with the null
    // message.
    return c_2.a(
        module.deviceInfoHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that the component uses to build this factory for the given module.
   */
  public static b_2<DeviceInfoHelper> create(ApplicationModule module) {
    return new ApplicationModule_DeviceInfoHelperFactory(module);
  }
}
