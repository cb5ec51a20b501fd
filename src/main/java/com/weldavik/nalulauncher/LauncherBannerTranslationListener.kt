/*
 * Mirrors vertical hotseat movement onto the activity's banner: on the Y direction it moves by
 * half the translation (100 gives 50) and takes the same alpha.
 */
package com.weldavik.nalulauncher

import android.view.View
import com.android.launcher3.Workspace

internal class LauncherBannerTranslationListener(private val activity: MainActivity) : Workspace.TranslationAndAlphaListener {

    override fun onHotseatTranslationAndAlpha(direction: Workspace.Direction, translation: Float, alpha: Float) {
        if (direction == Workspace.Direction.Y) {
            activity.launcherBannerLayout?.setTranslationY(translation / 2)
            activity.launcherBannerLayout?.setAlpha(alpha)
        }
    }

}
