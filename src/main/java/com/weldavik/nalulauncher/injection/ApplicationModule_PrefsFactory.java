package com.weldavik.nalulauncher.injection;

import a.a.b_2;
import a.a.c_2;

import android.content.SharedPreferences;

/**
 * Factory that hands out the SharedPreferences produced by the module's prefs() method.
 */
public final class ApplicationModule_PrefsFactory implements b_2<SharedPreferences> {
  private final ApplicationModule module;

  public ApplicationModule_PrefsFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    // prefs() is called again on every get(), so reuse across calls depends on the module or on
    // the component's wrapping.
    return c_2.a(
        module.prefs(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that the component uses to build this factory for the given module.
   */
  public static b_2<SharedPreferences> create(ApplicationModule module) {
    return new ApplicationModule_PrefsFactory(module);
  }
}
