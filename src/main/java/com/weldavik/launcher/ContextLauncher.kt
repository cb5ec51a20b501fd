/*
 * Builds Intents that target a fixed context class C, while T only marks which parameter type
 * IntentCustomizer<T> accepts. The caller's lambda shapes the intent first and the launcher's own
 * customizer runs on the result afterwards, so customizer changes override the caller's.
 */
package com.weldavik.launcher

import android.content.Context
import android.content.Intent

/**
 * Class that holds the method to launch an activity/context and the parameter class
 */
class ContextLauncher<T, C: Context> @PublishedApi internal constructor (val contextClass: Class<out C>,
                                                                        val customizer: Intent.(Context?) -> Unit) {
    companion object {
        @PublishedApi
        internal inline operator fun <T, reified C: Context> invoke(noinline customizer: Intent.(Context?) -> Unit = {}) = ContextLauncher<T, C>(C::class.java, customizer)
    }

    fun intent(context: Context, f: (IntentCustomizer<T>) -> Intent) = f(IntentCustomizer(context, contextClass)).apply { customizer(this, context) }
    /**
     * Without a context the intent has no target component, and the customizer receives null.
     */
    fun intent(f: (IntentCustomizer<T>) -> Intent) = f(IntentCustomizer(null, null)).apply { customizer(this, null) }
}
