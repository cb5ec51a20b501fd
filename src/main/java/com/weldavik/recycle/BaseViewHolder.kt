package com.weldavik.recycle

import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Base class for any {@link RecyclerView.ViewHolder} that wraps around the view's item when binding.
 *
 * The {@link T} parameter represents the ViewHolders object type.
 */
abstract class BaseViewHolder<T : Any>(view: View): RecyclerView.ViewHolder(view) {

    /**
     * Does nothing by default; payloads is empty for a full bind and holds diff payloads for a
     * partial one.
     */
    open fun bind(item: T, payloads: List<Any>) {}
}
