package com.weldavik.nalulauncher.util

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager

/**
 * Back handling goes from a parent down to its fragments, and the parent's own action runs only
 * when nothing consumed the press.
 */
interface BackAwareFragment {
    companion object {
        /**
         * Notifies every child fragment; calls f when none of them consumed the event
         * @return true if a child fragment consumed the event, otherwise the result of f
         */
        fun manageBack(fragment: Fragment, f: () -> Boolean): Boolean
            = fragment.childFragmentManager
                .fragments
                .filterIsInstance<BackAwareFragment>()
                .map { backAwareFragment -> backAwareFragment.onBack() }
                .any { notified -> notified }
                .let { notified -> if (!notified) f() else true }

        /**
         * Notifies every fragment of the manager; calls f when none of them consumed the event
         */
        fun manageBack(fragmentManager: FragmentManager, f: () -> Unit) {
            // map runs over the whole list before any, so every back-aware fragment hears onBack
            // even after an earlier one returns true. With no such fragments, f runs.
            fragmentManager.fragments
                    .filterIsInstance<BackAwareFragment>()
                    .map { backAwareFragment -> backAwareFragment.onBack() }
                    .any { notified -> notified }
                    .let { notified -> if (!notified) f() }
        }
    }

    /**
     * Notify the fragment back has been pressed
     * @return true if fragment saves the event and consumed it
     */
    fun onBack(): Boolean
}
