/*
 * Declares the Dagger root component built from ApplicationModule. Each property is a provision
 * accessor that the app reads shared objects from instead of constructing them itself. Dagger
 * generates the implementation, which NaluApp builds once in onCreate. Most types are
 * @Singleton-scoped, so repeated reads return one instance. Coroutines is provided without a
 * scope, and the launcher-profile entry hands out a builder rather than a finished object.
 */
package com.weldavik.nalulauncher.injection

import com.weldavik.launcherprofile.LauncherProfileComponent
import com.weldavik.mvvm.Messages
import com.weldavik.nalulauncher.chooseapps.ChooseAppsViewModel
import com.weldavik.nalulauncher.contacts.ContactsViewModel
import com.weldavik.nalulauncher.core.FavoriteItemsManager
import com.weldavik.nalulauncher.core.apps.AppManager
import com.weldavik.nalulauncher.core.apps.AppsFinder
import com.weldavik.nalulauncher.drawer.DrawerViewModel
import com.weldavik.nalulauncher.floating.FloatingAnimator
import com.weldavik.nalulauncher.floating.FloatingItemsLoader
import com.weldavik.nalulauncher.floating.FloatingViewModel
import com.weldavik.nalulauncher.floating.FloatingViewPosition
import com.weldavik.nalulauncher.floating.memory.MemoryManager
import com.weldavik.nalulauncher.permissions.PermissionsManager
import com.weldavik.nalulauncher.search.SearchCoordinatorViewModel
import com.weldavik.nalulauncher.settings.SettingsManager
import com.weldavik.nalulauncher.util.Coroutines
import com.weldavik.nalulauncher.widgets.WidgetsManager
import com.weldavik.nalulauncher.widgets.WidgetsViewModel
import com.weldavik.nalulauncher.wizard.WizardManager

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [ApplicationModule::class])
interface ApplicationComponent {
    val drawerViewModel: DrawerViewModel
    val permissionsManager: PermissionsManager
    val messages: Messages
    val appsFinder: AppsFinder
    /**
     * ApplicationModule provides this without a scope, so each read of this property can return a
     * new AndroidCoroutines instead of a shared one.
     */
    val coroutines: Coroutines
    val contactViewModel: ContactsViewModel
    val chooseAppsViewModel: ChooseAppsViewModel
    val favoriteItemsManager: FavoriteItemsManager
    val naluAnalytics: NaluAnalytics
    val wizardManager: WizardManager
    val settingsManager: SettingsManager
    val analyticsManager: AnalyticsManager
    val appManager: AppManager
    val searchCoordinatorViewModel: SearchCoordinatorViewModel
    val floatingAnimator: FloatingAnimator
    val floatingItemsLoader: FloatingItemsLoader
    val floatingViewModel: FloatingViewModel
    val memoryManager: MemoryManager
    val floatingViewPosition: FloatingViewPosition
    val widgetsViewModel: WidgetsViewModel
    val widgetsManager: WidgetsManager
    /**
     * Exposes a builder rather than a built object, so each caller builds its own
     * LauncherProfileComponent that can draw on this component's bindings; NaluApp calls build()
     * on every access.
     */
    val launcherProfileComponent: LauncherProfileComponent.Builder
}
