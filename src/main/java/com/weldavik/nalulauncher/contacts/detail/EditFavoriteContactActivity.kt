/*
 * An activity that edits a favorite contact shortcut in a paged screen. The first page is a recap
 * when a favorite contact already exists, or a shortcut configuration page otherwise, and one
 * contact-actions page follows for each tab of the current shortcut type. A single view model,
 * built from the intent's launch parameters, is observed by the activity binding and by every
 * page. Page swipes are reported to the view model, and two Rx pipelines compare consecutive
 * states to rebuild the pages when the tab count changes and to move the pager when currentTab
 * changes.
 */
package com.weldavik.nalulauncher.contacts.detail

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.ViewGroup

import com.weldavik.klib.await
import com.weldavik.launcher.ContextLauncher
import com.weldavik.launcher.getParam
import com.weldavik.logs.LogConsumer
import com.weldavik.nalulauncher.R
import com.weldavik.nalulauncher.databinding.ConfigureContactShortcutBinding
import com.weldavik.nalulauncher.databinding.ContactRowActionsBinding
import com.weldavik.nalulauncher.databinding.EditFavoriteContactBinding
import com.weldavik.nalulauncher.databinding.RecapExistingContactBinding
import com.weldavik.nalulauncher.injection.getComponent
import com.weldavik.nalulauncher.util.CustomViewPager
import com.weldavik.ui.setInvisible

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

class EditFavoriteContactActivity : AppCompatActivity() {

    companion object {
        val launcher = ContextLauncher<EditFavoriteContactParams, EditFavoriteContactActivity>(
                EditFavoriteContactActivity::class.java
        ) { }
    }

    /**
     * ViewModelProviders keeps one instance per activity across configuration changes, so this
     * factory only runs when none is stored yet; it reads the launch parameters from the intent.
     */
    private val viewModel: EditFavoriteContactViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                // Destructuring follows the component order of the parameter class: contact, then
                // favoriteContact, then wizard.
                val (contact, favoriteContact, wizard) = launcher.getParam(
                        intent
                )

                // The unchecked cast holds because get below only ever asks for
                // EditFavoriteContactViewModel.
                return EditFavoriteContactViewModel(
                        getComponent().favoriteItemsManager,
                        getComponent().naluAnalytics,
                        contact,
                        favoriteContact,
                        wizard,
                        getComponent().coroutines
                ) as T
            }
        }).get(EditFavoriteContactViewModel::class.java)
    }

    private val viewDisposable = CompositeDisposable()

    private val coroutines by lazy { getComponent().coroutines }

    /**
     * Derived from the launch parameters alone, so it stays fixed for the activity's life; it
     * chooses the first page, locks swiping and sets the button text in updateTab.
     */
    internal val existingContact by lazy { launcher.getParam(intent).favoriteContact != null }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: EditFavoriteContactBinding = DataBindingUtil.setContentView(
                this, R.layout.edit_favorite_contact
        )

        binding.viewModel = viewModel

        // Position 0 is the recap or configuration page; positions 1 to tabs are action pages
        // whose tab index is position - 1.
        val adapter = object : PagerAdapter() {
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val view = if (position == 0 && existingContact) {
                    RecapExistingContactBinding.inflate(
                            layoutInflater, container, false
                    ).apply {
                        viewModel = this@EditFavoriteContactActivity.viewModel

                        this@EditFavoriteContactActivity.viewModel.observe(
                                this@EditFavoriteContactActivity, observer = {
                            state = it

                            executePendingBindings()
                        })
                    }.root
                } else if (position == 0) {
                    ConfigureContactShortcutBinding.inflate(
                            layoutInflater, container, false
                    ).apply {
                        viewModel = this@EditFavoriteContactActivity.viewModel

                        this@EditFavoriteContactActivity.viewModel.observe(this@EditFavoriteContactActivity, observer = {
                            state = it

                            executePendingBindings()
                        })
                    }.root
                } else {
                    ContactRowActionsBinding.inflate(
                            layoutInflater, container, false
                    ).apply {
                        viewModel = this@EditFavoriteContactActivity.viewModel

                        // Filled once right away so the page has content before any state is
                        // delivered to the observer below.
                        updateTab(this, position - 1)

                        this@EditFavoriteContactActivity.viewModel.observe(
                                this@EditFavoriteContactActivity,
                                observer = {
                                    updateTab(this, position - 1)

                                    executePendingBindings()
                                }
                        )
                    }.root
                }

                // PagerAdapter leaves attaching to instantiateItem; the returned view is the key
                // that isViewFromObject and destroyItem receive.
                container.addView(view)

                return view
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as View)
            }

            // One leading page plus one per tab, so a shortcut type with 2 tabs gives 3 pages.
            override fun getCount() = 1 + viewModel.state.shortcutType.tabs

            override fun isViewFromObject(view: View, `object`: Any) = view === `object`
        }

        // With an existing contact the user cannot swipe, so pages change only through the
        // currentTab pipeline below.
        binding.viewPager.direction = if (existingContact) {
            CustomViewPager.SwipeDirection.NONE
        } else {
            CustomViewPager.SwipeDirection.ALL
        }
        binding.viewPager.adapter = adapter
        binding.viewPager.addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                viewModel.updateCurrentPage(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        viewModel.observe(this) {
            binding.state = it
            binding.executePendingBindings()
        }

        // scan emits its seed first, then (null, s1), then (s1, s2) and so on; skip(2) drops the
        // first two, so every pair left holds two real states and the !! cannot fail. Tabs going
        // from 1 to 2 makes the adapter query getCount again.
        viewDisposable += viewModel.stateLiveData.toObservable(owner = this)
                .scan(Pair<EditFavoriteContactViewState?, EditFavoriteContactViewState?>(null, null))
                { accumulator, value -> Pair(accumulator.second, value) }
                .skip(2)
                .map { it.first!! to it.second!! }
                .map { it.first.shortcutType.tabs to it.second.shortcutType.tabs }
                .filter { it.first != it.second }
                .subscribe({
                    adapter.notifyDataSetChanged()
                }, LogConsumer)

        // Same pairing as above, applied to currentTab; the page change is animated only for a new
        // contact.
        viewDisposable += viewModel.stateLiveData.toObservable(owner = this)
                .scan(Pair<EditFavoriteContactViewState?, EditFavoriteContactViewState?>(null, null))
                { accumulator, value -> Pair(accumulator.second, value) }
                .skip(2)
                .map { it.first!! to it.second!! }
                .map { it.first.currentTab to it.second.currentTab }
                .filter { it.first != it.second }
                .subscribe({
                    binding.viewPager.setCurrentItem(it.second, !existingContact)
                }, LogConsumer)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Ends both state subscriptions so they no longer reach the adapter or pager of a
        // destroyed activity.
        viewDisposable.dispose()
    }

    /**
     * Index 0 is the call tab unless the type is CHAT; every other case is the message tab. For
     * BOTH, index 0 is call with Next and index 1 is message with Save; for CHAT, index 0 is
     * message. An existing contact always shows Done.
     */
    internal fun updateTab(binding: ContactRowActionsBinding, index: Int) {
        if (index == 0 && viewModel.state.shortcutType != ShortcutType.CHAT) {
            binding.deselectAppAction = { viewModel.deselectCallApp() }
            binding.selectAppAction = ItemSelector.create(viewModel::selectCallApp)
            binding.state = viewModel.state.call
            binding.header1 = resources.getString(R.string.edit_contact_title_call_1)
            binding.header2 = resources.getString(R.string.edit_contact_title_call_2)
        } else {
            binding.deselectAppAction = { viewModel.deselectMessageApp() }
            binding.selectAppAction = ItemSelector.create(viewModel::selectMessageApp)
            binding.state = viewModel.state.message
            binding.header1 = resources.getString(R.string.edit_contact_title_message_1)
            binding.header2 = resources.getString(R.string.edit_contact_title_message_2)
        }

        val buttonTextRes = when {
            existingContact -> R.string.wizard_done
            viewModel.state.shortcutType == ShortcutType.BOTH && index == 0 -> R.string.wizard_next
            else -> R.string.save
        }

        binding.buttonText = resources.getString(buttonTextRes)
    }

    /**
     * Forwards only the wrapped action, together with whether it is for the call or the message
     * side.
     */
    fun contactChosen(
            isCall: Boolean, selectableAction: SelectableContactAction
    ) {
        viewModel.contactChosen(isCall, selectableAction.action)
    }

    /**
     * Positions 0 and 1 map to the first two action views; any other value, including a negative
     * one, maps to action3.
     */
    private fun action(binding: ContactRowActionsBinding, pos: Int) = when (pos) {
        0 -> binding.action1
        1 -> binding.action2
        else -> binding.action3
    }

    /**
     * With exceptedPos 1 this returns action1 and action3; with null it returns all three.
     */
    private fun otherActions(binding: ContactRowActionsBinding, exceptedPos: Int?) = (0..2)
            .filter { exceptedPos == null || it != exceptedPos }
            .map { action(binding, it) }

    /**
     * Suspends until the animation back to the untranslated position ends, so a caller can run
     * steps in order.
     */
    internal suspend fun resetPosition(view: View) {
        view.animate()
                .translationX(0f)
                .translationY(0f)
                .await()
    }

    /**
     * Hides the view only after the fade ends; alpha stays at 0 afterwards.
     */
    internal suspend fun hideWithAlpha(view: View) {
        view.animate()
                .alpha(0f)
                .await()

        view.setInvisible(true)
    }
}
