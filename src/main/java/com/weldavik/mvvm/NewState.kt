/*
 * Records one state change, holding both the previous and current values.
 */
package com.weldavik.mvvm

data class NewState<T>(
    val oldValue: T,
    override val newValue: T
) : StateEvent<T>()
