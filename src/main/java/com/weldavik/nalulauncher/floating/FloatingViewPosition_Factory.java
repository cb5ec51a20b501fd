/*
 * Builds FloatingViewPosition instances from four providers: a DeviceInfoHelper, a Messages, a
 * SharedPreferences and a SettingsManager, resolved in that order on each call to get.
 */
package com.weldavik.nalulauncher.floating;

import dagger.internal.Factory;

import android.content.SharedPreferences;

import com.weldavik.core.DeviceInfoHelper;
import com.weldavik.mvvm.Messages;
import com.weldavik.nalulauncher.settings.SettingsManager;

import javax.inject.Provider;

/**
 * A {@link Factory} implementation for {@link FloatingViewPosition}.
 */
public final class FloatingViewPosition_Factory implements Factory<FloatingViewPosition> {
  private final Provider<DeviceInfoHelper> deviceInfoHelperProvider;

  private final Provider<Messages> messagesProvider;

  /**
   * The preferences instance comes from a provider, so this factory does not choose which
   * preferences file the position reads.
   */
  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  public FloatingViewPosition_Factory(
      Provider<DeviceInfoHelper> deviceInfoHelperProvider,
      Provider<Messages> messagesProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.deviceInfoHelperProvider = deviceInfoHelperProvider;
    this.messagesProvider = messagesProvider;
    this.prefsProvider = prefsProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public FloatingViewPosition get() {
    // Returns a new FloatingViewPosition on every call, and the providers decide whether the
    // helpers and preferences behind it are shared.
    return new FloatingViewPosition(
        deviceInfoHelperProvider.get(),
        messagesProvider.get(),
        prefsProvider.get(),
        settingsManagerProvider.get());
  }

  /**
   * The same as the constructor, storing the four providers unchecked until get uses them.
   */
  public static Factory<FloatingViewPosition> create(
      Provider<DeviceInfoHelper> deviceInfoHelperProvider,
      Provider<Messages> messagesProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new FloatingViewPosition_Factory(
        deviceInfoHelperProvider, messagesProvider, prefsProvider, settingsManagerProvider);
  }
}
