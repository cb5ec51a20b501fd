/*
 * Launches suspend blocks on the main dispatcher under one shared job, so cancel stops every block
 * launched through this instance.
 */
package com.weldavik.nalulauncher.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AndroidCoroutines : Coroutines {
    private val job = Job()

    override fun invoke(f: suspend CoroutineScope.() -> Unit) {
        CoroutineScope(job + Dispatchers.Main).launch(block = f)
    }

    override fun cancel() {
        job.cancel()
    }
}
