package com.weldavik.klib

import android.view.ViewPropertyAnimator
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspend until animation end (synchronize with [withEndAction]).
 * The animation is cancelled if the coroutine is cancelled.
 */
suspend fun ViewPropertyAnimator.await(): Unit {
    suspendCancellableCoroutine<Unit> { continuation ->
        continuation.invokeOnCancellation {
            // Only a non-null cause triggers cleanup: the end action is cleared before cancel() so
            // it cannot resume an already cancelled continuation.
            it?.let {
                withEndAction(null)
                cancel()
            }
        }
        // This replaces any end action already set on the animator.
        withEndAction({ continuation.resume(Unit) })
    }
}
