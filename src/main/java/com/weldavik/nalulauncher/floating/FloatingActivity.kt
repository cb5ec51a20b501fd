/*
 * Activity that hosts floating fragments and reports its visibility to at most one listener:
 * onResume signals show and onPause signals hide. Back presses go to the back-aware fragments
 * before default handling.
 */
package com.weldavik.nalulauncher.floating

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.weldavik.nalulauncher.R
import com.weldavik.nalulauncher.util.BackAwareFragment

class FloatingActivity : AppCompatActivity(), FloatingContainer {
    /**
     * Holds at most one listener; setting a new one, or null, replaces the previous one.
     */
    private var listener: FloatingContainer.Listener? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.floating_container)
    }

    override fun setListener(listener: FloatingContainer.Listener?) {
        this.listener = listener
    }

    override fun onResume() {
        super.onResume()
        listener?.onShow()
    }

    override fun onPause() {
        super.onPause()
        listener?.onHide()
    }

    // Every back-aware fragment gets the back event; default handling runs only if none consumed it
    override fun onBackPressed() {
        supportFragmentManager.fragments
                .filterIsInstance(BackAwareFragment::class.java)
                .let {
                    // map is eager, so onBack runs on each fragment instead of stopping at the
                    // first true.
                    val pressedBack = it.map { it.onBack() }

                    if (!pressedBack.any { it }) {
                        super.onBackPressed()
                    }
                }
    }
}
