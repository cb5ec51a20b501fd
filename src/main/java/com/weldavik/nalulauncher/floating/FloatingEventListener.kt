/*
 * Receives the icon's touch positions and answers down and up with responses.
 */
package com.weldavik.nalulauncher.floating

interface FloatingEventListener {
    fun onDown(x: Int, y: Int): OnDownResponse
    fun onMove(x: Int, y: Int)
    fun onUp(x: Int, y: Int, isSingleClick: Boolean): OnUpResponse
}
