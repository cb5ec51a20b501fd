/*
 * Creates SettingsManager instances for injection and takes the SharedPreferences from its
 * provider inside get() rather than in the constructor.
 */
package com.weldavik.nalulauncher.settings;

import dagger.internal.Factory;

import android.content.SharedPreferences;

import javax.inject.Provider;

/**
 * Builds a SettingsManager around SharedPreferences. Every get() call makes a new SettingsManager.
 */
public final class SettingsManager_Factory implements Factory<SettingsManager> {
  private final Provider<SharedPreferences> prefsProvider;

  public SettingsManager_Factory(Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public SettingsManager get() {
    // The provider is asked only here, so the preferences are not resolved until a SettingsManager
    // is first needed.
    return new SettingsManager(prefsProvider.get());
  }

  public static Factory<SettingsManager> create(Provider<SharedPreferences> prefsProvider) {
    return new SettingsManager_Factory(prefsProvider);
  }
}
