package com.weldavik.recycle

import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * Adapter whose view types are the indexes into factories; the catch-all default factory is kept
 * last so every item resolves to some type.
 */
open class BaseAdapter<T : Any>(
    protected var list: List<T> = emptyList(),
    defaultFactory: (ViewGroup) -> BaseViewHolder<out T>
) : RecyclerView.Adapter<BaseViewHolder<T>>() {

    private val factories: MutableList<Pair<(Int, T) -> Boolean, (ViewGroup) -> BaseViewHolder<out T>>>
        = mutableListOf({ _: Int, _: T -> true } to defaultFactory) // default

    override fun getItemViewType(position: Int): Int {
        // Selectors are tried in list order, so an earlier added type wins when several match the
        // same item.
        factories.forEachIndexed { index, pair ->
            if (pair.first(position, list[position]))
                return index
        }
        // Reached only if the default selector is gone, since it matches every item.
        throw RuntimeException("Error defining default factory")
    }

    fun get(position: Int): T = list[position]

    /**
     * The cast is unchecked: a factory's holder must accept the item its selector picked.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> =
        factories[viewType].second(parent) as BaseViewHolder<T>

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int, payloads: MutableList<Any>) =
        holder.bind(list[position], payloads ?: emptyList())

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) =
        holder.bind(list[position], emptyList())

    override fun getItemCount(): Int = list.size

    fun addItemType(selector: (Int, T) -> Boolean, factory: (ViewGroup) -> BaseViewHolder<out T>) : BaseAdapter<T> {
        // Inserting at size - 1 keeps the default last; with one added type the list becomes
        // [added, default].
        factories.add(factories.size - 1, Pair(selector, factory)) // inserted before the default factory, which always stays last
        return this
    }

    inline fun <reified S>addItemType(
        noinline factory: (ViewGroup) -> BaseViewHolder<out S>
    ): BaseAdapter<T> where S : T =
        addItemType({_, item -> item is S }, factory)

    /**
     * Without diff support the whole list is swapped and fully redrawn; with it the new list is
     * queued and applied once its diff is done.
     */
    fun replaceItems(newItems: List<T>, skipIfSame: Boolean = false) {
        if (diffUtilSubject == null) {
            // with skipIfSame, the very same list instance is not set again
            if (!skipIfSame || list !== newItems) {
                list = newItems
                notifyDataSetChanged()
            }
        } else {
            // The list field is not updated here, so get and getItemCount keep the old items until
            // the diff result arrives.
            diffUtilSubject!!.onNext(newItems)
        }
    }

    private var diffUtilSubject: Subject<List<T>>? = null

    /**
     * On some cases, [T] may have some additional information like id. Just pass a function that
     * extracts it. If the id is the actual [T] object, better use the [BaseAdapter::initDiffUtil]
     * overload that compares items directly.
     */
    fun initDiffUtil(
        itemId: (T) -> Any?,
        payloadCalculator: (T, T) -> Any? = { _, _ -> "" }
    ): Disposable {
        // Items count as the same when their extracted ids are equal, including both ids being
        // null.
        return initDiffUtil({ i1, i2 -> itemId(i1) == itemId(i2) }, payloadCalculator)
    }

    fun initDiffUtil(
        itemsTheSameFunction: (T, T) -> Boolean,
        payloadCalculator: (T, T) -> Any? = { _, _ -> "" }
    ): Disposable {
        return initDiffUtil { l1, l2 ->
            DataDiffUtilCallback(
                l1, l2,
                itemsTheSameFunction = itemsTheSameFunction,
                payloadCalculator = payloadCalculator
            )
        }
    }

    private fun initDiffUtil(callbackFactory: (List<T>, List<T>) -> DiffUtil.Callback): Disposable {

        // A later call replaces diffUtilSubject, so replaceItems feeds only the newest stream; the
        // caller owns the returned disposable.
        val subject = PublishSubject.create<List<T>>()

        diffUtilSubject = subject
        // Each new list is diffed against the previous one, starting from an empty list, so the
        // first diff dispatches every item as inserted.
        // The diffs run on a background thread; the subject is subscribed at once (observeOn, not
        // subscribeOn), so a list given right after this call is not lost.
        val disposable = subject
            .observeOn(Schedulers.computation())
            .scan(
                emptyList<T>() to null,
                BiFunction<Pair<List<T>, DiffUtil.DiffResult?>, List<T>, Pair<List<T>, DiffUtil.DiffResult?>> { pair, next ->
                    next to DiffUtil.calculateDiff(callbackFactory(pair.first, next))
                }
            )
            .skip(1L) // we need to always ignore the first value as the scan's seed value
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : Consumer<Pair<List<T>, DiffUtil.DiffResult?>> {
                    override fun accept(pair: Pair<List<T>, DiffUtil.DiffResult?>) {
                        // The list is assigned before dispatching, so the adapter reports the new
                        // size when the update callbacks run.
                        list = pair.first
                        pair.second?.dispatchUpdatesTo(this@BaseAdapter)
                    }
                }
            )
        return disposable
    }
}
