/*
 * Sealed base for state events, all of which expose the new value.
 */
package com.weldavik.mvvm

sealed class StateEvent<T> {
    abstract val newValue: T
}
