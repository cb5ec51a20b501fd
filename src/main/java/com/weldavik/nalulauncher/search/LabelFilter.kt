package com.weldavik.nalulauncher.search

object LabelFilter {
    /**
     * Orders match results: results containing index 0 come first, then longer leading runs. The
     * false key sorts before true.
     */
    fun <T> comparator(): Comparator<Pair<T, List<Int>>> {
        return compareBy(
            { !it.second.contains(0) },
            { -longestMatch(it) }
        )
    }

    /**
     * Counts the consecutive run beginning at index 0, because lastI resets to -1 after a gap. For
     * example, [0,1,2,5,6] gives 3 and [1,2] gives 0.
     */
    internal fun <T> longestMatch(pair: Pair<T, List<Int>>) : Int {
        val startI = -1 to 0
        return pair.second.fold(startI) { (lastI, run), i ->
            if (i == lastI + 1) {
                i to run + 1
            } else {
                -1 to run
            }
        }.second
    }

    /**
     * Returns the indices in s matched by each filter in turn, or an empty list if any filter
     * cannot be matched.
     */
    fun check(s: String, filters: List<String>): List<Int> {
        val list = s.withIndex().toList().map {
            IndexedChar(it.index, it.value)
        }
        return checkRecursive(list, filters) { it }
    }

    data class IndexedChar(
        val index: Int,
        val char: Char
    ) {
        fun match(filter: String): Boolean {
            // A filter is a set of alternative characters, compared ignoring case.
            return filter.any { char.equals(it, true)}
        }
    }

    /**
     * @param list list of [IndexedChar], where index of the items should be their index in the source string
     */
    internal fun checkRecursive(
        list: List<IndexedChar>,
        filters: List<String>,
        transform: (List<IndexedChar>) -> List<IndexedChar>
    ): List<Int> {
        // filters must not be empty. Only the first filter may match anywhere; later ones are
        // limited by calculateNextChars.
        if (list.isEmpty()) return emptyList()

        val res = transform(list).asSequence().filter {
                it.match(filters[0])
            }
            .map { (index) ->
                if (filters.size == 1) listOf(index)
                else {
                    checkRecursive(
                        dropUntilIndex(list, index),
                        filters.drop(1),
                        ::calculateNextChars
                    ).prependIfNotEmpty(index)
                }
            }.firstOrNull {
                it.isNotEmpty()
            }
        return res ?: emptyList()
    }

    /**
     * Drops the leading items of the list whose index is not greater than the given index.
     *
     * Example:
     *   Given the following IndexedChars in a list 0 to A, 1 to b, 2 to C, 3 to d, 4 to e, 5 to f
     *   iff the index is 5 then the result would be an empty list
     *   iff the index is 2 then d, e, f should be returned.
     *   iff the index is 0 then b, C, d, e, f should be returned.
     *   iff the index is 4 then the result would be f
     *
     * @param list indexed char sorted in the correct order
     * @param index last index to drop
     */
    internal fun dropUntilIndex(list: List<IndexedChar>, index: Int): List<IndexedChar> {
        return list.dropWhile {
            it.index <= index
        }
    }

    internal fun <T> List<T>.prependIfNotEmpty(t: T): List<T> {
        return when {
            isEmpty() -> emptyList()
            else -> listOf(t) + this
        }
    }

    /**
     * Keeps the first char plus word starts. In "fooBar baz", that is f, B and b.
     */
    internal fun calculateNextChars(list: List<IndexedChar>): List<IndexedChar> {
        val first = listOf(list[0])
        val normal = list
            .drop(1)
            .mapIndexed { index, indexedChar ->
                indexedChar to list[index]
            }.filter { (currentChar, lastChar) ->
                currentChar.char.isUpperCase().and(lastChar.char.isLowerCase()) || (lastChar.char == ' ')
            }
            .map { it.first }
        return first + normal
    }
}
