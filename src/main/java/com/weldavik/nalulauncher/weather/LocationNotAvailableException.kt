package com.weldavik.nalulauncher.weather

/**
 * This exception is thrown when Location is not available.
 */
class LocationNotAvailableException : Exception()
