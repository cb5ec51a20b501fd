/*
 * Pins down which errors isToBeLogged treats as worth logging, and what LogErrorHandler forwards
 * from RxJava. The second test swaps the thread's uncaught exception handler to collect what
 * LogErrorHandler passes on, and restores it afterwards.
 */
package com.weldavik.logs

import com.weldavik.exceptions.ConnectionNotAvailableException
import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.UndeliverableException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.SocketException
import java.net.UnknownHostException

class LogsTest {
    @Test
    fun onlyUnexpectedErrorsAreLogged() {
        assertFalse(ConnectionNotAvailableException().isToBeLogged())
        assertFalse(UnknownHostException().isToBeLogged())
        assertTrue(IllegalStateException().isToBeLogged())
        // A composite made only of connection errors is not logged, but one other error inside
        // makes the whole composite logged, as the next line shows.
        assertFalse(CompositeException(SocketException(), UnknownHostException()).isToBeLogged())
        assertTrue(CompositeException(SocketException(), IllegalStateException()).isToBeLogged())
    }

    @Test
    fun errorHandlerSwallowsUndeliverableConnectionErrorsOnly() {
        val thread = Thread.currentThread()
        val previous = thread.uncaughtExceptionHandler
        val uncaught = mutableListOf<Throwable?>()
        // Only the current thread's handler is replaced, so errors passed to it are collected
        // instead of ending the run.
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> uncaught += e }
        try {
            LogErrorHandler().accept(UndeliverableException(SocketException()))
            LogErrorHandler().accept(UndeliverableException(InterruptedException()))
            val failure = IllegalStateException()
            LogErrorHandler().accept(UndeliverableException(failure))
            LogErrorHandler().accept(failure)
            // Only the IllegalStateException arrives, twice: once unwrapped from
            // UndeliverableException and once passed as is. The wrapped SocketException and
            // InterruptedException never reach the handler.
            assertEquals(listOf(failure, failure), uncaught)
        } finally {
            thread.uncaughtExceptionHandler = previous
        }
    }
}
