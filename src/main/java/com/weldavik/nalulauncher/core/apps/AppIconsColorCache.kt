/*
 * Reduces an app icon to a short list of palette colors and memoizes it per package and activity.
 * On a cache miss, opaque pixels are counted, each distinct color is folded into the nearest entry
 * of colors, and the non-white buckets are ranked and trimmed. The map is filled only by getColor
 * and is never cleared here.
 */
package com.weldavik.nalulauncher.core.apps

import android.graphics.Bitmap
import android.graphics.Color

import timber.log.Timber

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppIconsColorCache @Inject constructor() {

    /**
     * Keyed by package and activity, so two activities of one package get separate entries; later
     * hits return the stored array itself.
     */
    private val cache = mutableMapOf<String, IntArray>()

    fun getColor(packageName: String, activityName: String, bitmap: Bitmap): IntArray {
        val key = "${packageName}_$activityName"
        return cache[key] ?: run {
            Timber.d("Calculating color for $packageName")
            getDominantColors(bitmap).also {
                cache[key] = it
            }
        }
    }

    private fun getDominantColors(bitmap: Bitmap): IntArray {
        return bitmap.let {
            val w = it.width
            val h = it.height
            val pixels = IntArray(w * h)
            // Pixels are read from a 4-bit-per-channel copy, which merges close shades into fewer
            // distinct keys; the copy is recycled right after reading.
            val imgCopy = it.copy(Bitmap.Config.ARGB_4444, false)
            if (imgCopy != null) {
                imgCopy.getPixels(pixels, 0, w, 0, 0, w, h)
                imgCopy.recycle()

                val dominantColor = mutableMapOf<Int, Int>()
                var totalPixels = 0
                pixels.filter {
                    it != 0 && Color.alpha(it) >= 245//opaque enough
                }.forEach { color ->
                    val count = dominantColor.getOrElse(color, { 0 })
                    dominantColor.put(color, count + 1)
                    totalPixels++
                }

                return dominantColor.let {
                    val shrinkedList = calculateColorsMap(it, totalPixels)
                    // Index 0 is white, so white never appears in the result.
                    val indexed = shrinkedList.mapIndexed { index, i -> Pair(index, i) }.drop(1)
                    val filteredIndexed = mutableListOf<Pair<Int, Int>>()
                    var referenceCount = 0
                    // Buckets are kept, largest first, while each exceeds a third of the previous
                    // kept count. For example, 90, 40, 10 keeps 90 and 40, since 10 is not above
                    // 13. A largest bucket of 0 gives an empty array.
                    for (value in indexed.sortedBy { -it.second }) {
                        if (value.second > (referenceCount / 3)) {
                            filteredIndexed.add(value)
                            referenceCount = value.second
                        } else {
                            break
                        }
                    }

                    filteredIndexed.map {
                        colors[it.first]
                    }.toIntArray()
                }
            } else {
                return intArrayOf()
            }
        }
    }

    private fun calculateColorsMap(map: Map<Int, Int>, pixelCount: Int): IntArray {
        var remainingPixels = pixelCount
        val shrinkedColors = IntArray(colors.size) { 0 }

        map.forEach { px ->
            val (color, count) = px

            // Each pixel color goes to the palette entry with the smallest
            // ColorDifferenceCalculator.calc result.
            val minColor = colors.minBy {
                ColorDifferenceCalculator.calc(color, it)
            }
            val position = colors.indexOf(minColor!!)
            shrinkedColors[position] += count
            if (position != 0) {
                remainingPixels -= count
            }

            val arrayWithohutWhiteAndBlack = shrinkedColors
                    .mapIndexed { index, i -> Pair(index, i) }
                    .filter { it.first != 0 }//Removing white(0)
            val maxIndexed = arrayWithohutWhiteAndBlack.maxBy { it.second }?: Pair(0, 0)
            val maxIndex = maxIndexed.first
            val maxCount = maxIndexed.second

            val secondMaxIndexed = arrayWithohutWhiteAndBlack
                    .filter { it.first != maxIndex }.maxBy { it.second }?: Pair(0, 0)
            val secondMaxCount = secondMaxIndexed.second

            // Returns early once the top non-white bucket leads the second by more than
            // remainingPixels minus the white count. For example, with 100 pixels, a first color
            // adding 60 to yellow leaves 40, and 60 > 40 returns.
            if (maxCount - secondMaxCount > remainingPixels - shrinkedColors[0]) {
                return shrinkedColors
            }
        }

        return shrinkedColors
    }

    private inline fun <T : Comparable<T>> IntArray.minPos(selector: (Int) -> T): Int {
        val e = this.minBy(selector)
        return indexOf(e!!)
    }

    companion object {
        val colors = intArrayOf(Color.WHITE, Color.YELLOW, Color.GREEN, Color.BLUE, Color.RED, Color.BLACK)
    }
}
