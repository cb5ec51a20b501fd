/*
 * Extends the Launcher3 home activity with a floating drawer listener, a banner, an overlay tab
 * and an app list kept in sync. One FloatingContainer.Listener, set from outside, gets onShow when
 * the drawer is opened by drag, button click or long press. It gets onStartHiding when a drag
 * starts with the drawer open, and onHide when the workspace returns or the activity pauses with
 * the drawer open. Lifecycle and window events are forwarded to the LauncherTab client, which
 * onCreate must build first. App list bind calls run in the base class and are then passed to
 * AppManager as AppInfoWrapper lists.
 */
package com.weldavik.nalulauncher

import android.annotation.TargetApi
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import com.android.launcher3.DragSource
import com.android.launcher3.ItemInfo
import com.android.launcher3.allapps.VerticalPullDetector
import com.android.launcher3.dragndrop.DragOptions
import com.weldavik.nalulauncher.core.apps.AppInfoWrapper
import com.weldavik.nalulauncher.core.apps.AppManager
import com.weldavik.nalulauncher.floating.AppFloatingItem
import com.weldavik.nalulauncher.floating.FloatingContainer
import com.weldavik.nalulauncher.floating.FloatingService
import com.weldavik.nalulauncher.injection.NaluAnalytics.DrawerOpenSource
import com.weldavik.nalulauncher.injection.getComponent
import com.weldavik.nalulauncher.settings.ActionOnBack
import com.weldavik.nalulauncher.settings.FloatingButtonVisibility
import com.weldavik.nalulauncher.util.BackAwareFragment
import com.weldavik.nalulauncher.util.LauncherCallbacksAdapter
import com.weldavik.nalulauncher.wizard.WizardActivity
import com.weldavik.overlay.LauncherTab
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startService
import timber.log.Timber

class MainActivity : com.android.launcher3.Launcher(), FloatingContainer {

    /**
     * Internal so the banner translation listener can move it; null when the layout has no
     * banner_layout view.
     */
    internal var launcherBannerLayout: View? = null
    /**
     * Only one listener is held; setting a new one replaces the old, and null silences all drawer
     * events.
     */
    private var listener: FloatingContainer.Listener? = null
    /**
     * Fetched from the component on first use; the bind methods are its only users here.
     */
    private val appManager: AppManager by lazy { getComponent().appManager }
    /**
     * Built in onCreate; any forwarded lifecycle call before that would throw, as the lateinit is
     * still unset.
     */
    private lateinit var launcherTab: LauncherTab

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set ahead of super.onCreate, so it is in place when the base class's creation runs.
        setLauncherCallbacks(LauncherExtensionCallbacks())
        super.onCreate(savedInstanceState)

        launcherBannerLayout = findViewById(R.id.banner_layout)

        startFloatingService()

        // A drag that starts while the drawer is closed counts as opening it and is logged with
        // source DRAG. One that starts while the drawer is open tells the listener that hiding has
        // begun.
        setDelegateListener(object : VerticalPullDetector.Listener {
            override fun onDragStart(start: Boolean) {
                if (start) {
                    if (!isAllAppsVisible) {
                        listener?.onShow()
                        this@MainActivity.getComponent().naluAnalytics.logDrawerOpen(DrawerOpenSource.DRAG)
                    } else {
                        listener?.onStartHiding()
                    }
                }
            }

            override fun onDragEnd(velocity: Float, fling: Boolean) {}

            override fun onDrag(displacement: Float, velocity: Float): Boolean {
                return false
            }

        })

        // Hidden at start; the translation listener only changes its offset and alpha, never its
        // visibility.
        launcherBannerLayout?.visibility = View.GONE

        getComponent().appsFinder.preloadCache()

        launcherTab = LauncherTab(this)

        // Checked on every creation, so the wizard keeps opening until the wizard manager records
        // it as shown.
        if (!getComponent().wizardManager.wizardAlreadyShown)
           startActivity<WizardActivity>()
    }

    override fun onResume() {
        super.onResume()

        // Resuming with the drawer open announces it again, pairing with the onHide sent from
        // onPause.
        if (isAllAppsVisible) {
            listener?.onShow()
        }

        launcherTab.client.onResume()
    }

    override fun onPause() {
        super.onPause()
        if (isAllAppsVisible) {
            listener?.onHide()
        }
        launcherTab.client.onPause()
    }

    override fun setListener(listener: FloatingContainer.Listener?) {
        this.listener = listener
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Custom content gets the result before the base class handles it.
        customContentCallbacks?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun startFloatingService() {
        // Without overlay permission, or with the button set to NEVER, the service is not started.
        if (!canDrawOverlay) return
        if (getComponent().settingsManager.floatingButtonVisibility == FloatingButtonVisibility.NEVER) return

        startService<FloatingService>()
    }

    /**
     * Up to API 22 drawing overlays needs no runtime grant, so this is true; from API 23
     * Settings.canDrawOverlays decides.
     */
    private val canDrawOverlay: Boolean
        get() = Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1 || Settings.canDrawOverlays(this)

    override fun showWorkspace(animated: Boolean): Boolean {
        val result = super.showWorkspace(animated)
        // Checked after super, so it reflects the drawer state once the base class has switched
        // views.
        if (!isAllAppsVisible) {
            listener?.onHide()
        }
        return result
    }

    override fun onClickAllAppsButton(v: View) {
        // Only a closed drawer counts as an open for the listener and analytics; super runs either
        // way.
        if (!isAppsViewVisible) {
            listener?.onShow()
            getComponent().naluAnalytics.logDrawerOpen(DrawerOpenSource.NORMAL)
        }
        super.onClickAllAppsButton(v)
    }

    override fun onLongClickAllAppsButton(v: View?) {
        if (!isAppsViewVisible) {
            // The long-press path passes true to onShow, unlike the click path.
            listener?.onShow(true)
            getComponent().naluAnalytics.logDrawerOpen(DrawerOpenSource.LONG_PRESS)
        }
        super.onLongClickAllAppsButton(v)
    }

    // The search bar is never focused when the drawer opens
    override fun showAppsView(animated: Boolean, updatePredictedApps: Boolean, focusSearchBar: Boolean) {
        super.showAppsView(animated, updatePredictedApps, false)
    }

    fun beginDrag(item: AppFloatingItem, view: View, source: DragSource) {
        // Looks the app up by package and activity name; if the model has no match, no drag
        // starts.
        val appInfo = model.getAppInfo(item.app.packageName, item.app.activityName)

        if (appInfo != null) {
            // The found AppInfo becomes the view's tag before the drag is handed to the workspace.
            view.tag = appInfo
            val srcAppView = findViewById<View>(R.id.search_results)
            // Clears any disallow-intercept request on the parent of the search_results view.
            srcAppView.parent.requestDisallowInterceptTouchEvent(false)

            workspace.beginDragShared(view, source, DragOptions())
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        launcherTab.client.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        launcherTab.client.onDetachedFromWindow()
    }

    override fun onStart() {
        super.onStart()

        launcherTab.client.onStart()
    }

    override fun onStop() {
        super.onStop()

        launcherTab.client.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        launcherTab.client.onDestroy()
    }


    override fun bindAllApplications(apps: ArrayList<com.android.launcher3.AppInfo>?) {
        super.bindAllApplications(apps)
        // super runs first; a null list reaches AppManager as null, otherwise each AppInfo is
        // wrapped.
        appManager.bindAllApplications(apps?.map { AppInfoWrapper(it) })
        Timber.d("bindAllApplications $apps")
    }

    override fun bindAppsAdded(workspaceScreens: ArrayList<Long>?,
                               addNotAnimated: ArrayList<ItemInfo>?,
                               addAnimated: ArrayList<ItemInfo>?, addedApps: java.util.ArrayList<com.android.launcher3.AppInfo>?) {
        super.bindAppsAdded(workspaceScreens, addNotAnimated, addAnimated, addedApps)
        appManager.bindAppsAdded(addedApps?.map { AppInfoWrapper(it) })
        Timber.d("bindAppsAdded $addedApps")
    }

    override fun bindAppInfosRemoved(appInfos: ArrayList<com.android.launcher3.AppInfo>?) {
        super.bindAppInfosRemoved(appInfos)
        appManager.bindAppInfosRemoved(appInfos?.map { AppInfoWrapper(it) })
        Timber.d("bindAppInfosRemoved $appInfos")
    }

    override fun bindAppsUpdated(apps: ArrayList<com.android.launcher3.AppInfo>?) {
        super.bindAppsUpdated(apps)
        appManager.bindAppsUpdated(apps?.map { AppInfoWrapper(it) })
        Timber.d("bindAppsUpdated $apps")
    }

    override fun onBackPressed() {
        // map runs before any, so every BackAwareFragment receives onBack. With results false and
        // true, both run and back is consumed. No fragments or no manager gives false, and the
        // base class handles back.
        val processed = this.supportFragmentManager?.fragments
                ?.filterIsInstance<BackAwareFragment>()
                ?.map { it.onBack() }
                ?.any { it } ?: false

        if (!processed) {
            super.onBackPressed()
        }
    }

    override fun onBackInHomePressed() {
        when (getComponent().settingsManager.actionOnBack) {
            // Opens the drawer animated, without updating predicted apps or focusing search.
            ActionOnBack.DRAWER -> showAppsView(true, false, false)
            ActionOnBack.FLOATING -> {
                getComponent().floatingViewPosition.hideFloatingOnNextFloatingActivity = true
                getComponent()
                        .floatingAnimator
                        .startFloatingOnBack()
            }
            ActionOnBack.NOTHING -> {}
        }
    }

    /**
     * Installed in onCreate; it reports no settings and leaves create, resume and pause empty.
     */
    inner class LauncherExtensionCallbacks : LauncherCallbacksAdapter() {
        override fun hasSettings(): Boolean {
            return false
        }

        override fun onCreate(savedInstanceState: Bundle?) {

        }

        override fun onResume() {

        }

        override fun onPause() {

        }
    }
}
