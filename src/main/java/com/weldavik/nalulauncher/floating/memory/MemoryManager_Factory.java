/*
 * Builds a MemoryManager from the Application that the held provider returns on each get(). A new
 * MemoryManager results from every call, so any sharing of one instance must come from whatever
 * wraps this factory.
 */
package com.weldavik.nalulauncher.floating.memory;

import dagger.internal.Factory;

import android.app.Application;

import javax.inject.Provider;

public final class MemoryManager_Factory implements Factory<MemoryManager> {
  private final Provider<Application> appProvider;

  public MemoryManager_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public MemoryManager get() {
    return new MemoryManager(appProvider.get());
  }

  public static Factory<MemoryManager> create(Provider<Application> appProvider) {
    return new MemoryManager_Factory(appProvider);
  }
}
