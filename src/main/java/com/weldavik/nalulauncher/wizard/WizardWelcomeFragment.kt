/*
 * Shows the wizard's welcome page: its start button begins the wizard through
 * WizardActivity.startWizard, and after a one-second delay the logo appears and its animated
 * drawable starts.
 */
package com.weldavik.nalulauncher.wizard

import android.os.Bundle
import android.graphics.drawable.Animatable
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weldavik.nalulauncher.databinding.WizardWelcomeBinding
import com.weldavik.ui.setVisibleOrGone
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class WizardWelcomeFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            WizardWelcomeBinding.inflate(inflater, container, false).apply {
                // The cast requires the host activity to be WizardActivity.
                start.setOnClickListener {
                    (activity as WizardActivity).startWizard()
                }
                // Fires once on the main thread after one second; returns early if the fragment no
                // longer has an activity.
                Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
                    activity ?: return@subscribe
                    logo.setVisibleOrGone(true)
                    (logo.drawable as Animatable).start()
                }
            }.root

}
