/*
 * Runs a three-step drag tutorial, with step counting 0, 1 and 2, over a single TutorialViewState.
 * On creation it loads a demo app and contact in the background and stores them in state. Touches
 * reach it as onFloatingPressed, then onMove calls, then onUp. A drop on the right target in step
 * 0 or step 1 advances the step at once and, one second later, sets the next title and logs the
 * step. In step 2, holding a press for two seconds finishes the tutorial or moves the wizard on.
 */
package com.weldavik.nalulauncher.wizard

import com.weldavik.logs.LogConsumer
import com.weldavik.nalulauncher.NaluViewModel
import com.weldavik.nalulauncher.R
import com.weldavik.nalulauncher.core.FavoriteContact
import com.weldavik.nalulauncher.floating.FavoriteContactFloatingItem
import com.weldavik.nalulauncher.floating.FloatingAnimator
import com.weldavik.nalulauncher.floating.FloatingItem
import com.weldavik.nalulauncher.floating.FloatingItemsLoader
import com.weldavik.nalulauncher.floating.FloatingViewPosition
import com.weldavik.nalulauncher.floating.OnDownResponse
import com.weldavik.nalulauncher.injection.NaluAnalytics
import com.weldavik.nalulauncher.util.Coroutines

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class TutorialViewModel(
    private val floatingItemsLoader: FloatingItemsLoader,
    private val floatingViewPosition: FloatingViewPosition,
    private val floatingAnimator: FloatingAnimator,
    private val naluAnalytics: NaluAnalytics,
    private val coroutines: Coroutines
) : NaluViewModel<TutorialViewState>(TutorialViewState()) {

    /**
     * Set on every press and disposed on release, so only a hold of two seconds or longer lets the
     * close timer fire.
     */
    private var closeActivityDisposable: Disposable? = null

    init {

        // Loading runs inside the coroutines scope that onCleared cancels, and app and contact
        // stay null until it completes.
        coroutines {
            // Demo app: first favorite, else most recent, else any installed app
            val app =
                floatingItemsLoader.loadFavoriteApps()
                    .takeIf(List<FloatingItem>::isNotEmpty)
                    ?: floatingItemsLoader.loadRecentApps(1)
                        .takeIf(List<FloatingItem>::isNotEmpty)
                    ?: floatingItemsLoader.loadAllApps(1)

            // With no favorite contacts, a placeholder contact is used, so step 1 still has an
            // item to drag.
            val contact =
                floatingItemsLoader.loadFavoriteContacts()
                    .firstOrNull()
                    ?: FavoriteContactFloatingItem(FavoriteContact(-1, "", null, null))

            // loadAllApps(1) can also be empty, and app is then null.
            updateState { copy(app = app.firstOrNull(), contact = contact) }
        }
    }

    fun showFinger() {
        updateState { copy(fingerVisible = true) }
        floatingViewPosition.setVisible(true)
    }

    private fun draggedToIcon() {
        floatingAnimator.stopDragging()

        // The step rises now while changingStep stays true, so TutorialViewState.item keeps
        // showing the old item until goToNextStep clears the flag.
        updateState { copy(step = step + 1, changingStep = true, overlayVisible = false, overMainIcon = false) }

        Single.timer(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                goToNextStep()
            }, LogConsumer)
    }

    private fun goToNextStep() {
        updateState {
            // The step was already raised, so the first drop reaches here with step 1 and gets
            // tutorial_2, and the second with step 2 and gets tutorial_3.
            copy(
                title = if (step == 1) R.string.tutorial_2 else R.string.tutorial_3,
                changingStep = false,
                overlayVisible = false,
                overMainIcon = false
            )
        }

        uiActions {
            if (it is WizardActivity) {
                // Logged only inside the wizard: the first drop logs 4 + 1 = 5, the second 6.
                naluAnalytics.logStep(4 + state.step, true)
            }
        }
    }

    fun onFloatingPressed(): OnDownResponse {
        // The step is checked again when the timer fires, so a timer started before step 2 closes
        // nothing.
        closeActivityDisposable = Observable.timer(2, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

                if (state.step == 2) {
                    uiActions {
                        when {
                            it is WizardActivity -> it.showNextPageOrFinish()
                            else -> it.finish()
                        }
                    }
                }
            })

        // The answer uses the step at press time, not at the time the timer fires.
        return if (state.step == 2) OnDownResponse.OPEN_ACTIVITY else OnDownResponse.NO_ACTION
    }

    fun onMove(overMainIcon: Boolean, overCall: Boolean, overMessage: Boolean) {
        when {
            // Step 0 never shows the overlay and only records whether the finger is over the main
            // icon.
            state.step == 0 -> updateState { copy(overlayVisible = false, overMainIcon = overMainIcon) }
            state.step == 1 -> updateState {
                // Call takes precedence: over call alone gives call OVER and message OVER_OTHER,
                // and over both marks both OVER. Steps 2 and later leave the state unchanged.
                copy(overlayVisible = overMainIcon || overCall || overMessage,
                    overMainIcon = overMainIcon || overCall || overMessage,
                    callStatus = if (overCall) OverlayStatus.OVER else if (overMessage) OverlayStatus.OVER_OTHER else OverlayStatus.NORMAL,
                    messageStatus = if (overMessage) OverlayStatus.OVER else if (overCall) OverlayStatus.OVER_OTHER else OverlayStatus.NORMAL)
            }
        }
    }

    fun onUp(overMainIcon: Boolean, overCall: Boolean, overMessage: Boolean) {
        // A release within two seconds cancels the pending close.
        closeActivityDisposable?.dispose()

        when {
            // Only the target for the current step advances, and every other release just hides
            // the overlay.
            state.step == 0 && overMainIcon -> draggedToIcon()
            state.step == 1 && (overCall || overMessage) -> draggedToIcon()

            else -> updateState { copy(overlayVisible = false, overMainIcon = false) }
        }
    }

    override fun onCleared() {
        super.onCleared()

        coroutines.cancel()
    }

    /**
     * In the wizard this ends it as the last page does, so it is recorded as shown.
     */
    fun finish() {
        // Outside the wizard it closes the hosting screen.
        uiActions { if (it is WizardActivity) it.showNextPageOrFinish() else it.finish() }
    }
}
