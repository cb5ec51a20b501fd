/*
 * Binds the search_coordinator layout to a SearchCoordinatorViewState and a
 * SearchCoordinatorViewModel and feeds the nested search binding from them. state.searchState,
 * state.searchVisible and viewModel.searchViewModel become that child's state, visible and
 * viewModel, and state.searchExpanded drives the bottom sheet lock. Two click listeners route
 * through _internalCallbackOnClick: the search button layout calls openBottomSheet(true) and the
 * overflow icon calls openOverflow. Setters set dirty bits and request a rebind. executeBindings
 * reads and clears those bits, derives the child values and then runs the child's own bindings.
 */
package com.weldavik.nalulauncher.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.weldavik.nalulauncher.search.SearchCoordinatorViewModel;
import com.weldavik.nalulauncher.search.SearchCoordinatorViewState;

public class SearchCoordinatorBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots; the bottom sheet at index 1 includes search into slot 5.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"search"},
            new int[] {5},
            new int[] {com.weldavik.nalulauncher.R.layout.search});
        // No views are located by id; all of them are reached through binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.FrameLayout bottomSheet;
    @NonNull
    public final android.widget.ImageView overflow;
    @Nullable
    public final com.weldavik.nalulauncher.databinding.SearchBinding search;
    @NonNull
    public final android.widget.TextView searchButton;
    @NonNull
    public final android.widget.FrameLayout searchButtonLayout;
    @NonNull
    public final android.support.design.widget.CoordinatorLayout searchLayout;
    // variables
    @Nullable
    private SearchCoordinatorViewState mState;
    @Nullable
    private SearchCoordinatorViewModel mViewModel;
    /**
     * Bit 0x1 marks a search-child change, 0x2 state, 0x4 viewModel and 0x8 a full rebind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // listeners
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback22;

    public SearchCoordinatorBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field: the search child, id 0 in onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.bottomSheet = (android.widget.FrameLayout) bindings[1];
        this.bottomSheet.setTag(null);
        this.overflow = (android.widget.ImageView) bindings[4];
        this.overflow.setTag(null);
        this.search = (com.weldavik.nalulauncher.databinding.SearchBinding) bindings[5];
        // Registered as a child, so its work is part of this binding's rebind cycle and of
        // hasPendingBindings.
        setContainedBinding(this.search);
        this.searchButton = (android.widget.TextView) bindings[3];
        this.searchButton.setTag(null);
        this.searchButtonLayout = (android.widget.FrameLayout) bindings[2];
        this.searchButtonLayout.setTag(null);
        this.searchLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.searchLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback22 = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in every mask tested in executeBindings (0xa, 0xc, 0x8), so all blocks
                // run on the next pass.
                mDirtyFlags = 0x8L;
        }
        search.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding or the search child has unbound changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (search.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match those that setState and setViewModel report; other ids return false.
        if (14 == variableId) {
            setState((SearchCoordinatorViewState) variable);
        }
        else if (20 == variableId) {
            setViewModel((SearchCoordinatorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the state, sets bit 0x2 and schedules a rebind; the child is updated only when
     * executeBindings runs.
     */
    public void setState(@Nullable SearchCoordinatorViewState State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Nullable
    public SearchCoordinatorViewState getState() {
        return mState;
    }
    /**
     * Sets bit 0x4; the click handlers read the new view model on the next click.
     */
    public void setViewModel(@Nullable SearchCoordinatorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Nullable
    public SearchCoordinatorViewModel getViewModel() {
        return mViewModel;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearch((com.weldavik.nalulauncher.databinding.SearchBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearch(SearchBinding Search, int fieldId) {
        // Field id 0 is the whole child binding; this sets bit 0x1 and returns true to report the
        // change as handled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so setters called during the pass mark the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean stateSearchExpanded = false;
        boolean stateSearchVisible = false;
        com.weldavik.nalulauncher.search.SearchCoordinatorViewState State = mState;
        com.weldavik.nalulauncher.search.SearchCoordinatorViewModel ViewModel = mViewModel;
        com.weldavik.nalulauncher.search.SearchViewState stateSearchState = null;
        com.weldavik.nalulauncher.search.SearchViewModel viewModelSearchViewModel = null;

        // Mask 0xa is state or full rebind. For example, setViewModel alone gives 0x4, and 0x4 &
        // 0xa is zero, so state values are not re-read.
        if ((dirtyFlags & 0xaL) != 0) {



                // With a null state, expanded and visible stay false and the child gets a null
                // state.
                if (State != null) {
                    // read state.searchExpanded
                    stateSearchExpanded = State.getSearchExpanded();
                    // read state.searchVisible
                    stateSearchVisible = State.getSearchVisible();
                    // read state.searchState
                    stateSearchState = State.getSearchState();
                }
        }
        // Mask 0xc is viewModel or full rebind; a null view model gives the child a null view
        // model.
        if ((dirtyFlags & 0xcL) != 0) {



                if (ViewModel != null) {
                    // read viewModel.searchViewModel
                    viewModelSearchViewModel = ViewModel.getSearchViewModel();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {

            // searchExpanded is passed as the lock flag of bindBottomSheetLocked.
            com.weldavik.nalulauncher.util.LockableBottomSheetBehaviorKt.bindBottomSheetLocked(this.bottomSheet, stateSearchExpanded);
            this.search.setState(stateSearchState);
            // Each of these child setters sets its own dirty bit and requests its rebind, which
            // executeBindingsOn handles at the end.
            this.search.setVisible(stateSearchVisible);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.overflow.setOnClickListener(mCallback22);
            // Font and listeners never depend on state, so they are only set on a full rebind.
            com.weldavik.nalulauncher.util.ConvertersKt.bindFontFamily(this.searchButton, com.weldavik.nalulauncher.util.RobotoSlabVariant.LIGHT);
            this.searchButtonLayout.setOnClickListener(mCallback21);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.search.setViewModel(viewModelSearchViewModel);
        }
        // Runs the search child after it got its new values, so they show in this same pass.
        executeBindingsOn(search);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mViewModel once into a local and does nothing when it is null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.weldavik.nalulauncher.search.SearchCoordinatorViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Click on the search button layout.
                    viewModel.openBottomSheet(true);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.weldavik.nalulauncher.search.SearchCoordinatorViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Click on the overflow icon.
                    viewModel.openOverflow();
                }
                break;
            }
        }
    }
    // Instantiation

    @NonNull
    public static SearchCoordinatorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SearchCoordinatorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (SearchCoordinatorBinding) android.databinding.DataBindingUtil.inflate(inflater, com.weldavik.nalulauncher.R.layout.search_coordinator, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SearchCoordinatorBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SearchCoordinatorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root tag in bind.
        return bind(inflater.inflate(com.weldavik.nalulauncher.R.layout.search_coordinator, null, false), bindingComponent);
    }
    @NonNull
    public static SearchCoordinatorBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SearchCoordinatorBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of search_coordinator carries this tag; any other view throws, and the
        // message shows the tag found.
        if (!"layout/search_coordinator_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchCoordinatorBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): search
        flag 1 (0x2L): state
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
