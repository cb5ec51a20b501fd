package com.weldavik.nalulauncher.injection;

import a.a.b_2;
import a.a.c_2;

import com.google.gson.f;

/**
 * Factory that hands out the f value produced by the module's gson() method.
 */
public final class ApplicationModule_GsonFactory implements b_2<f> {
  private final ApplicationModule module;

  public ApplicationModule_GsonFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public f get() {
    // The module's gson() is called again on every get(), and its result goes through c_2.a.
    return c_2.a(
        module.gson(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that the component uses to build this factory for the given module.
   */
  public static b_2<f> create(ApplicationModule module) {
    return new ApplicationModule_GsonFactory(module);
  }
}
