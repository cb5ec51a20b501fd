/*
 * Animates the search screen's background when a color filter is picked, changed or cleared, using
 * circular reveals centred on the matching chip in the keyboard's color row. animateSelectedColor
 * chooses between collapsing the reveal and expanding it, and coloredBackground builds the tinted
 * drawable each reveal layer shows. The previous color fades out underneath while the new one
 * spreads.
 */
package com.weldavik.nalulauncher.floating

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewAnimationUtils

import com.weldavik.nalulauncher.R
import com.weldavik.nalulauncher.core.apps.AppIconsColorCache
import com.weldavik.nalulauncher.databinding.KeyboardBinding
import com.weldavik.nalulauncher.databinding.SearchBinding
import com.weldavik.ui.setVisibleOrGone

class ColorsAnimationHelper(private val binding: SearchBinding) {
    private val resources: Resources
        get() = binding.root.resources
    /**
     * The search binding must include a keyboard, or this throws on every call.
     */
    private val keyboardBinding: KeyboardBinding get() = binding.keyboard!!
    /**
     * Read once at construction; reveals start or end at half this radius, roughly the size of a
     * chip.
     */
    private val radius = binding.root.resources.getDimension(R.dimen.color_filters_radius)

    fun animateSelectedColor(previousColor: Int?, color: Int?) {
        val colorFilters = keyboardBinding.colors
        // Clearing the color collapses the reveal back into the chip of the color that was
        // selected; every other change reveals the new color outward from its chip.
        val selectedFrame = if (previousColor != null && color == null)
            // A chip's child index is one less than its color's index in
            // AppIconsColorCache.colors, so the color at index 3 maps to child 2.
            colorFilters.getChildAt(AppIconsColorCache.colors.indexOf(previousColor) - 1) else null

        // Center of the given color frame, relative to the search root
        fun revealCenter(view: View): Pair<Int, Int> {
            // The x offset adds the keyboard's left padding to the chip's left edge; the y offset
            // adds the keyboard top and the color row's top.
            return Pair(
                keyboardBinding.root.paddingLeft + view.left + view.width / 2,
                keyboardBinding.root.top + colorFilters.top + view.height / 2)
        }
        if (selectedFrame != null) {
            // The collapse runs from the full root height down to the chip radius.
            revealCenter(selectedFrame).also { (x, y) ->
                ViewAnimationUtils.createCircularReveal(
                    binding.reveal, x, y, binding.root.height.toFloat(), radius / 2)
                    .apply {
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator?) {
                                // Hidden once the collapse ends so the shrunken circle does not
                                // stay on screen.
                                binding.reveal.setVisibleOrGone(false)
                            }
                        })
                    }
                    .start()
            }
        } else {
            // Reached when a color is chosen or changed, so color is non-null here.
            val position = AppIconsColorCache.colors.indexOf(color!!) - 1
            val frame = colorFilters.getChildAt(position)

            revealCenter(frame).also { (x, y) ->
                previousColor?.let {
                    binding.revealOld.setVisibleOrGone(true)
                    binding.revealOld.alpha = 1f
                    binding.revealOld.background = coloredBackground(it)
                    binding.revealOld.animate().alpha(0f)
                }
                binding.reveal.setVisibleOrGone(true)
                binding.reveal.background = coloredBackground(color)
                ViewAnimationUtils.createCircularReveal(
                    binding.reveal, x, y, radius / 2, binding.root.height.toFloat())
                    .start()
            }
        }
    }

    /**
     * mutate keeps the tint off other users of the same drawable resource; SRC_ATOP tints only
     * where the drawable is already drawn.
     */
    private fun coloredBackground(color: Int): Drawable =
        resources.getDrawable(R.drawable.color_search_background_no_alpha).mutate().also {
            it.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
}
