/*
 * Holds the floating icon's on-screen anchor and its visibility. The side and y position persist
 * in SharedPreferences, and the pixel coordinates are derived from the screen size. Visibility is
 * published through a BehaviorSubject that activity lifecycle callbacks drive once init is called,
 * according to the visibility setting. Raw touch events are forwarded to a single registered
 * listener. The drag-end goal methods compute the drop position and also save it.
 */
package com.weldavik.nalulauncher.floating

import android.app.Activity
import android.app.Application
import android.content.SharedPreferences
import android.os.Bundle
import android.view.MotionEvent

import com.weldavik.core.DeviceInfoHelper
import com.weldavik.mvvm.Messages
import com.weldavik.nalulauncher.R
import com.weldavik.nalulauncher.settings.FloatingButtonVisibility
import com.weldavik.nalulauncher.settings.SettingsManager
import com.weldavik.nalulauncher.wizard.WizardActivity
import com.weldavik.prefs.boolean
import com.weldavik.prefs.int

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FloatingViewPosition @Inject constructor(
        private val deviceInfoHelper: DeviceInfoHelper,
        messages: Messages,
        prefs: SharedPreferences,
        private val settingsManager: SettingsManager) {

    private val margin = messages.getDimensionPixelSize(R.dimen.floating_margin)
    private val iconSize = messages.getDimensionPixelSize(R.dimen.floating_icon_size)
    private val dragMargin = messages.getDimensionPixelSize(R.dimen.floating_drag_margin)
    /**
     * The stored side defaults to right. Only getGoalPositionX and getGoalPositionY rewrite these
     * two values.
     */
    private var anchoredOnTheRight by prefs.boolean(true, "floating_x_right")
    /**
     * The default is one third of the screen height, taken from defaultYPosition.
     */
    private var yPrefs by prefs.int(defaultYPosition, "floating_y")

    /**
     * Starts as visible, and each new subscriber first receives the latest value.
     */
    private val visibilitySubject = BehaviorSubject.createDefault(true)
    private var eventListener: FloatingEventListener? = null

    var hideFloatingOnNextFloatingActivity = false

    /**
     * The icon sits margin pixels past the anchored edge. For example, a width of 1080 with
     * iconSize 150 and margin 20 gives 950 on the right, and -20 on the left.
     */
    val x: Int
        get() = if (anchoredOnTheRight) deviceInfoHelper.screenSize[0] - iconSize + margin else -margin

    /**
     * Clamped to three quarters of the screen height, with the integer division done first. A
     * height of 1920 gives 1920/4*3 = 1440, so a stored 1600 yields 1440.
     */
    val y: Int
        get() = Math.min(yPrefs, deviceInfoHelper.screenSize[1] / 4 * 3)

    private val defaultYPosition: Int
        get() = deviceInfoHelper.screenSize[1] / 3

    /**
     * The animation starts fully off screen on the anchored side, at the same height as y.
     */
    val animationStartX: Int
        get() = if (anchoredOnTheRight) {
            deviceInfoHelper.screenSize[0] + iconSize
        } else {
            -iconSize
        }

    val animationStartY: Int
        get() = y

    fun setVisible(visible: Boolean) {
        visibilitySubject.onNext(visible)
    }

    /**
     * Call once with the application. Afterwards every activity pause shows the icon unless the
     * setting is NEVER, and each resume may hide it by the rules below.
     */
    fun init(app: Application) {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPaused(activity: Activity?) {
                if (settingsManager.floatingButtonVisibility != FloatingButtonVisibility.NEVER) {
                    setVisible(true)
                }
            }

            override fun onActivityResumed(activity: Activity?) {
                val visibility = settingsManager.floatingButtonVisibility
                when (visibility) {
                    FloatingButtonVisibility.ALWAYS -> {
                        // In ALWAYS mode the icon hides only on a wizard screen whose floating
                        // item is hidden, or once on FloatingActivity after
                        // hideFloatingOnNextFloatingActivity was set.
                        if (activity is WizardActivity && !activity.isFloatingItemVisible) {
                            setVisible(false)
                        }
                        if (activity is FloatingActivity && hideFloatingOnNextFloatingActivity) {
                            hideFloatingOnNextFloatingActivity = false
                            setVisible(false)
                        }
                    }
                    FloatingButtonVisibility.OTHER_APPS -> {
                        val isFloatingActivity = activity is FloatingActivity
                        // In OTHER_APPS mode, resuming any activity hides the icon, except
                        // FloatingActivity and a wizard showing its floating item.
                        if (!isFloatingActivity &&
                                (activity !is WizardActivity || !activity.isFloatingItemVisible)) {
                            setVisible(false)
                        }
                        // The flag is cleared before hiding, so only one FloatingActivity resume
                        // consumes it.
                        if (isFloatingActivity && hideFloatingOnNextFloatingActivity) {
                            hideFloatingOnNextFloatingActivity = false
                            setVisible(false)
                        }
                    }
                    FloatingButtonVisibility.NEVER -> {
                    }
                }
            }

            override fun onActivityStarted(activity: Activity?) {
            }

            override fun onActivityDestroyed(activity: Activity?) {
            }

            override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
            }

            override fun onActivityStopped(activity: Activity?) {
            }

            override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
            }

        })
    }

    fun subscribe(f: (Boolean) -> Unit): Disposable {
        return visibilitySubject.subscribe { b -> f(b) }
    }

    // Dropping near an edge anchors to that side; elsewhere the previous side is kept
    fun getGoalPositionX(x: Int, leftX: Int, rightX: Int): Int {
        // For example, with a width of 1080 and dragMargin 100, x 50 anchors left, x 1000 anchors
        // right, and x 500 keeps the stored side. The chosen side is saved before returning.
        val anchorRight = when {
            x < dragMargin -> false
            x > deviceInfoHelper.screenSize[0] - dragMargin -> true
            else -> anchoredOnTheRight
        }
        anchoredOnTheRight = anchorRight
        return if (anchorRight) {
            rightX - iconSize + margin
        } else {
            leftX - margin
        }
    }

    // The new y is stored only when dropped near a side edge, otherwise the stored one is kept
    fun getGoalPositionY(x: Int, y: Int): Int {
        // Assigning yPrefs writes it to preferences. The returned value is not clamped, unlike y.
        this.yPrefs = when {
            x < dragMargin || x > deviceInfoHelper.screenSize[0] - dragMargin -> y
            else -> yPrefs
        }
        return yPrefs
    }

    fun postMoveEvent(event: MotionEvent): Unit? {
        // Returns null when no listener is registered, and otherwise the listener's result.
        return eventListener?.onMove(event.rawX.toInt(), event.rawY.toInt())
    }

    fun postDownEvent(event: MotionEvent): OnDownResponse {
        // Falls back to NO_LISTENER, so callers can tell when no listener handled the down event.
        return eventListener?.onDown(event.rawX.toInt(), event.rawY.toInt())
                ?: OnDownResponse.NO_LISTENER
    }

    fun postUpEvent(event: MotionEvent, consume: Boolean): OnUpResponse {
        // The consume flag is passed through to the listener unchanged, and NO_LISTENER is
        // returned when none is registered.
        return eventListener?.onUp(event.rawX.toInt(), event.rawY.toInt(), consume)
                ?: OnUpResponse.NO_LISTENER
    }

    fun registerEventListener(listener: FloatingEventListener): Disposable {
        // One listener at a time; registering replaces the previous one, and disposing a returned
        // handle clears its own listener only, not one registered after it.
        eventListener = listener
        return Disposables.fromAction { if (eventListener === listener) eventListener = null }
    }
}
