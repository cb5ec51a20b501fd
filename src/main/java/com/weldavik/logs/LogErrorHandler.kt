/*
 * Decides which RxJava errors reach the current thread's uncaught-exception handler.
 */
package com.weldavik.logs

import io.reactivex.functions.Consumer
import io.reactivex.exceptions.UndeliverableException

class LogErrorHandler : Consumer<Throwable> {
	override fun accept(e: Throwable) {
		var throwable: Throwable? = e
		// Undeliverable errors whose cause is a connection error or an interruption are swallowed.
		// Otherwise the cause is forwarded instead of the wrapper.
		if (e is UndeliverableException) {
			throwable = e.cause
			when {
				throwable != null && throwable.isConnectionError() -> return
				throwable is InterruptedException -> return
			}
		}

		val currentThread = Thread.currentThread()
		currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, throwable)
	}
}
