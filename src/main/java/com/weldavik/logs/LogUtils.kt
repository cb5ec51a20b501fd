/*
 * Sets up Timber logging and the RxJava error handler, and logs a throwable only when isToBeLogged
 * accepts it.
 */
package com.weldavik.logs

import io.reactivex.plugins.RxJavaPlugins
import timber.log.Timber

object LogUtils {

	fun initLoggingAndCrashReporting(
			debug: Boolean,
			treeFactory: ()-> Timber.Tree
	) {
		Timber.plant(if (debug) Timber.DebugTree() else treeFactory())

		RxJavaPlugins.setErrorHandler(LogErrorHandler())
	}

	fun e(t: Throwable) {
		// Managed and connection errors are skipped.
		if (t.isToBeLogged()) {
			Timber.e(t)
		}
	}
}
