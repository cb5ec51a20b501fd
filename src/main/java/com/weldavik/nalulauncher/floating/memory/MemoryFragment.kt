/*
 * Shows a memory-cleaning panel that grows out of a memory bar. On creation it records the
 * available memory and starts freeing memory on an IO thread. After the first layout, it animates
 * the views from the bar's shape and position, given by `MemoryFragmentParams`, into the full
 * panel. When the root's slide-in ends, it reads memory again, logs and shows the megabytes gained
 * and moves the free indicator. Close or back shows the memory bar again in the target
 * `FloatingFragment` and removes this fragment.
 */
package com.weldavik.nalulauncher.floating.memory

import android.graphics.drawable.Animatable
import android.os.Bundle
import android.support.graphics.drawable.AnimatedVectorDrawableCompat
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.weldavik.klib.duration
import com.weldavik.klib.onAnimationEnd
import com.weldavik.launcher.FragmentCreator
import com.weldavik.launcher.getParam
import com.weldavik.logs.LogConsumer
import com.weldavik.nalulauncher.R
import com.weldavik.nalulauncher.databinding.MemoryBinding
import com.weldavik.nalulauncher.floating.FloatingFragment
import com.weldavik.nalulauncher.injection.getComponent
import com.weldavik.nalulauncher.util.BackAwareFragment
import com.weldavik.ui.setVisibleOrGone
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.text.DecimalFormat

class MemoryFragment : Fragment(), BackAwareFragment {
  private lateinit var binding: MemoryBinding
  /**
   * Resolved through `getComponent()` on first use, which is in `onCreateView`.
   */
  val memoryManager by lazy { getComponent().memoryManager }
  companion object {
    val factory = FragmentCreator<MemoryFragmentParams, MemoryFragment> { MemoryFragment() }
    /**
     * Length passed to every entry animation below.
     */
    private const val duration = 200L
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = MemoryBinding.inflate(inflater, container, false)

    // Baseline read before `freeMemory` is subscribed; the end action subtracts it to get the
    // megabytes cleaned.
    val availableMemory = memoryManager.getAvailableMemoryMb()
    // Rounds to at most one decimal, e.g. 3.74 becomes "3.7" and 4.0 becomes "4".
    binding.totalMemory = DecimalFormat("#.#").format(memoryManager.getTotalMemoryGb())

    // `activity!!` throws if the fragment is not attached.
    binding.icon.setImageDrawable(AnimatedVectorDrawableCompat.create(activity!!, R.drawable.clean_memory))
    binding.check.setImageDrawable(AnimatedVectorDrawableCompat.create(activity!!, R.drawable.check_animation_green))

    // The scale and translation math needs measured sizes, so it waits for a layout pass; the
    // listener removes itself at the end so it runs only once.
    binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
      override fun onGlobalLayout() {
        val params = factory.getParam(this@MemoryFragment)
        val memorybarHeight = resources.getDimensionPixelSize(R.dimen.memory_bar_height)
        val memoryBarMargin = resources.getDimensionPixelSize(R.dimen.memory_bar_margin)
        val memoryIconSize = resources.getDimensionPixelSize(R.dimen.memory_icon_size)
        val memoryIconSizeBig = resources.getDimensionPixelSize(R.dimen.memory_icon_size_big)

        binding.background.apply {
          // Starts squeezed to the bar's proportions, e.g. a 48 px bar over a 480 px wide root
          // gives `scaleX` 0.1.
          scaleX = memorybarHeight.toFloat() / binding.root.width
          scaleY = (binding.background.width - 2 * memoryBarMargin).toFloat() / binding.background.height

          animate()
                  .scaleX(1f)
                  .scaleY(1f)
                  .duration(duration)
        }

        binding.free.apply {
          // Same rule as `calculateTranslationY`, using the percent passed in, e.g. 30 with a 1000
          // px root gives -300.
          translationY = calculateTranslationY(params.percent)
        }

        binding.main.apply {
          animate()
                  .rotation(0f)
                  .duration(duration)
        }

        binding.icon.apply {
          // Starts turned a quarter turn and at the small icon size, e.g. 24/48 gives scale 0.5.
          rotation = -90f
          scaleX = memoryIconSize.toFloat() / memoryIconSizeBig
          scaleY = memoryIconSize.toFloat() / memoryIconSizeBig
          // Start the icon where the big icon sits in the bar, then animate it into place
          translationY = (binding.root.height - binding.root.width).toFloat() / 2 +
                  memoryBarMargin -
                  memoryIconSizeBig / 2 +
                  memoryIconSize / 2 -
                  resources.getDimensionPixelSize(R.dimen.memory_icon_margin_big) +
                  resources.getDimensionPixelSize(R.dimen.memory_icon_margin)

          animate()
                  .translationY(0f)
                  .rotation(0f)
                  .scaleX(1f)
                  .scaleY(1f)
                  .duration(duration)
        }

        binding.root.apply {
          // Puts the root's vertical center on the bar's center, e.g. height 1000, `startY` 300,
          // bar 48 gives -500 + 300 + 24 = -176; `memorybarHeight / 2` is integer division.
          translationY = -height.toFloat() / 2 + params.startY + memorybarHeight / 2
          animate()
                  .translationY(0f)
                  .duration(duration)
                  .withEndAction({
                    // The fragment may be detached by the time the slide-in ends.
                    if (activity == null) return@withEndAction

                    val percent = memoryManager.getAvailableMemoryPercent()
                    // Can be zero or negative; the displayed value is clamped to at least 1, but
                    // the logged value is not.
                    val memoryCleaned = memoryManager.getAvailableMemoryMb() - availableMemory
                    getComponent().naluAnalytics.logMemoryCleaned(
                            memoryCleaned,
                            (memoryManager.getTotalMemoryGb() * 1024).toInt())
                    binding.cleanMemory = Math.max(1, memoryCleaned)
                    // Moves by the non-available share, e.g. 35% available moves up 65% of the
                    // root height.
                    binding.free.animate().translationY(calculateTranslationY(100 - percent))
                    binding.memoryLayout.apply {
                      setVisibleOrGone(true)
                      // Made visible while fully transparent, so it fades in instead of popping.
                      alpha = 0f
                      animate().alpha(1f)
                    }
                  })
        }

        // After the vector animation ends, the icon collapses horizontally and the check animation
        // plays. This is registered before `start()` below.
        binding.icon.drawable.onAnimationEnd { binding.icon.post {
          if (activity == null) return@post

          binding.icon.animate().scaleX(0f).withEndAction {
            binding.check.apply {
              setVisibleOrGone(true)
              (drawable as Animatable).start()
            }
          }
        } }
        (binding.icon.drawable as Animatable).start()

        // Without removal, every later layout pass would reset and restart the entry animation.
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
      }
    })

    binding.close.setOnClickListener { onBack() }

    // The emitted percent is discarded and errors go to `LogConsumer`; the end action reads memory
    // on its own.
    val freeCall = memoryManager.freeMemory()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    freeCall.subscribe(Consumer<Int> { }, LogConsumer)

    return binding.root
  }

  /**
   * Requires the target fragment to be a `FloatingFragment`, otherwise the cast throws;
   * `commitNow` removes it synchronously and the method always returns true.
   */
  override fun onBack(): Boolean {
    (targetFragment as FloatingFragment).setMemoryVisible(true)
    fragmentManager!!.beginTransaction()
            .remove(this)
            .commitNow()
    return true
  }

  /**
   * Negative values move upward by that share of the root height, e.g. 45 with an 800 px root
   * gives -360f.
   */
  fun calculateTranslationY(percent: Int): Float {
    return -percent * binding.root.height / 100f
  }
}
