package com.weldavik.nalulauncher.core.apps;

import a.a.b_2;

public final class AppIconsColorCache_Factory implements b_2<AppIconsColorCache> {
  /**
   * The factory holds no state, so every create() shares this one instance.
   */
  private static final AppIconsColorCache_Factory INSTANCE = new AppIconsColorCache_Factory();

  @Override
  public AppIconsColorCache get() {
    // Still a new cache on each call.
    return new AppIconsColorCache();
  }

  public static b_2<AppIconsColorCache> create() {
    return INSTANCE;
  }
}
