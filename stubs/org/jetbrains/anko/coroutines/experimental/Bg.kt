/*
 * Replacement for anko-coroutines' bg (not served): runs the block on a background thread.
 */
package org.jetbrains.anko.coroutines.experimental

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
fun <T> bg(block: () -> T): Deferred<T> = GlobalScope.async(Dispatchers.IO) { block() }
