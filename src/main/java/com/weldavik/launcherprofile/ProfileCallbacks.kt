/*
 * Answers the launcher's custom-content callbacks with inert results. Show, hide, scroll-progress
 * and activity-result events are ignored, and createLayout returns null. Both
 * hasCustomContentToLeft and isScrollingAllowed report false.
 */
package com.weldavik.launcherprofile

import android.content.Intent
import android.support.v4.app.FragmentActivity
import android.view.View
import com.android.launcher3.Launcher

class ProfileCallbacks<T> (private val activity: FragmentActivity) : Launcher.CustomContentCallbacks {

	override fun onShow(animated: Boolean) {}

	// Just stub methods

	fun createLayout(): View? = null

	override fun onScrollProgressChanged(progress: Float) {}

	override fun onHide() {}

	fun hasCustomContentToLeft(): Boolean {
		return false
	}

	override fun isScrollingAllowed(): Boolean {
		return false
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) { }
}
