package com.weldavik.klib

/**
 * Create a new collection with an element transformed by the provided transformation.
 *
 * @param index Index of the element to be transformed
 * @param f The transform to be applied on specified element
 * @return A new list with the transformed element
 */
inline fun <T> List<T>.mapAtPos(index: Int, f: (T) -> T): List<T> =
    this.toMutableList().apply {
        // The copy keeps the receiver unchanged; an index outside 0 until size throws
        // IndexOutOfBoundsException, and f runs exactly once.
        this[index] = f(this[index])
    }

/**
 * Create a new collection where element that satisfy the predicate are transformed.
 *
 * @param p The predicate used to determine what element are being transformed
 * @param f The transform to be applied on satisfying element
 * @return A new list with the matched elements transformed
 */
inline fun <T> List<T>.mapWhen(p: (T) -> Boolean, f: (T) -> T): List<T> =
    map {
        // Order and size are preserved; elements failing p are passed through as the same
        // instances.
        if (p(it)) f(it) else it
    }

/**
 * Remove the element with the specified index.
 *
 * @param index Index of the element that is going to be removed
 * @return A new list with the element removed
 */
fun <T> List<T>.removeAt(index: Int): List<T> =
    this.toMutableList().apply { removeAt(index) }

/**
 * Swap two elements in a collection.
 *
 * @param from Index of the first element to swap
 * @param to Index of the second element to swap
 * @return A new list with swapped elements
 */
fun <T> List<T>.swap(from: Int, to: Int): List<T> =
    this.mapIndexed { index, element ->
        when (index) {
            // If from equals to, the first branch wins and the list comes back unchanged; an
            // out-of-range index only throws when an element reaches that branch.
            from -> this[to]
            to -> this[from]
            else -> element
        }
    }
