package com.weldavik.games

import android.app.Activity

/**
 * Throws ClassCastException unless the application class implements GameComponentProvider.
 */
fun Activity.getGamesComponent(): GamesComponent = (applicationContext as GameComponentProvider).gamesComponent
