package com.weldavik.logs

import io.reactivex.functions.Consumer

/**
 * Consumer which simply logs the throwable through LogUtils
 */
object LogConsumer : Consumer<Throwable> {
	/**
	 * Filtering happens in LogUtils.e, so connection and managed errors are dropped here.
	 */
	override fun accept(t: Throwable) {
		LogUtils.e(t)
	}
}
