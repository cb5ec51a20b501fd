/*
 * Binds the search layout to a SearchViewState, a SearchViewModel and a visible flag, and passes
 * the same state and view model on to an included keyboard binding. Views found by id (reveal,
 * revealOld, searchResults) are exposed as public fields and never bound here. executeBindings
 * fades the placeholder row and animates its icon from the previous placeholderVisible value to
 * the current one. It keeps mOldStatePlaceholderVisible as that previous value between passes and
 * shows or hides the results layout from the visible flag.
 */
package com.weldavik.nalulauncher.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.weldavik.nalulauncher.search.SearchViewModel;
import com.weldavik.nalulauncher.search.SearchViewState;

public class SearchBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots; the LinearLayout at index 1 includes keyboard into slot 4.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"keyboard"},
            new int[] {4},
            new int[] {com.weldavik.nalulauncher.R.layout.keyboard});
        // These three views are located by id into slots 5 to 7 instead of carrying binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.weldavik.nalulauncher.R.id.reveal_old, 5);
        sViewsWithIds.put(com.weldavik.nalulauncher.R.id.reveal, 6);
        sViewsWithIds.put(com.weldavik.nalulauncher.R.id.search_results, 7);
    }
    // views
    @Nullable
    public final com.weldavik.nalulauncher.databinding.KeyboardBinding keyboard;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.support.v7.widget.AppCompatImageView mboundView3;
    @NonNull
    public final android.view.View reveal;
    @NonNull
    public final android.view.View revealOld;
    @NonNull
    public final com.weldavik.nalulauncher.floating.FloatingRecyclerView searchResults;
    @NonNull
    public final android.widget.LinearLayout searchResultsLayout;
    // variables
    @Nullable
    private SearchViewState mState;
    @Nullable
    private SearchViewModel mViewModel;
    /**
     * placeholderVisible as of the last pass that handled state; it starts false, so the first
     * pass compares against false.
     */
    private boolean mOldStatePlaceholderVisible;
    private boolean mVisible;
    /**
     * Bit 0x1 marks a keyboard change, 0x2 state, 0x4 visible, 0x8 viewModel and 0x10 a full
     * rebind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SearchBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field: the keyboard binding, id 0 in onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.keyboard = (com.weldavik.nalulauncher.databinding.KeyboardBinding) bindings[4];
        setContainedBinding(this.keyboard);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.support.v7.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.reveal = (android.view.View) bindings[6];
        this.revealOld = (android.view.View) bindings[5];
        this.searchResults = (com.weldavik.nalulauncher.floating.FloatingRecyclerView) bindings[7];
        this.searchResultsLayout = (android.widget.LinearLayout) bindings[1];
        this.searchResultsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in each mask executeBindings tests (0x12, 0x18, 0x14), so a full
                // rebind runs every block.
                mDirtyFlags = 0x10L;
        }
        keyboard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (keyboard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setState((SearchViewState) variable);
        }
        else if (21 == variableId) {
            // Unboxes the argument, so a null value for id 21 throws NullPointerException.
            setVisible((boolean) variable);
        }
        else if (20 == variableId) {
            setViewModel((SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setState(@Nullable SearchViewState State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Nullable
    public SearchViewState getState() {
        return mState;
    }
    public void setVisible(boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public boolean getVisible() {
        return mVisible;
    }
    public void setViewModel(@Nullable SearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Nullable
    public SearchViewModel getViewModel() {
        return mViewModel;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the keyboard; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeKeyboard((com.weldavik.nalulauncher.databinding.KeyboardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeKeyboard(KeyboardBinding Keyboard, int fieldId) {
        // Field id 0 stands for the whole child binding; this sets bit 0x1 and returns true to
        // report the change as handled.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read before the new value is computed, so this pass compares against the previous one.
        boolean stateOldPlaceholderVisible = mOldStatePlaceholderVisible;
        boolean statePlaceholderVisible = false;
        com.weldavik.nalulauncher.search.SearchViewState State = mState;
        boolean Visible = mVisible;
        com.weldavik.nalulauncher.search.SearchViewModel ViewModel = mViewModel;

        // Mask 0x12 is state or full rebind; a null state leaves placeholderVisible false.
        if ((dirtyFlags & 0x12L) != 0) {



                if (State != null) {
                    // read state.placeholderVisible
                    statePlaceholderVisible = State.getPlaceholderVisible();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x12L) != 0) {

            // Both converters get the old and new value, so they can tell a change, such as old
            // false to new true, from a repeat of the same value.
            com.weldavik.databinding.ConvertersKt.bindVisibleWithAlpha(this.mboundView2, stateOldPlaceholderVisible, statePlaceholderVisible);
            com.weldavik.databinding.ConvertersKt.bindIconAnimated(this.mboundView3, stateOldPlaceholderVisible, statePlaceholderVisible);
            // The keyboard receives the same state object, null included.
            this.keyboard.setState(State);
        }
        // Mask 0x18 is viewModel or full rebind.
        if ((dirtyFlags & 0x18L) != 0) {

            this.keyboard.setViewModel(ViewModel);
        }
        // Mask 0x14 is visible or full rebind; the flag drives the results layout through
        // bindVisibleOrGone.
        if ((dirtyFlags & 0x14L) != 0) {

            com.weldavik.databinding.ConvertersKt.bindVisibleOrGone(this.searchResultsLayout, Visible);
        }
        // Stored only after the converters ran; if it were stored earlier, old and new would match
        // and no change would be seen.
        if ((dirtyFlags & 0x12L) != 0) {
                // sync
                mOldStatePlaceholderVisible = statePlaceholderVisible;
            }
        // Runs the keyboard's bindings after its state and view model were set above.
        executeBindingsOn(keyboard);
    }
    // Instantiation

    @NonNull
    public static SearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given parent and attach flag.
        return (SearchBinding) android.databinding.DataBindingUtil.inflate(inflater, com.weldavik.nalulauncher.R.layout.search, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SearchBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then applies the same tag check as bind.
        return bind(inflater.inflate(com.weldavik.nalulauncher.R.layout.search, null, false), bindingComponent);
    }
    @NonNull
    public static SearchBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SearchBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of the search layout carries this tag; any other view throws.
        if (!"layout/search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): keyboard
        flag 1 (0x2L): state
        flag 2 (0x4L): visible
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
