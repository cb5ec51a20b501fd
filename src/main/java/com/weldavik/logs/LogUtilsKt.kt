@file:JvmName("LogUtilsKt")

package com.weldavik.logs

import com.weldavik.exceptions.ManagedException
import io.reactivex.b.c_2
import io.reactivex.c.a_2
import io.reactivex.c.g
import io.reactivex.exceptions.CompositeException
import io.reactivex.n
import io.reactivex.v
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import retrofit2.adapter.rxjava2.HttpException

/**
 * Transient network failures, which are not worth logging.
 */
fun Throwable.isConnectionError(): Boolean {
	return when(this) {
		is UnknownHostException, is SocketException,
		is SocketTimeoutException, is HttpException,
			// for timeouts, the thrown exception can be SocketTimeoutException, HttpException or TimeoutException
			// no need to log, it is a temporary network error
		is TimeoutException -> true
		else -> false
	}
}

fun Throwable.isToBeLogged(): Boolean {
	return when(this) {
		is ManagedException -> false    // already handled
		is CompositeException -> a().any { it.isToBeLogged() }// only log the composite if at least one of its children need logging
		else -> !isConnectionError()
	}
}

/**
 * Errors go to LogConsumer, so they are logged instead of becoming undeliverable.
 */
fun <T> v<T>.subscribeLog(onNext: (T)->Unit): c_2 {
    return a(g(onNext), LogConsumer)
}

fun <T> n<T>.subscribeLog(onNext: (T)->Unit): c_2 {
	return this.subscribe(g(onNext), LogConsumer)
}

fun io.reactivex.b_2.subscribeLog(onComplete: ()->Unit): c_2 {
    return this.a(a_2 { onComplete() }, LogConsumer)
}
