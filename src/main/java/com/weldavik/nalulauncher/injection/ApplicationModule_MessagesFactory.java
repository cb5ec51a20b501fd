package com.weldavik.nalulauncher.injection;

import a.a.b_2;
import a.a.c_2;

import com.weldavik.mvvm.Messages;

/**
 * Factory that hands out the Messages value produced by the module's messages() method.
 */
public final class ApplicationModule_MessagesFactory implements b_2<Messages> {
  private final ApplicationModule module;

  public ApplicationModule_MessagesFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Messages get() {
    // The module method runs on every get(), and its result goes through c_2.a with the null
    // message.
    return c_2.a(
        module.messages(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that the component uses to build this factory for the given module.
   */
  public static b_2<Messages> create(ApplicationModule module) {
    return new ApplicationModule_MessagesFactory(module);
  }
}
