package com.weldavik.nalulauncher.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

/**
 * Runs each block to completion on the calling thread, so callers see its effects as soon as
 * invoke returns.
 */
class TestCoroutines : Coroutines {
    override operator fun invoke(f: suspend CoroutineScope.() -> Unit) {
        runBlocking {
            f()
        }
    }

    override fun cancel() {
        // nothing to cancel since runBlocking is blocking
    }
}
