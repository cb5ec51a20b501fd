package com.weldavik.nalulauncher.weather

/**
 * This exception is thrown when Location Permission is not available.
 */
class LocationPermissionNotAvailableException : Exception()
