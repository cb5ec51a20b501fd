package com.weldavik.nalulauncher.util

import kotlinx.coroutines.experimental.CoroutineScope
import kotlinx.coroutines.experimental.Job
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.launch

/**
 * All blocks launched here share one parent job, so a single cancel() stops them together.
 */
class AndroidCoroutines : Coroutines {
    private val job = Job()

    override fun invoke(f: suspend CoroutineScope.() -> Unit) {
        // Each block runs on the UI thread as a child of job, so cancel() also ends it.
        launch(job + UI, block = f)
    }

    override fun cancel() {
        job.cancel()
    }
}
