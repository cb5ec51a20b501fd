package com.weldavik.nalulauncher;

import a.a.b_2;

/**
 * One shared factory instance, yet every get() builds a new Navigator.
 */
public final class Navigator_Factory implements b_2<Navigator> {
  private static final Navigator_Factory INSTANCE = new Navigator_Factory();

  @Override
  public Navigator get() {
    return new Navigator();
  }

  public static b_2<Navigator> create() {
    return INSTANCE;
  }
}
