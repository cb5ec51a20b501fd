/*
 * StateEvent variant for the first emitted value, which has no predecessor.
 */
package com.weldavik.mvvm

data class InitialState<T>(override val newValue: T) : StateEvent<T>()
