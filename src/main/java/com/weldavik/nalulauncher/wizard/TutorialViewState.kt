/*
 * Holds an immutable snapshot of the tutorial screen, where step and changingStep together choose
 * which item is dragged and whether the animation runs. The call and message icons are read from
 * the contact's actions.
 */
package com.weldavik.nalulauncher.wizard

import com.weldavik.nalulauncher.R
import com.weldavik.nalulauncher.floating.FavoriteContactFloatingItem
import com.weldavik.nalulauncher.floating.FloatingItem

data class TutorialViewState(
    val title: Int = R.string.tutorial_1,
    val step: Int = 0,
    val fingerVisible: Boolean = false,
    val app: FloatingItem? = null,
    val contact: FavoriteContactFloatingItem? = null,
    val changingStep: Boolean = false,
    val overlayVisible: Boolean = false,
    val overMainIcon: Boolean = false,
    val callStatus: OverlayStatus = OverlayStatus.FIRST_OPEN,
    val messageStatus: OverlayStatus = OverlayStatus.FIRST_OPEN
) {

    val item: FloatingItem?
        get() = when {
            // During a change the previous step's item stays, for example step 1 with changingStep
            // shows the app. Once step 2 settles, there is no item.
            step == 0 || (step == 1 && changingStep) -> app
            step == 1 || (step == 2 && changingStep) -> contact
            else -> null
        }

    val animationVisible
        get() = step < 2 && !changingStep

    val callIcon: Int?
        get() = contact?.contact?.callAction?.type?.icon

    val messageIcon: Int?
        get() = contact?.contact?.messageAction?.type?.icon
}
