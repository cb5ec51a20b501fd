/*
 * Exposes ApplicationModule.prefs() as a SharedPreferences Factory. It holds only the module and
 * calls it again on every get().
 */
package com.weldavik.nalulauncher.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.SharedPreferences;

public final class ApplicationModule_PrefsFactory implements Factory<SharedPreferences> {
  private final ApplicationModule module;

  public ApplicationModule_PrefsFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    // A null from prefs() fails here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.prefs(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(ApplicationModule module) {
    return new ApplicationModule_PrefsFactory(module);
  }
}
