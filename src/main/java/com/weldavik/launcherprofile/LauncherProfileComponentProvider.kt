/*
 * Contract the application object implements so the Context extension can fetch its component.
 */
package com.weldavik.launcherprofile

interface LauncherProfileComponentProvider {
	val launcherProfileComponent: LauncherProfileComponent
}
