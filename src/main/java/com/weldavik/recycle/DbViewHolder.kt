/*
 * Inflates a data binding with this ViewGroup as parent but unattached, leaving attachment to the
 * caller.
 */
package com.weldavik.recycle

import android.databinding.ViewDataBinding
import android.view.LayoutInflater
import android.view.ViewGroup

fun <V: ViewDataBinding> ViewGroup.inflate(factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean)->V): V {
    val inflater = LayoutInflater.from(this.getContext())
    return factory(inflater, this, false)
}
