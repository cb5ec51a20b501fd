package com.weldavik.klib

import android.databinding.j
import android.databinding.l

/**
 * Add a function to trigger back on value change.
 *
 * @param callback function to trigger back on value change
 * @return Observable with an added callback
 */
fun <T> l<T>.addOnPropertyChangedCallback(callback: (T) -> Unit): l<T> =
    apply {
        this.addOnPropertyChangedCallback(object : j.a_2() {
            // The returned receiver is unchanged except for the added callback; there is no handle
            // for removing it later.
            override fun onPropertyChanged(observable: j?, i: Int) {
                (observable as l<T>).let {
                    // The cast assumes the callback only fires for this l, so the value read is
                    // the new one.
                    callback(it.a())
                }
            }
        })
    }
