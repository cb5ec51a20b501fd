package com.weldavik.nalulauncher.util

import android.view.View
import android.widget.LinearLayout
import com.weldavik.recycle.BaseViewHolder

/**
 * A row: the section header cell, then one cell per item; cells without an item in this row stay
 * in place but hidden, so the columns line up.
 */
class MultiItemViewHolder<T : Any>(
        layout: LinearLayout,
        private val sectionHolder: BaseViewHolder<String>,
        private val itemHolders: ArrayList<BaseViewHolder<T>>
) : BaseViewHolder<MultiItem<T>>(layout) {

    override fun bind(item: MultiItem<T>, payloads: List<Any>) {
        sectionHolder.bind(item.section, payloads)
        // INVISIBLE rather than GONE keeps the header's space, so the item cells line up in every
        // row.
        sectionHolder.itemView.visibility = if (item.firstOfSection) View.VISIBLE else View.INVISIBLE
        itemHolders.forEachIndexed { index, holder ->
            val cellItem = item.items.getOrNull(index)
            if (cellItem != null) {
                holder.bind(cellItem, payloads)
                holder.itemView.visibility = View.VISIBLE
            } else {
                // An unused cell is not bound, so it keeps its old content, only hidden.
                holder.itemView.visibility = View.INVISIBLE
            }
        }
    }
}
