/*
 * Adapts two item lists to DiffUtil: identity comes from a supplied function, content from equals,
 * and change payloads from an optional calculator.
 */
package com.weldavik.recycle

import android.support.v7.util.DiffUtil

class DataDiffUtilCallback<T>(
    private val current: List<T>,
    private val next: List<T>,
    private val itemsTheSameFunction: (T, T) -> Boolean,
    private val payloadCalculator: (T, T) -> Any? = { _, _ -> null }
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        itemsTheSameFunction(current[oldItemPosition], next[newItemPosition])

    override fun getOldListSize(): Int = current.size

    override fun getNewListSize(): Int = next.size

    // DiffUtil asks for a payload only when the items are the same but their equals differs.
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        current[oldItemPosition] == next[newItemPosition]

    // The default yields null, which means no payload.
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? =
        payloadCalculator(current[oldItemPosition], next[newItemPosition])

}
