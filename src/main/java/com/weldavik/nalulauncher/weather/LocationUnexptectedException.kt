package com.weldavik.nalulauncher.weather

/**
 * Wraps an unexpected location error.
 */
class LocationUnexptectedException(msg : String?, e : Exception? = null) : Exception(msg, e)
