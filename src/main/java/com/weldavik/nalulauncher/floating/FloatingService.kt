/*
 * Runs an unbound service that, for its whole lifetime, passes each visibility value from the
 * shared FloatingViewPosition to the animator. onCreate starts the subscription. onDestroy
 * disposes it first and then has the animator remove the icon from the window manager.
 */
package com.weldavik.nalulauncher.floating

import android.app.Service
import android.content.Intent

import com.weldavik.nalulauncher.injection.getComponent

import io.reactivex.disposables.Disposable

import timber.log.Timber

class FloatingService : Service() {
    /**
     * Both helpers are resolved from the injection component on first use, which is onCreate.
     */
    private val floatingViewPosition by lazy { getComponent().floatingViewPosition }
    private val floatingAnimator by lazy { getComponent().floatingAnimator }
    private var disposable: Disposable? = null

    override fun onBind(intent: Intent?): Nothing? = null

    override fun onCreate() {
        super.onCreate()
        Timber.d("Created")
        // The disposable is kept so onDestroy can end the subscription. The source is a
        // BehaviorSubject, so the current visibility is delivered as soon as it subscribes.
        disposable = floatingViewPosition.subscribe { floatingAnimator.updateVisibility(this, it) }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.d("Start command")
        // We want this service to continue running until it is explicitly
        // stopped, so return sticky.
        return START_STICKY
    }

    override fun onDestroy() {
        Timber.d("destroy")
        disposable?.dispose()
        floatingAnimator.removeIconFromWindowManager()
        super.onDestroy()
    }
}
