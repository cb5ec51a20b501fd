/*
 * Exposes ApplicationModule.coroutines() as a Factory. It holds only the module, and each get()
 * calls it again.
 */
package com.weldavik.nalulauncher.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.weldavik.nalulauncher.util.Coroutines;

public final class ApplicationModule_CoroutinesFactory implements Factory<Coroutines> {
  private final ApplicationModule module;

  public ApplicationModule_CoroutinesFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Coroutines get() {
    // If the module returns null, Preconditions.checkNotNull throws a NullPointerException with
    // this message rather than letting the null reach the caller.
    return Preconditions.checkNotNull(
        module.coroutines(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Coroutines> create(ApplicationModule module) {
    return new ApplicationModule_CoroutinesFactory(module);
  }
}
