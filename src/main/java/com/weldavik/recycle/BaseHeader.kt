/*
 * Keeps a header's binding, layout id and holder factory; getHeader creates a view holder by
 * passing the parent to that factory.
 */
package com.weldavik.recycle

import android.databinding.ViewDataBinding
import android.view.LayoutInflater
import android.view.ViewGroup

class BaseHeader<T1, T2>(
        var binding: T1,
        var layoutId: Int,
        var factory: (ViewGroup) -> BaseViewHolder<out T1>,
        private val inflater: LayoutInflater

) where T1: Any, T2: ViewDataBinding {

    fun getHeader(parent: ViewGroup) =
            factory(parent)

}
