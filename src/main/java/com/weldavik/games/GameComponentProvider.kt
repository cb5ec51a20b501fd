package com.weldavik.games

import android.app.Activity

/**
 * Implemented by the application so any activity can reach the games component.
 */
interface GameComponentProvider {
    val gamesComponent: GamesComponent
}

/**
 * Throws ClassCastException unless the application class implements GameComponentProvider.
 */
fun Activity.getGamesComponent(): GamesComponent = (applicationContext as GameComponentProvider).gamesComponent
