package com.weldavik.nalulauncher.util

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.weldavik.recycle.BaseAdapter
import com.weldavik.recycle.BaseViewHolder
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView

/**
 * Adapter that has three types of views:
 * A section header; An empty filler cell, and the cell the item is represented as.
 *
 * This class expects the items in your list to be sorted by section already.
 *
 * @param sectionsFactory The factory that creates a viewholder that is used to display section headers.
 * @param sectionCalculator A function that calculates the section name from an item. Note that this must return a uniformly formatted string.
 * @param defaultFactory The factory that created the viewholder that represents each item in your list.
 * @param itemsPerRow the number of items to have in a row.
 */
open class SectionsAdapter<T : Any>(
        defaultFactory: (ViewGroup) -> BaseViewHolder<out T>,
        private val sectionCalculator: (T) -> String,
        sectionsFactory: (ViewGroup) -> BaseViewHolder<out String>,
        private val itemsPerRow: Int = 3
) : RecyclerView.Adapter<BaseViewHolder<Any>>(), FastScrollRecyclerView.SectionedAdapter {

    /**
     * The delegate starts empty and only receives the flattened list in replaceItems; item types
     * not matched by the String or Int checks fall through to defaultFactory.
     */
    private val delegate = BaseAdapter<Any>(emptyList(), defaultFactory)

    private var sections: List<String> = emptyList()
    private var items: List<Any> = emptyList()

    init {
        // Section headers are stored as String entries and filler cells as Int entries, so T
        // itself must not be String or Int or its items would be taken for headers or fillers.
        delegate.addItemType({ _, item -> item is String }, { sectionsFactory(it) })
        delegate.addItemType({ _, item -> item is Int }, { EmptyCellViewHolder(it) })
    }

    /**
     * sections runs parallel to items, one entry per adapter position, so every position, filler
     * cells included, has a section name.
     */
    override fun getSectionName(position: Int): String {
        return sections[position]
    }

    /**
     * Replaces the items in this adapter with the given list.
     * This method will perform necessary processing on the list to create sections
     */
    fun replaceItems(newItems: List<T>) {
        // Sections and items are recalculated together so that both lists always have the same
        // length.
        val (sections, items) = calculateItems(itemsPerRow, newItems, sectionCalculator)
        this.sections = sections
        this.items = items

        // The delegate gets the same flattened list that getColSpan reads, keeping positions
        // aligned.
        delegate.replaceItems(items, false)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) = delegate.onBindViewHolder(holder, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> = delegate.onCreateViewHolder(parent, viewType)

    override fun getItemCount(): Int = delegate.itemCount

    override fun getItemViewType(position: Int): Int = delegate.getItemViewType(position)

    /**
     * Returns the span of a cell: headers take 1, filler cells take their stored width, and items
     * take 2. With itemsPerRow 3 each row is 7 units wide.
     */
    fun getColSpan(position: Int): Int {
        return when (items[position]) {
            is String -> 1
            is Int -> items[position] as Int
            else -> 2
        }
    }

    companion object {
        fun <T : Any> calculateItems(itemsPerRow: Int,
                                     items: List<T>,
                                     sectionCalculator: (T) -> String): Pair<List<String>, List<Any>> {
            var lastSection: String? = null
            // Row width in span units: one header or filler cell plus two units per item
            val groupsPerRow = itemsPerRow * 2 + 1
            var usedSpan = 0
            val items3 = items.flatMap<T, Pair<String, Any>> { item ->
                val newSection = sectionCalculator(item)
                // position is the offset inside the current row, so 0 means a fresh row starts
                // with this item.
                val position = usedSpan % groupsPerRow
                val atStart = position == 0

                if (newSection == lastSection) {
                    if (atStart) {
                        // A new row of the same section starts with an empty cell of span 1
                        usedSpan += 3
                        listOf(newSection to 1, newSection to item)
                    } else {
                        usedSpan += 2
                        listOf(newSection to item)
                    }
                } else {
                    // Fill the rest of the previous section's row
                    val closingCell = if (lastSection != null) {
                        // Pads to the end of the row with a filler of the leftover width. For
                        // example, a header plus one item uses 3 of 7 units, leaving a remainder
                        // of 4; a full row leaves 0 and adds no filler.
                        val remainder = (groupsPerRow - position) % groupsPerRow
                        if (remainder != 0) {
                            usedSpan += remainder
                            listOf(lastSection!! to remainder)
                        } else {
                            emptyList()
                        }
                    } else {
                        emptyList()
                    }
                    // A new section always begins at a row start with a header of span 1 and its
                    // first item of span 2.
                    usedSpan += 3
                    lastSection = newSection
                    closingCell + listOf(newSection to newSection, newSection to item)
                }
            }
            // Every emitted cell, filler cells included, carries its section name, which the fast
            // scroller reads by position.
            val sections2 = items3.map { (section, _) -> section }
            val items4 = items3.map { (_, item) -> item }
            return sections2 to items4
        }
    }


}
