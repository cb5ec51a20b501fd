/*
 * Supplies the Application to injection by asking the module on every get() call, so whatever
 * provideApplication() returns each time is handed out.
 */
package com.weldavik.nalulauncher.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.app.Application;

/**
 * Factory that hands out the Application produced by the module's provideApplication() method.
 */
public final class ApplicationModule_ProvideApplicationFactory implements Factory<Application> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    // checkNotNull throws with this message when provideApplication() returns null, so a missing
    // Application fails at injection instead of later.
    return Preconditions.checkNotNull(
        module.provideApplication(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Application> create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationFactory(module);
  }
}
