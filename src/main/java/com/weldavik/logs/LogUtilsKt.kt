@file:JvmName("LogUtilsKt")

package com.weldavik.logs

import com.weldavik.exceptions.ManagedException
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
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
		is CompositeException -> exceptions.any { it.isToBeLogged() }// only log the composite if at least one of its children need logging
		else -> !isConnectionError()
	}
}

/**
 * Errors go to LogConsumer, so they are logged instead of becoming undeliverable.
 */
fun <T> Single<T>.subscribeLog(onNext: (T)->Unit): Disposable {
    return subscribe(Consumer(onNext), LogConsumer)
}

fun <T> Observable<T>.subscribeLog(onNext: (T)->Unit): Disposable {
	return this.subscribe(Consumer(onNext), LogConsumer)
}

fun Completable.subscribeLog(onComplete: ()->Unit): Disposable {
    return this.subscribe(Action { onComplete() }, LogConsumer)
}
