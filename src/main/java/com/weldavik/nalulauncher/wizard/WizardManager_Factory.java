/*
 * Creates a WizardManager around the SharedPreferences resolved from its single provider on each
 * get() call. The provider is stored once, by the constructor or the static create helper, and is
 * never replaced.
 */
package com.weldavik.nalulauncher.wizard;

import dagger.internal.Factory;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class WizardManager_Factory implements Factory<WizardManager> {
  private final Provider<SharedPreferences> prefsProvider;

  public WizardManager_Factory(Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public WizardManager get() {
    return new WizardManager(prefsProvider.get());
  }

  public static Factory<WizardManager> create(Provider<SharedPreferences> prefsProvider) {
    return new WizardManager_Factory(prefsProvider);
  }
}
