/*
 * Shows a call/message overlay over a contact cell in the floating window's list and reports
 * whether a point falls on either button. initBinding must run first because the binding, view
 * model and caches are lateinit. Each position's overlay binding is inflated once and cached, and
 * its button bounds are measured after the first layout. show swaps which overlay is visible,
 * animate scales the buttons of the current one, and the two hit tests read the cached bounds.
 */
package com.weldavik.nalulauncher.floating

import android.databinding.DataBindingUtil
import android.graphics.Rect
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.weldavik.nalulauncher.R
import com.weldavik.nalulauncher.databinding.FloatingCellBinding
import com.weldavik.nalulauncher.databinding.FloatingContactOverlayBinding
import com.weldavik.nalulauncher.databinding.FloatingWindowBinding
import com.weldavik.ui.getLocationInWindow
import com.weldavik.ui.getLocationOnScreenRect
import com.weldavik.ui.setVisibleOrGone

class ContactOverlayHelper(private val fragment: Fragment) {
    /**
     * Resolved on first use and read only from the UI thread, so the lazy skips locking.
     */
    private val overlayTop: Int by lazy(LazyThreadSafetyMode.NONE) {
        fragment.resources.getDimensionPixelSize(R.dimen.contact_overlay_top)
    }
    private val overlayLeft: Int by lazy(LazyThreadSafetyMode.NONE) {
        fragment.resources.getDimensionPixelSize(R.dimen.contact_overlay_left)
    }
    private lateinit var binding: FloatingWindowBinding
    private lateinit var viewModel: FloatingViewModel
    /**
     * Screen-coordinate bounds per position, null until measured after the first show.
     */
    private lateinit var overlayCallRects: Array<Rect?>
    private lateinit var overlayMessageRects: Array<Rect?>
    private lateinit var overlayBindings: Array<FloatingContactOverlayBinding?>
    /**
     * -1 means no overlay is currently shown.
     */
    private var currentPosition = -1

    /**
     * Positions out of range or not yet measured count as a miss.
     */
    fun isOverMessage(position: Int, x: Int, y: Int) =
            overlayMessageRects.getOrNull(position)?.contains(x, y) ?: false

    fun isOverCall(position: Int, x: Int, y: Int) =
            overlayCallRects.getOrNull(position)?.contains(x, y) ?: false

    /**
     * Positions must stay within 0 to 3, because getOrInflateBinding indexes these arrays
     * directly.
     */
    fun initBinding(binding: FloatingWindowBinding, viewModel: FloatingViewModel) {
        this.binding = binding
        this.viewModel = viewModel
        overlayCallRects = arrayOfNulls(4)
        overlayMessageRects = arrayOfNulls(4)
        overlayBindings = arrayOfNulls<FloatingContactOverlayBinding>(4)
    }

    /**
     * Either position may be -1, meaning no overlay to hide or none to show.
     */
    fun show(oldPosition: Int, newPosition: Int, hide: () -> Unit) {
        if (oldPosition != -1) overlayBindings[oldPosition]?.hideOverlay()
        currentPosition = newPosition
        if (newPosition != -1) {
            getOrInflateBinding(newPosition).apply {
                root.setOnTouchListener { _, _ ->
                    hide()
                    // Returning false leaves the touch unconsumed, so it still reaches the views
                    // below after hide runs.
                    false
                }
                callIcon = viewModel.state.callIcon(newPosition)
                messageIcon = viewModel.state.messageIcon(newPosition)

                if (overlayCallRects.getOrNull(newPosition) == null) {
                    // The cell must currently be laid out in the recycler, or the non-null
                    // assertions throw.
                    val floatingCellBinding = DataBindingUtil.getBinding<
                                FloatingCellBinding>(binding.recycler
                            .findViewHolderForAdapterPosition(newPosition)!!.itemView)!!
                    val (overlayX, overlayY) = floatingCellBinding.icon.getLocationInWindow();
                    val (_, rootY) = binding.root.getLocationInWindow()
                    // With the icon at window x 300 and overlayLeft 40, the left padding is 260;
                    // with icon y 500, root y 100 and overlayTop 60, the top padding is 340.
                    val left = overlayX - overlayLeft
                    val top = overlayY - rootY - overlayTop
                    root.setPadding(left, top, 0, 0)

                    // Posted so the bounds are read after the new padding has been laid out.
                    binding.root.post {
                        overlayCallRects[newPosition] = contactOverlayCall.getLocationOnScreenRect()
                        overlayMessageRects[newPosition] =
                                contactOverlayMessage.getLocationOnScreenRect()
                    }
                } else {
                    // An earlier animate call may have left the buttons scaled.
                    contactOverlayCall.scaleX = 1f
                    contactOverlayCall.scaleY = 1f
                    contactOverlayMessage.scaleX = 1f
                    contactOverlayMessage.scaleY = 1f
                }
                root.setVisibleOrGone(true)
                root.alpha = 0f
                root.animate().alpha(1f)
            }
        }
    }

    private fun FloatingContactOverlayBinding.hideOverlay() {
        // Visibility and the touch listener change only after the fade completes.
        root.animate().alpha(0f).withEndAction {
            root.visibility = View.GONE
            root.setOnTouchListener(null)
        }
    }

    fun animate(callSelected: Boolean, messageSelected: Boolean) {
        // If both are selected, the call button takes precedence.
        when {
            !callSelected && !messageSelected -> scaleContactOverlay(1f, 1f)
            // The selected button grows to 1.2 while the other shrinks to 0.8.
            callSelected -> scaleContactOverlay(1.2f, 0.8f)
            messageSelected -> scaleContactOverlay(0.8f, 1.2f)
        }
    }

    private fun scaleContactOverlay(scaleCall: Float, scaleMessage: Float) {
        if (currentPosition != -1) {
            // Does nothing if the current overlay was never inflated.
            overlayBindings[currentPosition]?.also {
                it.contactOverlayCall.animate()
                        .scaleX(scaleCall)
                        .scaleY(scaleCall)
                it.contactOverlayMessage.animate()
                        .scaleX(scaleMessage)
                        .scaleY(scaleMessage)
            }
        }
    }

    private fun getOrInflateBinding(position: Int): FloatingContactOverlayBinding {
        var overlayBinding = overlayBindings[position]
        if (overlayBinding == null) {
            // The overlay is inflated without attaching, then added to the window root so that it
            // fills it.
            overlayBinding = FloatingContactOverlayBinding.inflate(
                        LayoutInflater.from(binding.root.context), binding.root as ViewGroup, false)
                    .also {
                        overlayBindings[position] = it
                        (binding.root as ViewGroup).addView(
                            it.root, ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT))
                        it.viewModel = viewModel
                    }
        }
        return overlayBinding
    }
}
