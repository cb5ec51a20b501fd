package com.weldavik.nalulauncher.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.gson.Gson;

/**
 * Factory that hands out the f value produced by the module's gson() method.
 */
public final class ApplicationModule_GsonFactory implements Factory<Gson> {
  private final ApplicationModule module;

  public ApplicationModule_GsonFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // The module's gson() is called again on every get(), and its result goes through Preconditions.checkNotNull.
    return Preconditions.checkNotNull(
        module.gson(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that the component uses to build this factory for the given module.
   */
  public static Factory<Gson> create(ApplicationModule module) {
    return new ApplicationModule_GsonFactory(module);
  }
}
