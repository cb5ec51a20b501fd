/*
 * Serves as the process-wide Application. onCreate starts Crashlytics, sets up Timber and a global
 * RxJava error handler, builds the Dagger ApplicationComponent, and then initialises the floating
 * view position from it. Through the provider interfaces, it also builds the launcher-profile and
 * games subcomponents on demand.
 */
package com.weldavik.nalulauncher.injection

import android.app.Application
import android.util.Log

import com.crashlytics.android.Crashlytics
import com.weldavik.games.GameComponentProvider
import com.weldavik.games.GamesComponent
import com.weldavik.launcherprofile.LauncherProfileComponent
import com.weldavik.launcherprofile.LauncherProfileComponentProvider
import com.weldavik.logs.LogErrorHandler

import io.fabric.sdk.android.Fabric
import io.reactivex.plugins.RxJavaPlugins
import timber.log.Timber

class NaluApp : Application(), GameComponentProvider, LauncherProfileComponentProvider {

    lateinit var component: ApplicationComponent

    override fun onCreate() {
        super.onCreate()

        Fabric.with(this, Crashlytics())

        Timber.plant(b.a.a.a_2(Log.WARN))
        RxJavaPlugins.setErrorHandler(LogErrorHandler())

        // component is lateinit, so reading it through getComponent() before this assignment
        // throws.
        component = DaggerApplicationComponent
            .builder()
            .applicationModule(ApplicationModule(this))
            .build()

        component.floatingViewPosition.init(this)
    }

    /**
     * Each read builds a new launcher-profile component and a new games component from it; nothing
     * is cached.
     */
    override val gamesComponent: GamesComponent get() = launcherProfileComponent
        .gamesComponent()
        .build()

    override val launcherProfileComponent: LauncherProfileComponent get() = component
        .launcherProfileComponent
        .build()
}
