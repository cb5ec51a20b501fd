/*
 * Lazy property delegates that fetch a ViewModel scoped to a Fragment or FragmentActivity. The
 * factory returns provider() whatever class is requested, and is consulted only when no instance
 * of VM is stored for that scope yet.
 */
package com.weldavik.mvvm

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity

/**
 * The default NONE mode does no locking. The delegate must first be read once the fragment is
 * attached to an activity.
 */
inline fun <reified VM : ViewModel> Fragment.viewModelProvider(mode: LazyThreadSafetyMode = LazyThreadSafetyMode.NONE, noinline provider: () -> VM) =
    lazy(mode) {
        val vmProvider = ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(aClass: Class<T>): T = provider() as T
        })

        return@lazy (vmProvider.get(VM::class.java))
    }

inline fun <reified VM : ViewModel> FragmentActivity.viewModelProvider(mode: LazyThreadSafetyMode = LazyThreadSafetyMode.NONE, noinline provider: () -> VM) =
    lazy(mode) {
        val vmProvider = ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(aClass: Class<T>): T = provider() as T
        })

        return@lazy (vmProvider.get(VM::class.java))
    }
