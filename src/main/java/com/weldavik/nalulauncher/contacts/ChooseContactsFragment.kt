/*
 * Shows a sectioned contact list and a horizontal strip of chosen favorites, both filled from one
 * ContactsViewModel state. Each state emission replaces the items of both adapters, enables the
 * wizard's next step once four favorites are chosen, and shows a permission placeholder while
 * contacts cannot be read. Dragging a cell in the strip asks the view model to swap two positions.
 * Data reloads on every resume, and the diff subscription and the placeholder are dropped together
 * with the view.
 */
package com.weldavik.nalulauncher.contacts

import android.Manifest
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.RecyclerView.ViewHolder
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.weldavik.klib.screenWidth
import com.weldavik.klib.setPaddingBottomRes
import com.weldavik.nalulauncher.R
import com.weldavik.nalulauncher.core.contacts.data.Contact
import com.weldavik.nalulauncher.databinding.ChooseItemsBinding
import com.weldavik.nalulauncher.databinding.ContactPermissionPlaceholderBinding
import com.weldavik.nalulauncher.injection.getComponent
import com.weldavik.nalulauncher.util.SectionViewHolder
import com.weldavik.nalulauncher.util.MultiItemSectionsAdapter
import com.weldavik.nalulauncher.util.SelectableItem
import com.weldavik.nalulauncher.wizard.WizardActivity
import com.weldavik.nalulauncher.wizard.WizardFragment
import com.weldavik.recycle.BaseAdapter
import com.weldavik.ui.setVisibleOrGone
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class ChooseContactsFragment : Fragment(), WizardFragment {

    private lateinit var binding: ChooseItemsBinding
    private var permissionBinding: ContactPermissionPlaceholderBinding? = null
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The factory ignores the requested class and returns the component's contactViewModel
        // with an unchecked cast to T, so the provider keeps that instance for this fragment.
        ViewModelProviders.of(this, object : ViewModelProvider.Factory {

            override fun <T : ViewModel> create(aClass: Class<T>): T {
                return this@ChooseContactsFragment.getComponent().contactViewModel as T
            }
        })[ContactsViewModel::class.java]
    }

    private val disposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = ChooseItemsBinding.inflate(inflater, container, false).apply {
            title.setText(R.string.choose_your_favorite_contacts)
            search.setHint(R.string.search_contact)
            close.apply {
                // The close button appears only when the host is not a WizardActivity, and tapping
                // it finishes the host.
                setVisibleOrGone(activity !is WizardActivity)
                setOnClickListener { activity!!.finish() }
            }
        }
        // Rows are grouped by the uppercased first character of the name, so "maria" goes under
        // "M"; an empty name gets an empty key instead of failing in substring.
        val adapter = MultiItemSectionsAdapter(defaultFactory = {
            ContactViewHolder(viewModel, it)
        }, sectionCalculator = { item: SelectableItem<Contact> ->
            val name = item.item.name
            if (name.isEmpty()) "" else name.substring(0, 1).toUpperCase()
        }, sectionsFactory = {
            SectionViewHolder(it)
        })

        val selectedAdapter = BaseAdapter<Contact>(
            defaultFactory = { SelectedContactViewHolder(viewModel, it) }
        )
        // Diff updates match contacts by id; the subscription goes into disposable so
        // onDestroyView can clear it.
        selectedAdapter.initDiffUtil(itemId = { it.id }).addTo(disposable)

        binding.recycler.apply {
            setAdapter(adapter)
            layoutManager = LinearLayoutManager(activity)

            // In the wizard, bottom padding of wizard_bottom_height keeps the last rows reachable,
            // and turning clipToPadding off lets rows scroll through that padding.
            if (activity is WizardActivity) {
                setPaddingBottomRes(R.dimen.wizard_bottom_height)
                clipToPadding = false
            }
        }

        binding.chosen.apply {
            setAdapter(selectedAdapter)
            layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            // Centres the four selected cells horizontally
            val padding =
                (screenWidth - resources.getDimensionPixelSize(R.dimen.selected_cell_width) *
                        4) / 2
            // Example: on a 1080 px screen with 200 px cells, (1080 - 800) / 2 gives 140 px on
            // each side.
            setPadding(padding, 0, padding, 0)
        }

        binding.viewModel = viewModel

        // Runs on every state emission, so both adapters get their full item lists each time.
        viewModel.observe(this) {
            adapter.replaceItems(it.contacts)
            selectedAdapter.replaceItems(it.selectedWithPlaceholders)
            // The next step is enabled only when there are exactly four favorites; outside the
            // wizard the safe cast gives null and nothing happens.
            if (it.favoriteContacts.size == 4) {
                (activity as? WizardActivity)?.enableNext(3)
            }
            if (!it.permissionAvailable) {
                // The placeholder is inflated only once per view, on the first state without
                // permission, and afterwards only shown or hidden.
                permissionBinding = permissionBinding ?: createContactBinding()
            }
            // This also runs when permission is present, so a placeholder inflated earlier is
            // hidden again; if none was inflated, nothing happens.
            permissionBinding?.root?.let { view ->
                view.setVisibleOrGone(!it.permissionAvailable)
            }
        }

        val helper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
            // Placeholder cells get no drag directions and stay in place, while real contacts move
            // left or right; the swipe flags are 0, so the empty onSwiped is never reached.
            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder) =
                makeMovementFlags(
                    if (selectedAdapter.get(viewHolder.adapterPosition).isPlaceholder) {
                        0
                    } else {
                        ItemTouchHelper.START or ItemTouchHelper.END
                    }, 0
                )

            override fun onSwiped(viewHolder: ViewHolder, direction: Int) {}

            override fun onMove(recyclerView: RecyclerView,
                                viewHolder: ViewHolder,
                                target: ViewHolder): Boolean {
                // The adapter is not reordered here; the strip changes only when the view model
                // emits the swapped state.
                viewModel.swap(viewHolder.adapterPosition, target.adapterPosition)
                return true
            }
        })

        helper.attachToRecyclerView(binding.chosen)
        return binding.root
    }

    /**
     * The tab counts as complete only with exactly four favorites, the same rule that enables the
     * next step.
     */
    override fun onTabVisible(): Boolean = viewModel.state.favoriteContacts.size == 4

    private fun createContactBinding(): ContactPermissionPlaceholderBinding {
        // Because attachToRoot is true, the placeholder is added directly into recyclerLayout.
        return ContactPermissionPlaceholderBinding.inflate(
            layoutInflater,
            binding.recyclerLayout,
            true
        ).apply {
            permissionButton.setOnClickListener {
                // Once the permission dialog closes and the fragment resumes, loadData produces a
                // new state that reports whether permission is now available.
                requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), 123)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on each resume, so contact and permission changes made elsewhere appear when the
        // user returns.
        viewModel.loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes the diff subscription but keeps disposable usable for the next
        // onCreateView.
        disposable.clear()
        // The placeholder belongs to the view that is gone; a new view inflates its own.
        permissionBinding = null
    }
}
