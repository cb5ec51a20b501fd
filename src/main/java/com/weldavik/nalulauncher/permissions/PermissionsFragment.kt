package com.weldavik.nalulauncher.permissions

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weldavik.nalulauncher.databinding.PermissionsBinding
import com.weldavik.nalulauncher.injection.getComponent
import com.weldavik.nalulauncher.wizard.WizardActivity
import com.weldavik.nalulauncher.wizard.WizardFragment
import com.weldavik.ui.setVisibleOrGone

/**
 * One row each for contacts and calls, recent apps and drawing over apps; a tap asks for what the
 * row stands for. In the wizard, next shows once everything is granted.
 */
class PermissionsFragment : Fragment(), WizardFragment {

    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        // ViewModelProviders returns the stored instance when there is one, so create runs only
        // for the first request.
        ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            // The manager is passed in by hand because PermissionsViewModel has no no-argument
            // constructor.
            override fun <T : ViewModel> create(aClass: Class<T>): T =
                    PermissionsViewModel(this@PermissionsFragment.getComponent().permissionsManager) as T
        }).get(PermissionsViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = PermissionsBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.close.run {
            // The close button shows only outside the wizard.
            setVisibleOrGone(activity !is WizardActivity)
            // Throws if the fragment is no longer attached to an activity.
            setOnClickListener { activity!!.finish() }
        }
        binding.askPermissions.root.setOnClickListener { viewModel.askPermissions() }
        binding.askRecentApps.root.setOnClickListener { viewModel.askRecentApps() }
        binding.askOverlay.root.setOnClickListener { viewModel.askOverlay() }

        viewModel.observe(this) { state ->
            binding.state = state
            binding.executePendingBindings()
            // Next is only ever enabled here; a grant withdrawn later does not disable it again.
            if (state.nextEnabled) {
                (activity as? WizardActivity)?.enableNext(1)
            }
        }
        return binding.root
    }

    /**
     * The grants change outside the app (dialogs, system settings), so they are read again on
     * every return.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    /**
     * Answers from the last refreshed state, which onResume brings up to date.
     */
    override fun onTabVisible() = viewModel.state.nextEnabled
}
