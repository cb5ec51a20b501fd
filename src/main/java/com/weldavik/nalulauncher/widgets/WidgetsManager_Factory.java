/*
 * Constructs a WidgetsManager from a SharedPreferences value taken from one stored provider. Each
 * get() call fetches the preferences again and returns a new manager, and create is a static
 * equivalent of the constructor.
 */
package com.weldavik.nalulauncher.widgets;

import dagger.internal.Factory;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class WidgetsManager_Factory implements Factory<WidgetsManager> {
  private final Provider<SharedPreferences> prefsProvider;

  public WidgetsManager_Factory(Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public WidgetsManager get() {
    return new WidgetsManager(prefsProvider.get());
  }

  public static Factory<WidgetsManager> create(Provider<SharedPreferences> prefsProvider) {
    return new WidgetsManager_Factory(prefsProvider);
  }
}
