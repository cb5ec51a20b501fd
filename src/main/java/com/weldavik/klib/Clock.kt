package com.weldavik.klib

/**
 * Basic clock implementation.
 */
class Clock {
    /**
     * Time in milliseconds.
     *
     * @return current system time
     * @see System.currentTimeMillis
     */
    fun now(): Long = System.currentTimeMillis()
}
