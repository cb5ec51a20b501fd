/*
 * Callback contract that reports showing, the start of hiding and hidden states.
 */
package com.weldavik.nalulauncher.floating

interface FloatingContainer {

    interface Listener {
        fun onShow(twoStageFloating: Boolean = false)
        fun onStartHiding()
        fun onHide()
    }
    fun setListener(listener: Listener?)
}
