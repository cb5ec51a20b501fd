/*
 * Gives any Context access to the app-wide launcher profile component.
 */
@file:JvmName("LauncherProfileComponentKt")

package com.weldavik.launcherprofile

import android.content.Context

/**
 * The cast throws ClassCastException unless the application object implements
 * LauncherProfileComponentProvider.
 */
val Context.launcherProfileComponent; get() = (applicationContext as LauncherProfileComponentProvider).launcherProfileComponent
