/*
 * Groups a flat list of items into rows of at most itemsPerRow items, with each row holding a
 * single section, and shows each row as one RecyclerView entry. replaceItems builds that row list,
 * and getSectionName, onBindViewHolder and getItemCount read it by position. onCreateViewHolder
 * inflates a row layout holding one section-header holder followed by itemsPerRow equally weighted
 * item holders, all wrapped in a MultiItemViewHolder.
 */
package com.weldavik.nalulauncher.util

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import com.weldavik.nalulauncher.R
import com.weldavik.recycle.BaseViewHolder
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView

open class MultiItemSectionsAdapter<T : Any>(
        private val defaultFactory: (ViewGroup) -> BaseViewHolder<out T>,
        private val sectionCalculator: (T) -> String,
        private val sectionsFactory: (ViewGroup) -> BaseViewHolder<out String>,
        private val itemsPerRow: Int = 3
) : RecyclerView.Adapter<MultiItemViewHolder<T>>(), FastScrollRecyclerView.SectionedAdapter {

    private var items: List<MultiItem<T>> = emptyList()

    override fun getSectionName(position: Int): String {
        return items[position].section
    }

    fun replaceItems(newItems: List<T>) {
        val rows = mutableListOf<MultiItem<T>>()
        var row = mutableListOf<T>()
        for (item in newItems) {
            // This is the section of the row being filled, or null while that row is still empty.
            val previousSection = row.getOrNull(0)?.let { sectionCalculator(it) }
            val currentSection = sectionCalculator(item)
            // A change of section closes the current row early. With itemsPerRow 3 and sections A,
            // A, B, the row [A, A] is emitted and B starts a new row.
            if (previousSection != null && previousSection != currentSection) {
                addToMultiItemList(rows, row)
                row = mutableListOf()
            }
            row.add(item)
            // Full rows are flushed at once, so no row ever exceeds itemsPerRow.
            if (row.size == itemsPerRow) {
                addToMultiItemList(rows, row)
                row = mutableListOf()
            }
        }
        // This flushes the last partial row, which the loop leaves pending.
        if (row.isNotEmpty()) {
            addToMultiItemList(rows, row)
        }
        items = rows
        notifyDataSetChanged()
    }

    private fun addToMultiItemList(rows: MutableList<MultiItem<T>>, row: List<T>) {
        // The third MultiItem argument is true when this row's section differs from the previous
        // row's. It is also true for the first row, since null never equals a section. Rows A, A,
        // B give true, false, true.
        val previousRowSection = rows.lastOrNull()?.section
        val section = sectionCalculator(row[0])
        rows.add(MultiItem(section, row, previousRowSection != section))
    }

    override fun onBindViewHolder(holder: MultiItemViewHolder<T>, position: Int) {
        // Each holder receives its whole row in one call.
        holder.bind(items[position], emptyList())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiItemViewHolder<T> {
        val inflater = LayoutInflater.from(parent.context)
        val layout = inflater.inflate(R.layout.multi_item_row, parent, false) as LinearLayout
        val sectionHolder = sectionsFactory(layout) as BaseViewHolder<String>
        // The header view is added before the item cells, so it comes first in the row.
        layout.addView(sectionHolder.itemView)
        val views = ArrayList<BaseViewHolder<T>>(itemsPerRow)
        repeat(itemsPerRow) {
            views.add(createAndView(layout, defaultFactory))
        }
        return MultiItemViewHolder(layout, sectionHolder, views)
    }

    private fun <V : Any> createAndView(
            layout: LinearLayout,
            factory: (ViewGroup) -> BaseViewHolder<out V>
    ): BaseViewHolder<V> {
        val holder = factory(layout) as BaseViewHolder<V>
        val view = holder.itemView
        // A width of 0 with weight 1 makes the item cells share the row width equally. The height
        // comes from the holder's own layout params.
        val layoutParams = LinearLayout.LayoutParams(0, holder.itemView.layoutParams.height)
        layoutParams.weight = 1f
        layout.addView(view, layoutParams)
        return holder
    }

    override fun getItemCount(): Int = items.size

}
