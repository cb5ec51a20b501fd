/*
 * Shows a draggable overlay icon above other apps and moves it by rewriting the shared window
 * params and pushing them to the WindowManager. Touches on the icon are forwarded to
 * floatingViewPosition, and its responses decide whether FloatingActivity is launched, the icon is
 * removed, or the icon animates back to a goal position. Every animated move goes through
 * animatePosition, which cancels the previous animator, so only one move runs at a time. Showing
 * needs overlay permission; hiding animates the icon out, then removes the view and disposes the
 * orientation subscription.
 */
package com.weldavik.nalulauncher.floating

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Vibrator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator

import com.weldavik.klib.observeOrientation
import com.weldavik.nalulauncher.R
import com.weldavik.nalulauncher.injection.NaluAnalytics
import com.weldavik.nalulauncher.injection.NaluAnalytics.DrawerOpenSource.FLOATING_TAP
import com.weldavik.nalulauncher.injection.NaluAnalytics.DrawerOpenSource.FLOATING_TAP_OR_DRAG
import com.weldavik.nalulauncher.permissions.PermissionsManager
import com.weldavik.ui.getScreenHeight
import com.weldavik.ui.getScreenWidth

import io.reactivex.disposables.Disposable

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.math.sqrt

import timber.log.Timber

@Singleton
class FloatingAnimator @Inject constructor(private val app: Application,
                                           internal val floatingViewPosition: FloatingViewPosition,
                                           private val permissionsManager: PermissionsManager,
                                           internal val naluAnalytics: NaluAnalytics) {

    /**
     * Resolved on first use from the application context and reused afterwards.
     */
    internal val windowManager: WindowManager by lazy {
        app.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    /**
     * One params instance backs the icon window for its whole life. Moves mutate its x/y, so it
     * must be pushed with updateViewLayout to take effect.
     */
    internal val params: WindowManager.LayoutParams =
            WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    PixelFormat.TRANSLUCENT
            ).apply {
                // With top-left gravity, x and y are pixel offsets from the top-left corner of the
                // screen.
                gravity = Gravity.TOP or Gravity.LEFT
            }

    internal val touchPosition = TouchPosition()

    /**
     * True from ACTION_DOWN until ACTION_UP or stopDragging. While false, ACTION_MOVE events are
     * ignored.
     */
    var dragging = false
        private set
    /**
     * Records whether ACTION_DOWN already launched the activity, so ACTION_UP can remove the icon
     * instead of snapping it back.
     */
    internal var activityStarted = false
    /**
     * While set, updateVisibility(visible = true) leaves the running snap-back animation in place
     * instead of replacing it.
     */
    private var animatingToStartPosition = false

    private var currentAnimator: Animator? = null
    /**
     * Orientation subscription for the current icon. It is disposed when the icon is removed.
     */
    private var disposable: Disposable? = null

    private fun animatePosition(
            view: View,
            toX: Int,
            toY: Int,
            toAlpha: Float,
            duration: Long? = null,
            onEnd: () -> Unit = {}
    ) {

        val fromX = params.x
        val fromY = params.y
        // Without an explicit duration, the time scales with the travel distance (see
        // defaultDuration).
        val maxDuration = duration ?: defaultDuration(toX, fromX, toY, fromY)

        // Step count at about 16 ms per frame (1000 / 60 in integer math). For example, 1000 ms
        // gives 62 steps and 375 ms gives 23.
        val steps = (maxDuration / (1000 / 60)).toInt()
        val fromAlpha = view.alpha

        // Listeners are removed before cancel because cancel also fires onAnimationEnd. Otherwise
        // the old onEnd would still run, for example removing the icon or clearing
        // animatingToStartPosition.
        currentAnimator?.removeAllListeners()
        currentAnimator?.cancel()

        val animator = ValueAnimator.ofInt(0, steps).apply {
            interpolator = AccelerateDecelerateInterpolator()
            this.duration = maxDuration
            addUpdateListener { animation ->
                val step = animation.animatedValue as Int
                // Integer interpolation lands exactly on toX when step == steps. For example, from
                // 0 to 100 in 23 steps, step 10 gives 1000 / 23 = 43.
                val newX = fromX + (toX - fromX) * step / steps
                val newY = fromY + (toY - fromY) * step / steps
                updatePosition(view, newX, newY)
                view.alpha = fromAlpha + (toAlpha - fromAlpha) * step / steps
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    onEnd()
                }
            })
        }
        animator.start()
        currentAnimator = animator
    }

    /**
     * Scales the straight-line distance so that one screen height takes 1500 ms, clamped to
     * 16–1000 ms. For example, dx 300 and dy 400 give 500 px; on a 2000 px screen that is 500 *
     * 1500 / 2000 = 375 ms.
     */
    private fun defaultDuration(toX: Int, fromX: Int, toY: Int, fromY: Int): Long =
            (sqrt(((toX - fromX) * (toX - fromX) + (toY - fromY) * (toY - fromY)).toDouble()) * 1500 / getScreenHeight(windowManager))
                    .toLong()
                    .coerceIn(16L, 1000L)

    internal fun updatePosition(view: View, x: Int, y: Int) {
        params.x = x
        params.y = y
        // Only a view attached to a window can be relayouted. Before addView or after removal,
        // only params change.
        if (view.windowToken != null) windowManager.updateViewLayout(view, params)
    }

    fun updateVisibility(context: Context, visible: Boolean) {
        // Without overlay permission, the icon is neither added nor removed.
        if (!permissionsManager.canDrawOverlay) return
        if (visible) {
            // Reuses the attached icon, or creates and adds a new one at the animation start point
            // with alpha 0.
            val iconLayout = this.iconLayout ?: createIconLayout(context)
            if (!animatingToStartPosition) {
                // Fades in to half opacity while moving to the saved position over 1000 ms.
                animatePosition(iconLayout, floatingViewPosition.x, floatingViewPosition.y, 0.5f, 1000)
            }
            this.iconLayout = iconLayout
        } else {
            this.iconLayout?.let {
                // Slides back to the start point while fading out, and removes the view only at
                // the end. If a show call cancels this animation first, the removal never runs.
                animatePosition(it, floatingViewPosition.animationStartX, floatingViewPosition.animationStartY, 0f, 1000) {
                    removeIconFromWindowManager()
                }
            }
        }
    }

    /**
     * Also clears iconLayout, so the next show creates a fresh view.
     */
    fun removeIconFromWindowManager() {
        if (iconLayout?.windowToken != null) {
            Timber.d("Removing view")
            windowManager.removeViewImmediate(iconLayout)
        } else {
            Timber.d("windowToken == null")
        }
        disposable?.dispose()
        iconLayout = null
    }

    /**
     * Null whenever no icon is shown.
     */
    private var iconLayout: View? = null

    @SuppressLint("ClickableViewAccessibility")
    private fun createIconLayout(context: Context): View {
        // Inflated without a parent because the view becomes the root of its own overlay window.
        val iconLayout = LayoutInflater.from(context).inflate(R.layout.floating_icon, null, false)
        iconLayout.alpha = 0f
        iconLayout.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    dragging = true
                    // Either OPEN_ACTIVITY or the absence of a listener opens the activity
                    // immediately on touch down.
                    when(floatingViewPosition.postDownEvent(event)) {
                        OnDownResponse.NO_LISTENER, OnDownResponse.OPEN_ACTIVITY -> {
                            startFloatingActivity()
                            naluAnalytics.logDrawerOpen(FLOATING_TAP_OR_DRAG)
                            activityStarted = true
                        }
                        else -> {
                            activityStarted = false
                        }
                    }
                    // The icon becomes fully opaque while it is held.
                    iconLayout.animate().alpha(1f)
                    vibrate()
                    // Stores the down position against params so later events can compute the
                    // icon's new offset.
                    touchPosition.onDown(params, event)
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    if (dragging) {
                        floatingViewPosition.postMoveEvent(event)
                        updatePosition(iconLayout,
                                touchPosition.currentX(event),
                                touchPosition.currentY(event))
                        true
                    } else {
                        false
                    }
                }
                MotionEvent.ACTION_UP -> {
                    dragging = false
                    // The click result is computed before postUpEvent and passed to it.
                    val isSingleClick = touchPosition.isSingleClick()
                    val response = floatingViewPosition.postUpEvent(event, isSingleClick)
                    when {
                        response == OnUpResponse.OPENED_ACTIVITY -> {
                            removeIconFromWindowManager()
                            naluAnalytics.logDrawerOpen(FLOATING_TAP)
                        }
                        // With no listener, the activity was already started on down, so the icon
                        // is removed here.
                        response == OnUpResponse.NO_LISTENER && activityStarted -> {
                            removeIconFromWindowManager()
                            naluAnalytics.logDrawerOpen(FLOATING_TAP)
                        }
                        else -> {
                            // Any other response snaps the icon to a goal position derived from
                            // the release point.
                            val currentX = touchPosition.currentX(event)
                            val currentY = touchPosition.currentY(event)
                            animateToStartPosition(iconLayout,
                                    floatingViewPosition.getGoalPositionX(currentX, 0, getScreenWidth(windowManager)),
                                    floatingViewPosition.getGoalPositionY(currentX, currentY)
                            )
                        }
                    }
                    true
                }
                else -> false
            }
        }
        Timber.d("Adding view")
        // Must be added before the orientation subscription and updatePosition, which relayout
        // only attached views.
        windowManager.addView(iconLayout, params)

        // After each rotation, the icon returns to its saved position without animation.
        disposable = iconLayout.observeOrientation().subscribe {
            updatePosition(iconLayout, floatingViewPosition.x, floatingViewPosition.y)
        }

        // Starts at the animation start point, so the first updateVisibility call animates the
        // icon in from there.
        updatePosition(iconLayout, floatingViewPosition.animationStartX, floatingViewPosition.animationStartY)

        return iconLayout
    }

    internal fun animateToStartPosition(view: View, toX: Int, toY: Int) {
        animatingToStartPosition = true
        // Ends at half opacity. The flag is cleared only if this animation is not replaced first.
        animatePosition(view, toX, toY, 0.5f) {
            animatingToStartPosition = false
        }
    }

    /**
     * Ends the drag from outside and sends any shown icon back to the saved position.
     */
    fun stopDragging() {
        dragging = false
        iconLayout?.let { animateToStartPosition(it, floatingViewPosition.x, floatingViewPosition.y) }
    }

    internal fun startFloatingActivity() {
        // NEW_TASK is needed because the start comes from the application context. CLEAR_TASK
        // replaces any existing task.
        val intent = Intent(app, FloatingActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        val pending = PendingIntent.getActivity(app, 0, intent, 0)
        try {
            pending.send()
        } catch (ex: PendingIntent.CanceledException) {
            // A cancelled PendingIntent is only logged, so the callers still log analytics and
            // hide the icon.
            Timber.e(ex)
        }
    }

    internal fun vibrate() {
        (app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(50)
    }

    /**
     * Opens the drawer activity directly, then animates the icon away and removes it.
     */
    fun startFloatingOnBack() {
        startFloatingActivity()
        naluAnalytics.logDrawerOpen(FLOATING_TAP_OR_DRAG)
        updateVisibility(app, false)
    }
}
