/*
 * Creates a fresh AppIconsColorCache on every get() call. It has no dependencies, so one shared
 * factory instance serves all callers of create().
 */
package com.weldavik.nalulauncher.core.apps;

import dagger.internal.Factory;

public final class AppIconsColorCache_Factory implements Factory<AppIconsColorCache> {
  private static final AppIconsColorCache_Factory INSTANCE = new AppIconsColorCache_Factory();

  @Override
  public AppIconsColorCache get() {
    return new AppIconsColorCache();
  }

  public static Factory<AppIconsColorCache> create() {
    return INSTANCE;
  }
}
