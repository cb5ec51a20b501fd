package com.weldavik.nalulauncher

import android.app.Activity
import android.arch.lifecycle.ViewModel
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import com.weldavik.mvvm.LiveDataDelegate
import com.weldavik.mvvm.UiActionsLiveData
import io.reactivex.disposables.CompositeDisposable

open class NaluViewModel<VS>(initialState: VS) : ViewModel() {
    val uiActions = UiActionsLiveData()
    private val subViewModels = ArrayList<NaluViewModel<*>>()

    val stateLiveData = LiveDataDelegate(initialState)
    /**
     * Assigning state pushes it through stateLiveData to observers.
     */
    var state by stateLiveData

    @JvmName("getStateValue")
    fun getState(): VS = state

    @JvmName("setStateValue")
    fun setState(newState: VS) { state = newState }

    /**
     * The new state is computed from the current one, given both as receiver and as argument.
     */
    fun setState(f: VS.(VS) -> VS) { state = state.f(state) }

    fun updateState(f: VS.() -> VS) { state = state.f() }

    /**
     * Both ui actions and state are bound to the same owner, so both stop with its lifecycle: for
     * a fragment, the lifecycle of its view, as fragments observe from onCreateView.
     */
    fun observe(owner: Fragment, observer: (VS) -> Unit) {
        uiActions.observe(owner)
        stateLiveData.observe(owner.viewLifecycleOwner, observer)
    }

    fun observe(owner: FragmentActivity, observer: (VS) -> Unit) {
        uiActions.observe(owner)
        stateLiveData.observe(owner, observer)
    }

    /**
     * Only ui actions are observed here, until the activity is destroyed; state is not.
     */
    fun observeForever(activity: Activity) {
        uiActions.observeForever(activity)
    }

    protected val disposable = CompositeDisposable()

    override fun onCleared() {
        disposable.dispose()

        // Sub view models are cleared with their parent, as they are not owned by a
        // ViewModelProvider.
        subViewModels.forEach { it.onCleared() }
    }

    /**
     * The parent's state is rebuilt with f whenever a sub view model's state changes, and the
     * sub's ui actions are forwarded through the parent.
     */
    fun <DVS> registerSubViewModel(subViewModel: NaluViewModel<DVS>, f: (VS, DVS) -> VS) {
        subViewModels += subViewModel

        stateLiveData.registerSubLiveData(subViewModel.stateLiveData, f)
        uiActions.registerSubLiveData(subViewModel.uiActions)
    }
}
