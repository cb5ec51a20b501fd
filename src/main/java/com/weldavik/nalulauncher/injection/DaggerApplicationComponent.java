/*
 * Wires the launcher's object graph. Builder takes the ApplicationModule, build() checks that it
 * was set, and the constructor runs initialize(), which wraps each factory in DoubleCheck so each
 * dependency is created at most once per component and then shared. The interface getters either
 * return those shared instances directly or assemble a fresh view model from them on every call.
 * Coroutines is handled apart from the rest: it is requested from the module anew each time, with
 * no caching. Nested builder and implementation classes supply the launcher profile and games
 * subcomponents, which carry no state.
 */
package com.weldavik.nalulauncher.injection;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.weldavik.core.DeviceInfoHelper;
import com.weldavik.games.GamesComponent;
import com.weldavik.klib.Clock;
import com.weldavik.launcherprofile.LauncherProfileComponent;
import com.weldavik.mvvm.Messages;
import com.weldavik.nalulauncher.Navigator;
import com.weldavik.nalulauncher.chooseapps.ChooseAppsViewModel;
import com.weldavik.nalulauncher.contacts.ContactsViewModel;
import com.weldavik.nalulauncher.core.FavoriteItemsManager;
import com.weldavik.nalulauncher.core.FavoriteItemsManager_Factory;
import com.weldavik.nalulauncher.core.apps.AppIconsColorCache;
import com.weldavik.nalulauncher.core.apps.AppIconsColorCache_Factory;
import com.weldavik.nalulauncher.core.apps.AppManager;
import com.weldavik.nalulauncher.core.apps.AppsFinder;
import com.weldavik.nalulauncher.core.apps.AppsFinder_Factory;
import com.weldavik.nalulauncher.core.contacts.data.ContactsLoader;
import com.weldavik.nalulauncher.core.contacts.data.ContactsLoader_Factory;
import com.weldavik.nalulauncher.core.contacts.db.ContactsDbLoader;
import com.weldavik.nalulauncher.core.contacts.db.ContactsDbLoader_Factory;
import com.weldavik.nalulauncher.drawer.DrawerViewModel;
import com.weldavik.nalulauncher.floating.FloatingAnimator;
import com.weldavik.nalulauncher.floating.FloatingAnimator_Factory;
import com.weldavik.nalulauncher.floating.FloatingItemsLoader;
import com.weldavik.nalulauncher.floating.FloatingItemsLoader_Factory;
import com.weldavik.nalulauncher.floating.FloatingViewModel;
import com.weldavik.nalulauncher.floating.FloatingViewPosition;
import com.weldavik.nalulauncher.floating.FloatingViewPosition_Factory;
import com.weldavik.nalulauncher.floating.WeatherViewModel;
import com.weldavik.nalulauncher.floating.memory.MemoryManager;
import com.weldavik.nalulauncher.floating.memory.MemoryManager_Factory;
import com.weldavik.nalulauncher.permissions.PermissionsManager;
import com.weldavik.nalulauncher.permissions.PermissionsManager_Factory;
import com.weldavik.nalulauncher.search.SearchCoordinatorViewModel;
import com.weldavik.nalulauncher.search.SearchViewModel;
import com.weldavik.nalulauncher.settings.SettingsManager;
import com.weldavik.nalulauncher.settings.SettingsManager_Factory;
import com.weldavik.nalulauncher.util.Coroutines;
import com.weldavik.nalulauncher.weather.ReactiveLocationProviderWrapper;
import com.weldavik.nalulauncher.weather.ReactiveLocationProviderWrapper_Factory;
import com.weldavik.nalulauncher.weather.WeatherApiWrapper;
import com.weldavik.nalulauncher.weather.WeatherService;
import com.weldavik.nalulauncher.weather.WeatherService_Factory;
import com.weldavik.nalulauncher.weather.ZipCodeService;
import com.weldavik.nalulauncher.weather.ZipCodeService_Factory;
import com.weldavik.nalulauncher.widgets.WidgetsManager;
import com.weldavik.nalulauncher.widgets.WidgetsManager_Factory;
import com.weldavik.nalulauncher.widgets.WidgetsViewModel;
import com.weldavik.nalulauncher.wizard.WizardManager;
import com.weldavik.nalulauncher.wizard.WizardManager_Factory;
import com.weldavik.store.StoreCreator;

import javax.inject.Provider;

/**
 * Instances come only through Builder because the constructor is private. Every field below is
 * assigned once, inside initialize().
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Each provider field is a DoubleCheck around a factory, so after the first get() it returns
   * that same instance every time.
   */
  private Provider<AppIconsColorCache> appIconsColorCacheProvider;

  private Provider<AppManager> provideAppManagerProvider;

  private Provider<AnalyticsManager> analyticsManagerProvider;

  private Provider<AppsFinder> appsFinderProvider;

  private Provider<ContactsDbLoader> contactsDbLoaderProvider;

  private Provider<ContactsLoader> contactsLoaderProvider;

  private Provider<FavoriteItemsManager> favoriteItemsManagerProvider;

  private Provider<FloatingAnimator> floatingAnimatorProvider;

  private Provider<FloatingItemsLoader> floatingItemsLoaderProvider;

  private Provider<FloatingViewPosition> floatingViewPositionProvider;

  private Provider<MemoryManager> memoryManagerProvider;

  private Provider<Messages> messagesProvider;

  private Provider<NaluAnalytics> naluAnalyticsProvider;

  private Provider<PermissionsManager> permissionsManagerProvider;

  private Provider<SharedPreferences> prefsProvider;

  private Provider<Application> provideApplicationProvider;

  private Provider<SettingsManager> settingsManagerProvider;

  private Provider<WidgetsManager> widgetsManagerProvider;

  private Provider<WizardManager> wizardManagerProvider;

  private Provider<DeviceInfoHelper> deviceInfoHelperProvider;

  private Provider<Clock> clockProvider;

  private Provider<ReactiveLocationProviderWrapper> reactiveLocationProviderWrapperProvider;

  private Provider<ZipCodeService> zipCodeServiceProvider;

  private Provider<Gson> gsonProvider;

  private Provider<StoreCreator> provideStoreCreatorProvider;

  private Provider<WeatherApiWrapper> weatherApiWrapperProvider;

  private Provider<WeatherService> weatherServiceProvider;

  /**
   * Kept for the direct calls to coroutines() made by the getters, which do not go through any
   * provider.
   */
  private ApplicationModule applicationModule;

  /**
   * All wiring finishes during construction, and no provider field is assigned later. Objects
   * themselves are still created lazily, on first get().
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each create() receives the current value of the provider fields it takes,
   * so a field must be assigned before any line that passes it. For example, prefsProvider is set
   * before favoriteItemsManagerProvider and provideAppManagerProvider. Moving it below them would
   * hand those factories null, and their get() would then throw NullPointerException.
   */
  private void initialize(final Builder builder) {
    // The Application binding comes first because the contacts database loader, app manager,
    // permissions, location wrapper, animator and memory manager all take it.
    this.provideApplicationProvider =
        DoubleCheck.provider(ApplicationModule_ProvideApplicationFactory.create(builder.applicationModule));
    this.contactsDbLoaderProvider =
        DoubleCheck.provider(ContactsDbLoader_Factory.create(provideApplicationProvider));
    this.contactsLoaderProvider =
        DoubleCheck.provider(ContactsLoader_Factory.create(contactsDbLoaderProvider));
    this.prefsProvider = DoubleCheck.provider(ApplicationModule_PrefsFactory.create(builder.applicationModule));
    this.favoriteItemsManagerProvider =
        DoubleCheck.provider(FavoriteItemsManager_Factory.create(prefsProvider));
    // AppManager needs both the application and prefs providers, so it follows both. Permissions
    // and the floating items loader then depend on it.
    this.provideAppManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideAppManagerFactory.create(
                builder.applicationModule, provideApplicationProvider, prefsProvider));
    this.permissionsManagerProvider =
        DoubleCheck.provider(PermissionsManager_Factory.create(provideApplicationProvider, provideAppManagerProvider));
    this.analyticsManagerProvider =
        DoubleCheck.provider(ApplicationModule_AnalyticsManagerFactory.create(builder.applicationModule));
    this.naluAnalyticsProvider =
        DoubleCheck.provider(NaluAnalytics_Factory.create(analyticsManagerProvider));
    // Its position in the sequence does not affect wiring, since only the getters read it, after
    // construction.
    this.applicationModule = builder.applicationModule;
    this.floatingItemsLoaderProvider =
        DoubleCheck.provider(FloatingItemsLoader_Factory.create(provideAppManagerProvider, favoriteItemsManagerProvider));
    this.deviceInfoHelperProvider =
        DoubleCheck.provider(ApplicationModule_DeviceInfoHelperFactory.create(builder.applicationModule));
    this.messagesProvider = DoubleCheck.provider(ApplicationModule_MessagesFactory.create(builder.applicationModule));
    this.settingsManagerProvider =
        DoubleCheck.provider(SettingsManager_Factory.create(prefsProvider));
    // FloatingViewPosition takes four providers, all assigned above, including
    // settingsManagerProvider just before.
    this.floatingViewPositionProvider =
        DoubleCheck.provider(
            FloatingViewPosition_Factory.create(
                deviceInfoHelperProvider, messagesProvider, prefsProvider, settingsManagerProvider));
    this.appIconsColorCacheProvider =
        DoubleCheck.provider(AppIconsColorCache_Factory.create());
    this.appsFinderProvider =
        DoubleCheck.provider(AppsFinder_Factory.create(provideAppManagerProvider, appIconsColorCacheProvider));
    this.gsonProvider = DoubleCheck.provider(ApplicationModule_GsonFactory.create(builder.applicationModule));
    // This is the weather chain: Gson feeds StoreCreator, which feeds WeatherApiWrapper. With the
    // clock and zip code service it then forms WeatherService, so these lines must keep their
    // relative order.
    this.provideStoreCreatorProvider =
        DoubleCheck.provider(ApplicationModule_ProvideStoreCreatorFactory.create(builder.applicationModule, gsonProvider));
    this.weatherApiWrapperProvider =
        DoubleCheck.provider(ApplicationModule_WeatherApiWrapperFactory.create(builder.applicationModule, provideStoreCreatorProvider));
    this.clockProvider =
        DoubleCheck.provider(ApplicationModule_ClockFactory.create(builder.applicationModule));
    this.reactiveLocationProviderWrapperProvider =
        DoubleCheck.provider(ReactiveLocationProviderWrapper_Factory.create(provideApplicationProvider));
    // ZipCodeService uses the permissions manager assigned earlier and the location wrapper
    // created just above.
    this.zipCodeServiceProvider =
        DoubleCheck.provider(ZipCodeService_Factory.create(prefsProvider, reactiveLocationProviderWrapperProvider, permissionsManagerProvider));
    this.weatherServiceProvider =
        DoubleCheck.provider(WeatherService_Factory.create(weatherApiWrapperProvider, clockProvider, zipCodeServiceProvider));
    this.widgetsManagerProvider =
        DoubleCheck.provider(WidgetsManager_Factory.create(prefsProvider));
    // FloatingAnimator combines application, view position, permissions and analytics, so it must
    // come after all four.
    this.floatingAnimatorProvider =
        DoubleCheck.provider(FloatingAnimator_Factory.create(provideApplicationProvider, floatingViewPositionProvider, permissionsManagerProvider, naluAnalyticsProvider));
    this.wizardManagerProvider = DoubleCheck.provider(WizardManager_Factory.create(prefsProvider));
    this.memoryManagerProvider = DoubleCheck.provider(MemoryManager_Factory.create(provideApplicationProvider));
  }

  /**
   * Each call returns a new subcomponent builder, and nothing is cached.
   */
  @Override
  public LauncherProfileComponent.Builder getLauncherProfileComponent() {
    return new LauncherProfileComponentBuilder();
  }

  /**
   * Every call builds a new ContactsViewModel and a new Navigator, while the loader, managers and
   * analytics are the shared DoubleCheck instances. Coroutines comes straight from the module, so
   * a null from it throws NullPointerException here.
   */
  @Override
  public ContactsViewModel getContactViewModel() {
    return new ContactsViewModel(
        contactsLoaderProvider.get(),
        favoriteItemsManagerProvider.get(),
        new Navigator(),
        permissionsManagerProvider.get(),
        naluAnalyticsProvider.get(),
        Preconditions.checkNotNull(
            applicationModule.coroutines(),
            "Cannot return null from a non-@Nullable @Provides method"));
  }

  @Override
  public FloatingViewModel getFloatingViewModel() {
    // This follows the same pattern: a fresh FloatingViewModel and WeatherViewModel per call over
    // shared loaders and managers. On first use, getting the weather service creates its whole
    // chain: wrapper, store creator, Gson, clock, zip code service and location wrapper.
    return new FloatingViewModel(
        floatingItemsLoaderProvider.get(),
        floatingViewPositionProvider.get(),
        appsFinderProvider.get(),
        permissionsManagerProvider.get(),
        new WeatherViewModel(
            weatherServiceProvider.get()),
        naluAnalyticsProvider.get(),
        Preconditions.checkNotNull(
            applicationModule.coroutines(),
            "Cannot return null from a non-@Nullable @Provides method"));
  }

  @Override
  public ChooseAppsViewModel getChooseAppsViewModel() {
    return new ChooseAppsViewModel(
        provideAppManagerProvider.get(),
        favoriteItemsManagerProvider.get(),
        naluAnalyticsProvider.get());
  }

  /**
   * Direct getters like this one return the single shared instance, so callers see the same object
   * the view models built here receive.
   */
  @Override
  public FloatingViewPosition getFloatingViewPosition() {
    return floatingViewPositionProvider.get();
  }

  @Override
  public Messages getMessages() {
    return messagesProvider.get();
  }

  @Override
  public WidgetsManager getWidgetsManager() {
    return widgetsManagerProvider.get();
  }

  @Override
  public AppsFinder getAppsFinder() {
    return appsFinderProvider.get();
  }

  @Override
  public AppManager getAppManager() {
    return provideAppManagerProvider.get();
  }

  /**
   * Unlike the plain getters, this builds a new WidgetsViewModel on every call around the shared
   * WidgetsManager.
   */
  @Override
  public WidgetsViewModel getWidgetsViewModel() {
    return new WidgetsViewModel(widgetsManagerProvider.get());
  }

  @Override
  public FloatingAnimator getFloatingAnimator() {
    return floatingAnimatorProvider.get();
  }

  @Override
  public FavoriteItemsManager getFavoriteItemsManager() {
    return favoriteItemsManagerProvider.get();
  }

  @Override
  public PermissionsManager getPermissionsManager() {
    return permissionsManagerProvider.get();
  }

  @Override
  public WizardManager getWizardManager() {
    return wizardManagerProvider.get();
  }

  @Override
  public MemoryManager getMemoryManager() {
    return memoryManagerProvider.get();
  }

  @Override
  public FloatingItemsLoader getFloatingItemsLoader() {
    return floatingItemsLoaderProvider.get();
  }

  @Override
  public AnalyticsManager getAnalyticsManager() {
    return analyticsManagerProvider.get();
  }

  @Override
  public NaluAnalytics getNaluAnalytics() {
    return naluAnalyticsProvider.get();
  }

  @Override
  public Coroutines getCoroutines() {
    // This is not memoized: each call asks the module again, so whether callers share one
    // Coroutines depends only on ApplicationModule.coroutines().
    return Preconditions.checkNotNull(
        applicationModule.coroutines(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SearchCoordinatorViewModel getSearchCoordinatorViewModel() {
    // The inner SearchViewModel and the coordinator both receive messages, apps finder and
    // analytics. Calling get() twice yields the same object because the providers are
    // DoubleCheck-wrapped, so both receive the same instances.
    return new SearchCoordinatorViewModel(
        new SearchViewModel(
            messagesProvider.get(),
            appsFinderProvider.get(),
            contactsLoaderProvider.get(),
            permissionsManagerProvider.get(),
            naluAnalyticsProvider.get()),
        messagesProvider.get(),
        naluAnalyticsProvider.get(),
        appsFinderProvider.get());
  }

  @Override
  public DrawerViewModel getDrawerViewModel() {
    return new DrawerViewModel(
        appsFinderProvider.get(),
        naluAnalyticsProvider.get(),
        floatingItemsLoaderProvider.get());
  }

  @Override
  public SettingsManager getSettingsManager() {
    return settingsManagerProvider.get();
  }

  /**
   * Inner, non-static classes bind each subcomponent to this component instance. build() passes
   * the builder along, but the constructor it reaches ignores it.
   */
  private final class LauncherProfileComponentBuilder
      implements LauncherProfileComponent.Builder {
    @Override
    public LauncherProfileComponent build() {
      return new LauncherProfileComponentImpl(this);
    }
  }

  private final class LauncherProfileComponentImpl
      implements LauncherProfileComponent {
    private LauncherProfileComponentImpl(
        LauncherProfileComponentBuilder builder) {
    }

    /**
     * A new games builder comes back on each call, and the component it builds stores nothing from
     * it.
     */
    @Override
    public GamesComponent.Builder gamesComponent() {
      return new GamesComponentBuilder();
    }

    private final class GamesComponentBuilder
        implements GamesComponent.Builder {
      @Override
      public GamesComponent build() {
        return new GamesComponentImpl(this);
      }
    }

    private final class GamesComponentImpl implements GamesComponent {
      private GamesComponentImpl(GamesComponentBuilder builder) {
      }
    }
  }

  /**
   * The module is mandatory, and build() refuses to continue without it.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {
    }

    public ApplicationComponent build() {
      // Throws IllegalStateException naming the module's canonical class name when
      // applicationModule(...) was never called. A null module cannot be stored, because the
      // setter rejects it.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // The argument goes through Preconditions.checkNotNull before it is stored.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      // Returning this lets builder().applicationModule(module).build() run as one expression.
      return this;
    }
  }
}
