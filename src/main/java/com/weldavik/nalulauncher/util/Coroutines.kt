/*
 * Contract for launching suspend blocks in a scope and cancelling them.
 */
package com.weldavik.nalulauncher.util

import kotlinx.coroutines.CoroutineScope

interface Coroutines {
    operator fun invoke(f: suspend CoroutineScope.() -> Unit)
    fun cancel()
}
