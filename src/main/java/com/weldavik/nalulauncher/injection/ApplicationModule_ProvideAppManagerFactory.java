/*
 * Adapts ApplicationModule.provideAppManager into a Factory whose two inputs, the Application and
 * the SharedPreferences, come from providers fixed at construction. The factory itself adds only
 * the null check. Whether those inputs are shared instances depends on the providers passed in.
 */
package com.weldavik.nalulauncher.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.app.Application;
import android.content.SharedPreferences;

import com.weldavik.nalulauncher.core.apps.AppManager;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAppManagerFactory implements Factory<AppManager> {
  private final ApplicationModule module;

  private final Provider<Application> appProvider;

  private final Provider<SharedPreferences> prefsProvider;

  public ApplicationModule_ProvideAppManagerFactory(
      ApplicationModule module,
      Provider<Application> appProvider,
      Provider<SharedPreferences> prefsProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public AppManager get() {
    // Both dependencies are fetched afresh, Application first and then SharedPreferences, before
    // the module method runs. The result then goes through Preconditions.checkNotNull.
    return Preconditions.checkNotNull(
        module.provideAppManager(appProvider.get(), prefsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The providers are captured as they are at the moment of this call. A null provider is stored
   * as given and would only fail later, inside get(). DaggerApplicationComponent passes its
   * already assigned application and prefs providers.
   */
  public static Factory<AppManager> create(
      ApplicationModule module,
      Provider<Application> appProvider,
      Provider<SharedPreferences> prefsProvider) {
    return new ApplicationModule_ProvideAppManagerFactory(module, appProvider, prefsProvider);
  }
}
