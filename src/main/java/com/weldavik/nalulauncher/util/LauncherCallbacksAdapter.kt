package com.weldavik.nalulauncher.util

import android.os.Bundle
import com.android.launcher3.LauncherCallbacks

/**
 * Launcher callbacks that do nothing, for subclasses to override what they need.
 */
open class LauncherCallbacksAdapter : LauncherCallbacks {
    override fun onCreate(savedInstanceState: Bundle?) {}

    override fun onResume() {}

    override fun onPause() {}

    /**
     * No settings by default; a subclass that offers settings overrides this.
     */
    override fun hasSettings(): Boolean = false
}
