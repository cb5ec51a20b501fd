/*
 * Runs one tutorial step of the wizard, driven by the floating icon's touch events. Down, move and
 * up positions are tested against the main icon, call and message layouts and passed to a view
 * model, whose state is bound to the layout. Two streams built from the state pair each state with
 * the one before it: one plays the step-done and check animations, the other fades the text back
 * in. While resumed, the screen also replays a hint animation every three seconds.
 */
package com.weldavik.nalulauncher.wizard

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import com.weldavik.klib.duration
import com.weldavik.klib.onAnimationEnd
import com.weldavik.nalulauncher.databinding.TutorialBinding
import com.weldavik.nalulauncher.floating.FloatingEventListener
import com.weldavik.nalulauncher.floating.OnUpResponse
import com.weldavik.nalulauncher.injection.getComponent
import com.weldavik.ui.contains
import com.weldavik.ui.setVisibleOrGone
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import java.util.concurrent.TimeUnit

@Suppress("unused")
class TutorialFragment : Fragment(), WizardFragment {
    private lateinit var binding: TutorialBinding
    /**
     * The factory ignores the requested class and always builds a TutorialViewModel from the
     * component. The view model is first read in onCreateView.
     */
    private val viewModel: TutorialViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(aClass: Class<T>): T =
                TutorialViewModel(
                    getComponent().floatingItemsLoader,
                    getComponent().floatingViewPosition,
                    getComponent().floatingAnimator,
                    getComponent().naluAnalytics,
                    getComponent().coroutines
                ) as T
        }).get(TutorialViewModel::class.java)
    }
    /**
     * Holds only the subscriptions made in onResume. clear() in onPause disposes them but keeps
     * the container usable for the next resume.
     */
    private val resumeDisposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TutorialBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        viewModel.observe(this) { state ->
            binding.state = state
            // Applies the new state to the views at once instead of waiting for the next frame.
            binding.executePendingBindings()
        }
        // Pairs each state with the previous one and reacts only to changes
        viewModel.stateLiveData.toObservable(this)
            .scan(Pair<TutorialViewState?, TutorialViewState?>(null, null)) { t, o -> Pair(t.second, o) }
            .skip(2)
            .map { Pair(it.first!!, it.second!!) }
            .map { Pair(it.first.changingStep, it.second.changingStep) }
            .filter { it.first != it.second }
            .subscribe { (_, changingStep) ->
                if (changingStep) {
                    // Only the edge where changingStep turns true animates. The shrinking icon
                    // hands over to the check drawable, and the step-done burst runs at the same
                    // time.
                    binding.mainIcon.animate()
                        .scaleX(0F)
                        .setInterpolator(AccelerateInterpolator())
                        .withEndAction {
                            binding.check.apply {
                                setVisibleOrGone(true)
                                alpha = 1F
                            }.drawable.apply {
                                // viewModel.state is read when the check animation ends, not when
                                // the step changed. Below step 2 the check fades after one second.
                                // Otherwise "got it" appears, the wizard is marked ended and the
                                // floating view is hidden.
                                onAnimationEnd {
                                    if (viewModel.state.step < 2) {
                                        binding.check.animate().setStartDelay(1000L).alpha(0F)
                                    } else {
                                        binding.gotIt.animate().setStartDelay(1000L).alpha(1F)
                                        (activity as WizardActivity).wizardEnded = true
                                        getComponent().floatingViewPosition.setVisible(false)
                                    }
                                    // Undoes the shrink so the next step starts with a full-width
                                    // icon.
                                    binding.mainIcon.scaleX = 1F
                                }
                                (this as Animatable).start()
                            }
                        }
                    // Reset to visible, opaque and zero scale. It then grows over 500 ms and fades
                    // out.
                    binding.stepDone.apply {
                        setVisibleOrGone(true)
                        alpha = 1F
                        scaleX = 0F
                        scaleY = 0F
                    }.animate()
                        .scaleX(1F)
                        .scaleY(1F)
                        .duration(500L)
                        .withEndAction { binding.stepDone.animate().alpha(0F) }
                    // Faded back in by the title stream when the next title arrives.
                    binding.text.animate().alpha(0F)
                }
            }
        // scan first emits its (null, null) seed, then (null, first state). skip(2) drops both, so
        // for states A then B the first pair is (A, B) and the !! casts never see null.
        viewModel.stateLiveData.toObservable(this)
            .scan(Pair<TutorialViewState?, TutorialViewState?>(null, null)) { t, o -> Pair(t.second, o) }
            .skip(2)
            .map { Pair(it.first!!, it.second!!) }
            .map { Pair(it.first.title, it.second.title) }
            .filter { it.first != it.second }
            .subscribe {
                binding.text.animate().alpha(1F)
            }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Registered again on every resume and disposed on pause, so events reach the view model
        // only while this screen is resumed.
        resumeDisposable += getComponent().floatingViewPosition.registerEventListener(object : FloatingEventListener {
            override fun onDown(x: Int, y: Int) = viewModel.onFloatingPressed()
            override fun onMove(x: Int, y: Int) = viewModel.onMove(
                binding.mainIcon.contains(x, y),
                binding.callLayout.contains(x, y),
                binding.messageLayout.contains(x, y)
            )

            // Always asks the floating view to go back to its position, whatever was hit.
            override fun onUp(x: Int, y: Int, clicked: Boolean): OnUpResponse {
                viewModel.onUp(
                    binding.mainIcon.contains(x, y),
                    binding.callLayout.contains(x, y),
                    binding.messageLayout.contains(x, y)
                )
                return OnUpResponse.RESET_POSITION
            }
        })
        // Hidden on each resume until the first qualifying tick shows it again.
        binding.animation.setVisibleOrGone(false)
        // Ticks start three seconds after resume. They pass only before step 2, outside a step
        // change and while the icon isn't being dragged. View work moves to the main thread.
        resumeDisposable += Observable.interval(3L, TimeUnit.SECONDS)
            .filter {
                viewModel.state.let { state -> state.step < 2 && !state.changingStep } &&
                    !getComponent().floatingAnimator.dragging
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.animation.apply {
                    setVisibleOrGone(true)
                }
                (binding.animation.drawable as Animatable).start()
            }
    }

    override fun onPause() {
        super.onPause()
        resumeDisposable.clear()
    }

    override fun onTabVisible(): Boolean {
        viewModel.showFinger()
        return false
    }
}
