/*
 * Component contract that exposes a games component builder and is created through its nested
 * Builder.
 */
package com.weldavik.launcherprofile

import com.weldavik.games.GamesComponent

interface LauncherProfileComponent {

	fun gamesComponent(): GamesComponent.Builder

	interface Builder {
		fun build(): LauncherProfileComponent
	}
}
