package com.weldavik.logs

import timber.log.Timber

object LogUtils {

	fun initLoggingAndCrashReporting(
			debug: Boolean,
			treeFactory: ()-> Timber.Tree
	) {
		// Debug builds log to logcat; otherwise the caller supplies the tree.
		Timber.plant(if (debug) Timber.DebugTree() else treeFactory())

		io.reactivex.plugins.RxJavaPlugins.setErrorHandler(LogErrorHandler())
	}

	fun e(t: Throwable) {
		if (t.isToBeLogged()) {
			Timber.e(t)
		}
	}
}
