/*
 * Shows the screen for picking four favourite apps, either on its own or as a wizard step. One
 * view-model state stream drives two lists. The first is a vertical, letter-sectioned list of all
 * apps whose cells call selectApp. The second is a horizontal strip of selected apps and
 * placeholders that can be reordered by dragging, which calls swap on the view model. With exactly
 * four selected, the wizard's next step is enabled and onTabVisible reports true, and the diff
 * subscription is released in onDestroy.
 */
package com.weldavik.nalulauncher.chooseapps

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weldavik.klib.screenWidth
import com.weldavik.klib.setPaddingBottomRes
import com.weldavik.nalulauncher.R
import com.weldavik.nalulauncher.core.apps.InstalledApp
import com.weldavik.nalulauncher.databinding.ChooseItemsBinding
import com.weldavik.nalulauncher.injection.getComponent
import com.weldavik.nalulauncher.util.SectionViewHolder
import com.weldavik.nalulauncher.util.MultiItemSectionsAdapter
import com.weldavik.nalulauncher.wizard.WizardActivity
import com.weldavik.nalulauncher.wizard.WizardFragment
import com.weldavik.recycle.BaseAdapter
import com.weldavik.ui.setVisibleOrGone
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

class ChooseAppsFragment : Fragment(), WizardFragment {

    /**
     * Built on first use without locking. The factory returns the injected component's
     * chooseAppsViewModel cast to the requested type, and ViewModelProviders keeps that instance
     * for this fragment.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                return this@ChooseAppsFragment.getComponent().chooseAppsViewModel as T
            }
        }).get(ChooseAppsViewModel::class.java)
    }

    private val disposable = CompositeDisposable()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val binding = ChooseItemsBinding.inflate(inflater, container, false)

        binding.title.setText(R.string.choose_your_favorite_apps)
        binding.search.setHint(R.string.search_app)
        binding.headerBackground.setBackgroundColor(resources.getColor(R.color.apps_background))
        binding.close.run {
            // The close button shows only outside the wizard, and tapping it finishes the hosting
            // activity.
            setVisibleOrGone(activity !is WizardActivity)
            setOnClickListener { activity!!.finish() }
        }

        // Apps are grouped by the upper-cased first letter of their label, so "maps" falls under
        // "M", and an app with an empty label goes into the "" section.
        val adapter = MultiItemSectionsAdapter<SelectableApp>(defaultFactory = { parent -> AppViewHolder(parent, viewModel) },
                sectionCalculator = { installedApp ->
                    val label = installedApp.item.label
                    if (label.isEmpty()) {
                        ""
                    } else {
                        label.substring(0, 1).toUpperCase()
                    }
                },
                sectionsFactory = { SectionViewHolder(it) })

        val selectedAdapter = BaseAdapter<InstalledApp>(defaultFactory = {
            parent -> SelectedAppViewHolder(parent, viewModel)
        })

        // Selected items are matched by packageName, and the returned subscription is kept so
        // onDestroy can dispose it.
        disposable += selectedAdapter.initDiffUtil({ it.packageName }, { _, _ -> "" })

        binding.recycler.run {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(activity)

            if (activity is WizardActivity) {
                // Keep the last items clear of the wizard's bottom bar
                setPaddingBottomRes(R.dimen.wizard_bottom_height)
                // Lets rows scroll through the padded area instead of being clipped at its edge.
                clipToPadding = false
            }
        }

        binding.chosen.run {
            setAdapter(selectedAdapter)
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            val width = screenWidth
            val appWidth = resources.getDimensionPixelSize(R.dimen.selected_cell_width)
            // Centres a row of four cells: on a 1080 px screen with 200 px cells, (1080 - 800) / 2
            // gives 140 px on each side.
            val padding = (width - (appWidth * 4)) / 2
            setPadding(padding, 0, padding, 0)
        }

        binding.viewModel = viewModel

        // Each emission rebinds the loading flag and replaces both lists. enableNext(2) is called
        // on every emission that has four selections, not just the first.
        viewModel.observe(this, { state ->
            binding.loading = state.loading
            adapter.replaceItems(state.apps)
            selectedAdapter.replaceItems(state.selectedWithPlaceholders)
            if (state.selectedIds.size == 4) {
                (activity as? WizardActivity)?.enableNext(2)
            }
        })

        // Loaded apps reach the lists through the observer registered above.
        viewModel.loadApps()

        ItemTouchHelper(object : ItemTouchHelper.Callback() {

            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
                    if (selectedAdapter.get(viewHolder.adapterPosition).isPlaceholder) {
                        0
                    } else {
                        makeMovementFlags(ItemTouchHelper.START or ItemTouchHelper.END, 0)
                    }

            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                // Every drag step swaps the two adapter positions in the view model. Returning
                // true tells ItemTouchHelper the move was accepted.
                viewModel.swap(viewHolder.adapterPosition, target.adapterPosition)
                return true
            }

            // Left empty because the swipe flags are 0.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

        }).attachToRecyclerView(binding.chosen)

        return binding.root
    }

    /**
     * Reads the view model's current state and is true only when exactly four apps are selected.
     */
    override fun onTabVisible() = viewModel.state.selectedIds.size == 4

    override fun onDestroy() {
        super.onDestroy()
        // Releases the subscription created in onCreateView.
        disposable.dispose()
    }
}
