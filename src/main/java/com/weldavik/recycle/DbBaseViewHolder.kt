package com.weldavik.recycle

import android.databinding.ViewDataBinding
import android.databinding.ObservableField
import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * Helper {@link BaseViewHolder} that uses data binding.
 *
 * The {@link T} param represents the view holder's data type and {@link V} the DataBinding type.
 */
abstract class DbBaseViewHolder<T : Any, V: ViewDataBinding> private constructor(
    val binding: V
) : BaseViewHolder<T>(binding.root) {

    /**
     * Reused across binds, so bound layouts observing it change when the holder is recycled.
     */
    val item: ObservableField<T> = ObservableField()

    /**
     * Inflates with attachToParent false, as RecyclerView attaches the view itself.
     */
    constructor(parent: ViewGroup, factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean)->V)
    : this(
            factory(LayoutInflater.from(parent.getContext()), parent, false)
    )

    /**
     * Final so the order stays fixed: set item, run update, then flush bindings.
     */
    final override fun bind(item: T, payloads: List<Any>) {
        this.item.set(item)
        update(binding, item, payloads)
        // Flushes at once so the row shows the new item before it is measured, not a frame later.
        binding.executePendingBindings()
    }

    /**
     * Called from [bind] after the item has been set and before the pending bindings are executed.
     */
    open fun update(binding: V, item: T, payloads: List<Any>) {}
}
