package com.weldavik.launcher

import android.support.v4.app.Fragment

/**
 * Class that holds the method to create a fragment and the parameter class
 */
open class FragmentCreator<T, F: Fragment> @PublishedApi internal constructor(val factory: () -> F) {
    /**
     * Uses reflection, so F needs a public no-argument constructor.
     */
    companion object {
        @PublishedApi
        internal inline operator fun <T, reified F: Fragment> invoke() = FragmentCreator<T, F>({ F::class.java.newInstance() })
    }
}
