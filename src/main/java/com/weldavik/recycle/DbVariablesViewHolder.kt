package com.weldavik.recycle

import android.databinding.ViewDataBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import com.weldavik.klib.BR

/**
 * Helper {@link BaseViewHolder} that uses data binding.
 *
 * The {@link T} param represents the view holder's data type and {@link V} the DataBinding type.
 */
abstract class DbVariablesViewHolder<T : Any, V: ViewDataBinding> private constructor(
    protected val binding: V
) : BaseViewHolder<T>(binding.root) {

    /**
     * lateinit: reading it before the first bind throws.
     */
    protected lateinit var item: T
        private set
    private var viewHolderBound: Boolean = false

    /**
     * Inflates without attaching, because RecyclerView attaches item views itself.
     */
    constructor(parent: ViewGroup, factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean)->V)
    : this(
            factory(LayoutInflater.from(parent.context), parent, false)
    )

    /**
     * Final so that subclasses customise through update, and the holder and item variables are
     * always set.
     */
    final override fun bind(item: T, payloads: List<Any>) {
        // The holder variable is set once, since the binding is tied to this holder for its whole
        // life.
        if (!viewHolderBound) {
            binding.setVariable(BR.viewHolder, this)
            viewHolderBound = true
        }
        // Assigned before update so subclasses can read item during update.
        this.item = item
        binding.setVariable(BR.item, item)
        update(binding, item, payloads)
        // Runs the queued binding changes now rather than on the next frame.
        binding.executePendingBindings()
    }

    /**
     * Called from [bind] after the item has been set and before the pending bindings are executed.
     */
    open fun update(binding: V, item: T, payloads: List<Any>) {}
}
