/*
 * Shows an app drawer with a sectioned list of all apps and a four-column grid of favorite apps,
 * both filled from one DrawerViewModel. The view model comes from the injection component through
 * a factory that loads its items on creation. When the host activity shows the drawer, the
 * fragment resets the child search coordinator, reloads items and may open the bottom sheet once
 * the view has laid out. Back presses go to child fragments first, then to the search coordinator.
 */
package com.weldavik.nalulauncher.drawer

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weldavik.nalulauncher.R
import com.weldavik.nalulauncher.databinding.DrawerBinding
import com.weldavik.nalulauncher.floating.AppFloatingItem
import com.weldavik.nalulauncher.floating.FloatingContainer
import com.weldavik.nalulauncher.floating.SelectableFloatingItem
import com.weldavik.nalulauncher.floating.viewholders.FloatingCellNoLabelViewHolder
import com.weldavik.nalulauncher.floating.viewholders.FloatingCellViewHolder
import com.weldavik.nalulauncher.injection.getComponent
import com.weldavik.nalulauncher.search.SearchCoordinatorFragment
import com.weldavik.nalulauncher.util.BackAwareFragment
import com.weldavik.nalulauncher.util.SectionViewHolder
import com.weldavik.nalulauncher.util.MultiItemSectionsAdapter
import com.weldavik.recycle.BaseAdapter
import com.weldavik.ui.navigationBarHeight
import com.weldavik.ui.setBottomMargin

class DrawerFragment : Fragment(), BackAwareFragment {

    private lateinit var binding: DrawerBinding

    /**
     * Built without locking on first access, so it must first be read on one thread;
     * ViewModelProviders keeps the model across configuration changes and calls this factory only
     * when no stored instance exists.
     */
    private val viewModel: DrawerViewModel by lazy(mode = LazyThreadSafetyMode.NONE) {
        ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                val drawerViewModel = this@DrawerFragment.getComponent().drawerViewModel

                // Items are loaded only when a new model is created; a retained model is reloaded
                // by onShow and onBack instead.
                drawerViewModel.reloadItems()
                return drawerViewModel as T
            }
        }).get(DrawerViewModel::class.java)
    }

    /**
     * Looked up on every access; the cast throws if no SearchCoordinatorFragment is attached under
     * that id.
     */
    private val searchCoordinatorFragment
        get(): SearchCoordinatorFragment = childFragmentManager.findFragmentById(R.id.search_coordinator) as SearchCoordinatorFragment

    /**
     * The host activity must implement FloatingContainer or the cast throws; onShow reads binding,
     * so the view must be created before the drawer is first shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (activity as FloatingContainer).setListener(object : FloatingContainer.Listener {

            override fun onShow(openBottomSheet: Boolean) {
                // When the drawer is shown, reset the search coordinator to its initial state
                searchCoordinatorFragment.viewModel.reset()
                viewModel.reloadItems()
                if (openBottomSheet) {
                    binding.root.post {
                        // If a bottomsheet must be opened, we wait for the drawer to show
                        searchCoordinatorFragment.viewModel.openBottomSheet()
                    }
                }
                // Warms the apps finder cache on every show.
                getComponent().appsFinder.preloadCache()
            }

            override fun onStartHiding() {
            }

            override fun onHide() {
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DrawerBinding.inflate(inflater, container, false)

        // This is the background that the slide listener fades against the app list: an offset of
        // 0.25 gives the list alpha 0.25 and the background 0.75.
        binding.background.setBackgroundResource(R.drawable.gradient_background_transparent)

        (childFragmentManager.findFragmentById(R.id.search_coordinator) as SearchCoordinatorFragment).onSlideListener = { offset ->
            binding.recyclerLayout.alpha = offset
            binding.background.alpha = 1 - offset
        }

        // The bottom margin keeps the last row clear of the navigation bar; activity!! throws if
        // the fragment is detached.
        val nbHeight = navigationBarHeight(activity!!)
        binding.allApps.setBottomMargin(nbHeight)

        // Apps are grouped under the uppercase first character of their label, four per row, so
        // "maps" falls under "M".
        val allAppsAdapter = MultiItemSectionsAdapter(
                { parent -> FloatingCellViewHolder(viewModel, parent, searchItem = false) },
                { selectable ->
                    val label = (selectable.item as AppFloatingItem).app.label
                    // An empty label would make substring throw, so such apps go under an empty
                    // section key.
                    if (label.isEmpty()) {
                        ""
                    } else {
                        label.substring(0, 1).toUpperCase()
                    }
                },
                { parent -> SectionViewHolder(parent, isDark = true) },
                itemsPerRow = 4
        )
        binding.allApps.layoutManager = LinearLayoutManager(activity)
        binding.allApps.adapter = allAppsAdapter

        val favoriteAdapter = BaseAdapter<SelectableFloatingItem>(
                defaultFactory = { parent -> FloatingCellNoLabelViewHolder(viewModel, parent) }
        )
        // Four columns match the four items per row in the all-apps list.
        binding.favoriteApps.layoutManager = GridLayoutManager(activity, 4)
        binding.favoriteApps.adapter = favoriteAdapter

        // Observes with this view's lifecycle, so a view made again does not leave the old
        // observer updating the old view.
        viewModel.observe(this) {
            allAppsAdapter.replaceItems(it.items)
            favoriteAdapter.replaceItems(it.favoriteApps, skipIfSame = true)
            // Applies the binding changes now instead of waiting for the next frame.
            binding.executePendingBindings()
        }

        return binding.root
    }

    /**
     * Returns true when a child fragment or the search coordinator consumed the back press; false
     * leaves it to the activity. Items are reloaded only when the search coordinator consumed it.
     */
    override fun onBack(): Boolean {
        return (BackAwareFragment.manageBack(this) { false } ||
                if (searchCoordinatorFragment.viewModel.onBack()) {
                    viewModel.reloadItems()
                    true
                } else {
                    false
                })
    }
}
