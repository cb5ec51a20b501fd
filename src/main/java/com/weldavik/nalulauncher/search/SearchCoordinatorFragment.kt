/*
 * Hosts a search panel in a bottom sheet that peeks above the navigation bar and grows to the full
 * height of the root view. onCreateView inflates the binding, sets up the sheet, then wires a
 * four-column grid of result cells and subscribes to the view model's state, so each new state
 * rebinds the layout and replaces the list. Sheet expansion and dragging are reported to the view
 * model, while the slide offset fades the search button and the search layout in opposite
 * directions and is passed on to onSlideListener. A contacts permission request raised from a
 * message cell leads to a reload of the search items once answered.
 */
package com.weldavik.nalulauncher.search

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import com.weldavik.klib.setPaddingBottom
import com.weldavik.klib.setSpanSizeLookup
import com.weldavik.logs.LogConsumer
import com.weldavik.nalulauncher.R
import com.weldavik.nalulauncher.databinding.SearchBinding
import com.weldavik.nalulauncher.databinding.SearchCoordinatorBinding
import com.weldavik.nalulauncher.floating.ColorsAnimationHelper
import com.weldavik.nalulauncher.floating.ExpandFloatingItem
import com.weldavik.nalulauncher.floating.MessageFloatingItem
import com.weldavik.nalulauncher.floating.SelectableFloatingItem
import com.weldavik.nalulauncher.floating.TitleFloatingItem
import com.weldavik.nalulauncher.floating.viewholders.FloatingCellViewHolder
import com.weldavik.nalulauncher.floating.viewholders.FloatingExpandCellViewHolder
import com.weldavik.nalulauncher.floating.viewholders.FloatingMessageCellViewHolder
import com.weldavik.nalulauncher.floating.viewholders.FloatingTitleCellViewHolder
import com.weldavik.nalulauncher.injection.getComponent
import com.weldavik.nalulauncher.util.LockableBottomSheetBehavior
import com.weldavik.recycle.BaseAdapter
import com.weldavik.ui.navigationBarHeight
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

class SearchCoordinatorFragment : Fragment() {

    /**
     * The factory ignores modelClass and returns the component's search view model cast to T; the
     * provider keeps it per fragment, so the component is only asked when no instance is stored
     * yet.
     */
    val viewModel: SearchCoordinatorViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProviders.of(this,
                object : ViewModelProvider.Factory {
                    override fun <T : ViewModel> create(modelClass: Class<T>) =
                            getComponent().searchCoordinatorViewModel as T
                }).get(SearchCoordinatorViewModel::class.java)
    }
    lateinit var binding: SearchCoordinatorBinding
    /**
     * Fails with an exception if read before onCreateView assigns binding or if the layout has no
     * nested search binding.
     */
    private val searchLayout: SearchBinding
        get() = binding.search!!

    private lateinit var colorsAnimationHelper: ColorsAnimationHelper

    private val viewDisposable = CompositeDisposable()

    /**
     * Receives the search button's alpha on every slide, 1 when collapsed and 0 when fully
     * expanded.
     */
    var onSlideListener: ((Float) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // Not attached here because the fragment manager adds the returned root itself.
        binding = SearchCoordinatorBinding.inflate(inflater, container, false)
        colorsAnimationHelper = ColorsAnimationHelper(binding.search!!)

        // Must follow the inflation, since the sheet setup reads binding.bottomSheet and the root
        // view.
        initBottomSheet()

        val navigationBarHeight = navigationBarHeight(activity!!)
        // Keeps the keyboard's last row above the navigation bar.
        binding.search!!.keyboard!!.root.setPaddingBottom(navigationBarHeight)

        // Cells whose wrapped item is a title, expand or message item get their own holders, all
        // others use the plain cell holder; the message holder is given a callback that asks for
        // contacts permission.
        val adapter = BaseAdapter<SelectableFloatingItem>(
                defaultFactory = { parent ->
                    FloatingCellViewHolder(viewModel, parent,
                            searchItem = true)
                })
                .addItemType(
                        selector = { _, item -> item.item is TitleFloatingItem },
                        factory = { parent -> FloatingTitleCellViewHolder(parent) })
                .addItemType(
                        selector = { _, item -> item.item is ExpandFloatingItem },
                        factory = { parent -> FloatingExpandCellViewHolder(parent = parent, viewModel = viewModel.searchViewModel) })
                .addItemType(
                        selector = { _, item -> item.item is MessageFloatingItem },
                        factory = { parent ->
                            FloatingMessageCellViewHolder({ requestContactsPermission() },
                                    parent)
                        })

        // Title, expand and message cells take the whole row
        val searchLayoutManager = GridLayoutManager(activity, 4).setSpanSizeLookup { position ->
            when (adapter.get(position).item) {
                is TitleFloatingItem, is ExpandFloatingItem, is MessageFloatingItem -> 4
                else -> 1
            }
        }

        binding.search!!.searchResults.layoutManager = searchLayoutManager
        // Items are matched across updates by id; the returned disposable lives in viewDisposable
        // so it is cleared with the view.
        viewDisposable += adapter.initDiffUtil({ it.id })
        binding.search!!.searchResults.adapter = adapter

        binding.search!!.searchResults.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Sent on each scroll event; the position is -1 when no cell is fully visible.
                viewModel.searchViewModel.onScrolled(searchLayoutManager.findFirstCompletelyVisibleItemPosition())
            }
        })

        binding.viewModel = viewModel

        // Bound to this view's lifecycle, so the observer ends with the view it updates.
        // Every emission rebinds state, replaces the items, and flushes the bindings at once.
        viewModel.observe(this) {
            binding.state = it
            adapter.replaceItems(it.searchState.items, true)
            binding.executePendingBindings()
        }

        // Animates the selected color whenever it differs from the previous state's one
        viewDisposable += viewModel.stateLiveData
                .toObservable(activity!!)
                .scan(Pair<SearchCoordinatorViewState?, SearchCoordinatorViewState?>(null, null))
                { accumulator, value -> accumulator.second to value }
                .skip(2)
                .map { it.first!! to it.second!! }
                .map { (from, to) -> from.searchState.selectedColor to to.searchState.selectedColor }
                .filter { (from, to) -> from != to }
                .subscribe(
                        { (from, to) -> colorsAnimationHelper.animateSelectedColor(from, to) },
                        LogConsumer
                )

        return binding.root
    }

    private fun initBottomSheet() {
        // The layout must attach a LockableBottomSheetBehavior to bottomSheet, or the cast throws.
        val bottomSheetBehavior = (BottomSheetBehavior.from(binding.bottomSheet) as LockableBottomSheetBehavior<FrameLayout>).apply {
            // The peek shows the search bar, its margin and the navigation bar, e.g. 150 + 20 + 48
            // px gives 218 px.
            peekHeight = resources.getDimensionPixelSize(R.dimen.floating_search_height) +
                    resources.getDimensionPixelSize(R.dimen.floating_search_bottom_margin) +
                    navigationBarHeight(activity!!)
            // Starts with only the peek visible, which also matches the fades set up below at
            // offset 0.
            state = BottomSheetBehavior.STATE_COLLAPSED
        }

        // Once measured, the bottom sheet gets the full height of the root view
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.bottomSheet.layoutParams.height = binding.root.measuredHeight
                binding.bottomSheet.requestLayout()
                // Removed after the first pass so the height is set once; otherwise each
                // requestLayout would fire this listener again.
                binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        val interpolator = AccelerateInterpolator()
        bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Only the expanded and dragging states are reported; collapsing and settling are
                // ignored.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    viewModel.onSearchExpanded()
                } else if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    viewModel.onStartBottomSheetDragging()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // AccelerateInterpolator with its default factor squares its input, so at
                // slideOffset 0.5 the button gets 0.25 while the search layout gets 0.5; at 0 the
                // button is opaque and the search layout invisible.
                val alpha = interpolator.getInterpolation(1 - slideOffset)
                binding.searchButtonLayout.alpha = alpha
                onSlideListener?.let { it(alpha) }
                searchLayout.root.alpha = slideOffset
            }
        })
    }

    internal fun requestContactsPermission() {
        // The request code is matched in onRequestPermissionsResult to recognise this request's
        // answer.
        requestPermissions(arrayOf(android.Manifest.permission.READ_CONTACTS), 212)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            // The grant results are not inspected; the items are reloaded for any answer to this
            // request.
            212 -> viewModel.searchViewModel.reloadItems()
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose leaves the container usable for the subscriptions of a view
        // created again later.
        viewDisposable.clear()
    }
}
