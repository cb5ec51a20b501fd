package com.weldavik.klib

import android.databinding.Observable
import android.databinding.ObservableField

/**
 * Add a function to trigger back on value change.
 *
 * @param callback function to trigger back on value change
 * @return Observable with an added callback
 */
fun <T> ObservableField<T>.addOnPropertyChangedCallback(callback: (T) -> Unit): ObservableField<T> =
    apply {
        this.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            // The returned receiver is unchanged except for the added callback; there is no handle
            // for removing it later.
            override fun onPropertyChanged(observable: Observable?, i: Int) {
                (observable as ObservableField<T>).let {
                    // The cast assumes the callback only fires for this field, so the value read is
                    // the new one.
                    callback(it.get())
                }
            }
        })
    }
