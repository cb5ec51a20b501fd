package com.weldavik.nalulauncher.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.weldavik.mvvm.Messages;

/**
 * Factory that hands out the Messages value produced by the module's messages() method.
 */
public final class ApplicationModule_MessagesFactory implements Factory<Messages> {
  private final ApplicationModule module;

  public ApplicationModule_MessagesFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Messages get() {
    // The module method runs on every get(), and its result goes through Preconditions.checkNotNull with the null
    // message.
    return Preconditions.checkNotNull(
        module.messages(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that the component uses to build this factory for the given module.
   */
  public static Factory<Messages> create(ApplicationModule module) {
    return new ApplicationModule_MessagesFactory(module);
  }
}
