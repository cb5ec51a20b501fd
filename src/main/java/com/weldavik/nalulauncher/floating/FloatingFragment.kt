/*
 * Runs the floating window: a search coordinator child fragment, a recycler of items fed by
 * FloatingViewModel, a memory gauge and a contact overlay. The hosting activity must implement
 * FloatingContainer and drives it through onShow, onStartHiding and onHide. onShow resets state
 * and starts the per-second memory polling and the touch tracking into disposable, and onHide
 * clears them. onShow reads binding, so it needs onCreateView to have run first. Subscriptions to
 * state changes made in onCreateView go into viewDisposable and end in onDestroyView.
 */
package com.weldavik.nalulauncher.floating

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weldavik.launcher.invoke
import com.weldavik.logs.LogConsumer
import com.weldavik.nalulauncher.BuildConfig
import com.weldavik.nalulauncher.R
import com.weldavik.nalulauncher.databinding.FloatingWindowBinding
import com.weldavik.nalulauncher.floating.memory.MemoryFragment
import com.weldavik.nalulauncher.floating.memory.MemoryFragmentParams
import com.weldavik.nalulauncher.floating.viewholders.FloatingCellNoLabelViewHolder
import com.weldavik.nalulauncher.floating.viewholders.FloatingCellViewHolder
import com.weldavik.nalulauncher.injection.getComponent
import com.weldavik.nalulauncher.search.SearchCoordinatorFragment
import com.weldavik.nalulauncher.util.BackAwareFragment
import com.weldavik.recycle.BaseAdapter
import com.weldavik.ui.contains
import com.weldavik.ui.findItemAt
import com.weldavik.ui.navigationBarHeight
import com.weldavik.ui.setBottomMargin
import com.weldavik.ui.setVisibleOrGone
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class FloatingFragment : Fragment(), BackAwareFragment {

    /**
     * The factory ignores modelClass and returns the component's instance, and ViewModelProviders
     * keeps that instance for this fragment. NONE skips locking, so first access should come from
     * one thread.
     */
    internal val viewModel: FloatingViewModel by lazy(mode = LazyThreadSafetyMode.NONE) {
        ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return getComponent().floatingViewModel as T
            }
        }).get(FloatingViewModel::class.java)
    }
    /**
     * Holds subscriptions for one shown period only: onShow adds to it and onHide clears it.
     */
    internal val disposable = CompositeDisposable()
    /**
     * Holds subscriptions tied to the current view, cleared in onDestroyView.
     */
    private val viewDisposable = CompositeDisposable()
    internal val contactOverlayHelper = ContactOverlayHelper(this)
    internal lateinit var binding: FloatingWindowBinding

    /**
     * Looked up on every access, and it throws if the container holds no
     * SearchCoordinatorFragment.
     */
    internal val searchCoordinatorFragment: SearchCoordinatorFragment
        get() = childFragmentManager.findFragmentById(R.id.search_coordinator) as SearchCoordinatorFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as FloatingContainer).setListener(object : FloatingContainer.Listener {
            override fun onShow(openSearch: Boolean) {
                // A memory fragment left from the previous show is removed, and the widgets hidden
                // by the memory click handler are shown again.
                val memoryFragment = fragmentManager!!.findFragmentByTag("memory")
                if (memoryFragment != null) {
                    fragmentManager!!.beginTransaction().remove(memoryFragment).commitNow()
                    setMemoryVisible(true)
                }
                searchCoordinatorFragment.viewModel.reset()
                viewModel.resetAndReloadItems()
                viewModel.weatherViewModel.setVisible(true)
                if (openSearch) {
                    // Posted to the view's queue so the sheet opens in a later main-thread message
                    // rather than inline.
                    binding.root.post { searchCoordinatorFragment.viewModel.openBottomSheet() }
                }
                // Polls right away, then each second. Available percent becomes used percent, so
                // 30 available binds usedMemory 70. distinctUntilChanged skips rebinding when the
                // value repeats; the read runs on io and the write on the main thread.
                val memoryPolling = Observable.interval(0, 1, TimeUnit.SECONDS)
                        .map { getComponent().memoryManager.getAvailableMemoryPercent() }
                        .distinctUntilChanged()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ binding.usedMemory = 100 - it }, LogConsumer)
                // Both subscriptions go into disposable so onHide stops them, and each onShow
                // starts fresh ones.
                disposable.plusAssign(memoryPolling)
                disposable.plusAssign(subscribeToMotionEvents())
                getComponent().appsFinder.preloadCache()
            }

            override fun onHide() {
                viewModel.weatherViewModel.setVisible(false)
                // clear rather than dispose keeps the composite usable for the next onShow.
                disposable.clear()
                viewModel.hideExpandedContact()
            }

            override fun onStartHiding() {
                viewModel.hideExpandedContact()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        viewModel.reloadWeather()
    }

    internal fun subscribeToMotionEvents(): Disposable {
        return getComponent().floatingViewPosition.registerEventListener(object :
            FloatingEventListener {
            override fun onDown(x: Int, y: Int): OnDownResponse {
                // Every press asks for the activity to open.
                return OnDownResponse.OPEN_ACTIVITY
            }

            override fun onMove(x: Int, y: Int) {
                val recycler = binding.recycler
                // Hit-tests the touch point against the recycler to find the item position under
                // the finger.
                val itemPosition = recycler.findItemAt(x, y)
                viewModel.onMove(
                    itemPosition,
                    contactOverlayHelper.isOverCall(viewModel.state.expandedContactPosition, x, y),
                    contactOverlayHelper.isOverMessage(
                        viewModel.state.expandedContactPosition,
                        x,
                        y
                    ),
                    searchCoordinatorFragment.binding.searchButton.contains(x, y)
                )
            }

            // If the gesture already opened the activity, the view model is left alone; otherwise
            // it handles the release and the position is reset.
            override fun onUp(x: Int, y: Int, activityOpened: Boolean) =
                if (activityOpened) {
                    OnUpResponse.OPENED_ACTIVITY
                } else {
                    viewModel.onActionUp()
                    OnUpResponse.RESET_POSITION
                }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FloatingWindowBinding.inflate(inflater, container, false)
        binding.background.setBackgroundResource(R.drawable.gradient_background_transparent)
        binding.weather!!.setTextColor(resources.getColor(R.color.weather_text_color_dark))
        val searchFragment =
            childFragmentManager.findFragmentById(R.id.search_coordinator) as SearchCoordinatorFragment
        // The slide offset is used directly as alpha for weather, memory and list, so they fade
        // together with the sheet.
        searchFragment.onSlideListener = { slideOffset ->
            binding.weather!!.root.alpha = slideOffset
            binding.memoryLayout.alpha = slideOffset
            binding.recyclerLayout.alpha = slideOffset
        }

        binding.memory.setOnClickListener { targetView ->
            val finalY = targetView.top + (targetView.parent as View).top
            val memorySize = binding.usedMemory
            val memoryFragment = MemoryFragment.factory(MemoryFragmentParams(memorySize, finalY))
            memoryFragment.setTargetFragment(this, 1234)
            // Added through the parent fragment manager, where onShow looks for it by tag.
            fragmentManager!!.beginTransaction()
                .add(R.id.memory_animation_container, memoryFragment, "memory")
                .commitNow()
            // Hidden while the memory fragment is shown; onShow restores them after removing it.
            setMemoryVisible(false)
        }

        contactOverlayHelper.initBinding(binding, viewModel)
        val activity = activity!!
        val bottomInset = navigationBarHeight(activity)
        // The list is lifted above the search bar, its margin and the navigation bar: for example
        // 56 + 16 + 48 gives a 120 px margin.
        binding.recyclerLayout.setBottomMargin(resources.getDimensionPixelSize(R.dimen.floating_search_height) + resources.getDimensionPixelSize(R.dimen.floating_search_bottom_margin) + bottomInset)
        // Items wrapping AppFloatingItem or EmptyAppFloatingItem use the no-label cell, and all
        // other items use the labelled cell.
        val baseAdapter = BaseAdapter { parent ->
            FloatingCellViewHolder(
                viewModel,
                parent,
                false
            )
        }
            .addItemType({ _, appFloatingItem ->
                    (appFloatingItem.item is AppFloatingItem)
                            || (appFloatingItem.item is EmptyAppFloatingItem)
                }, { parent ->
                FloatingCellNoLabelViewHolder(viewModel, parent)
            })
        // Diffing identifies items by id, so an item whose id stays the same is treated as the
        // same row.
        viewDisposable += baseAdapter.initDiffUtil({ it.id })
        with(binding.recycler) {
            adapter = baseAdapter
        }
        binding.viewModel = viewModel

        // Each state rebinds the layout and list, and executePendingBindings applies the bindings
        // at once instead of on the next frame.
        viewModel.observe(this) { items ->
            binding.state = items
            baseAdapter.replaceItems(items.items)
            binding.executePendingBindings()
        }

        // each state is paired with the previous one so that only changes are handled
        viewDisposable += viewModel.stateLiveData.toObservable(activity)
            .scan(Pair<FloatingViewState?, FloatingViewState?>(null, null), { a, b -> a.second to b })
            .skip(2)
            .map { it.first!! to it.second!! }
            .map {
                // Reacts only when the weather icon changes to a non-null value, for example sun
                // to cloud, but not cloud to null.
                Pair(
                    it.first.weatherViewState.currentWeather?.weatherIcon,
                    it.second.weatherViewState.currentWeather?.weatherIcon
                )
            }
            .filter { it.first != it.second }
            .filter { it.second != null }
            .distinctUntilChanged()
            .subscribe({
                WeatherBackgroundHelper.updateBackgroundAndTextColor(
                    it.second,
                    binding.background,
                    binding.backgroundAnimation,
                    binding.weather!!
                )
            }, LogConsumer)
        // scan emits its seed first, so the stream is (null,null), (null,s1), (s1,s2), and so on.
        // skip(2) drops the first two, which makes the !! on both sides hold.
        viewDisposable += viewModel.stateLiveData.toObservable(activity)
            .scan(Pair<FloatingViewState?, FloatingViewState?>(null, null), { a, b -> a.second to b })
            .skip(2)
            .map { it.first!! to it.second!! }
            .map { it.first.expandedContactPosition to it.second.expandedContactPosition }
            .filter { it.first != it.second }
            .subscribe({
                val from = it.first
                val to = it.second
                // The overlay moves from the old expanded position to the new one, and its
                // callback collapses the contact.
                contactOverlayHelper.show(from, to) { viewModel.hideExpandedContact() }
            }, LogConsumer)
        // Fires when either the call or the message flag changes, and only the new pair is used:
        // (false,false) to (true,false) calls animate(true, false).
        viewDisposable += viewModel.stateLiveData.toObservable(activity)
            .scan(Pair<FloatingViewState?, FloatingViewState?>(null, null), { a, b -> a.second to b })
            .skip(2)
            .map { it.first!! to it.second!! }
            .map { (it.first.callSelected to it.first.messageSelected) to (it.second.callSelected to it.second.messageSelected) }
            .filter { it.first != it.second }
            .subscribe({ (_, states) ->
                val callSelected = states.first
                val messageSelected = states.second
                contactOverlayHelper.animate(callSelected, messageSelected)
            }, LogConsumer)

        return binding.root
    }

    fun setMemoryVisible(visible: Boolean) {
        with(binding) {
            // The four memory views are always toggled together so the gauge never shows partly.
            memoryBackground.setVisibleOrGone(visible)
            memory.setVisibleOrGone(visible)
            memoryImage.setVisibleOrGone(visible)
            memoryText.setVisibleOrGone(visible)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only view subscriptions end here; disposable is left to onHide.
        viewDisposable.clear()
    }

    override fun onBack(): Boolean {
        // List map is eager, so every child BackAwareFragment gets onBack even after one has
        // returned true.
        val fragmentBacked = childFragmentManager.fragments
            .mapNotNull { it as? BackAwareFragment }
            .map { it.onBack() }
            .any { it }
        if (fragmentBacked) {
            return true
        }

        val searchFragment =
            childFragmentManager.findFragmentById(R.id.search_coordinator) as SearchCoordinatorFragment
        // When the search view model consumes back, the items are reloaded.
        return if (searchFragment.viewModel.onBack()) {
            viewModel.reloadItems()
            true
        } else {
            false
        }
    }

    private fun addClickOnWeatherOnDebug() {
        if (BuildConfig.DEBUG) {
            binding.weather!!.root.setOnClickListener(WeatherDebugClickListener(this))
        }
    }

    companion object {
        const val CONTACT_PERMISSION_REQUEST_CODE = 212
    }
}
