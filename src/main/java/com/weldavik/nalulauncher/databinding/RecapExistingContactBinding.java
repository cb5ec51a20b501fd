/*
 * Binds the recap_existing_contact layout to an EditFavoriteContactViewState and an
 * EditFavoriteContactViewModel. The constructor maps the layout's views by index, registers an
 * included title binding and two recap_contact_app bindings as children, and builds four click
 * listeners that all report back through _internalCallbackOnClick with ids 1 to 4. Setters only
 * record a dirty bit and request a rebind. executeBindings later takes and clears those bits,
 * reads call, message and shortcutType from the state, pushes them into the two app rows and then
 * runs the children's bindings. A click reaches the view model only if one is set at that moment.
 */
package com.weldavik.nalulauncher.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldavik.nalulauncher.R;
import com.weldavik.nalulauncher.contacts.detail.EditFavoriteContactViewModel;
import com.weldavik.nalulauncher.contacts.detail.EditFavoriteContactViewState;

public class RecapExistingContactBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots, indices 0 to 6, which is also the array size passed to mapBindings.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        // The LinearLayout at index 1 includes recap_contact_app twice, into slots 5 and 6, while
        // the root at index 0 includes edit_contact_title into slot 4.
        sIncludes.setIncludes(1, 
            new String[] {"recap_contact_app", "recap_contact_app"},
            new int[] {5, 6},
            new int[] {com.weldavik.nalulauncher.R.layout.recap_contact_app,
                com.weldavik.nalulauncher.R.layout.recap_contact_app});
        sIncludes.setIncludes(0, 
            new String[] {"edit_contact_title"},
            new int[] {4},
            new int[] {com.weldavik.nalulauncher.R.layout.edit_contact_title});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final EditContactTitleBinding mboundView0;
    /**
     * Root LinearLayout at slot 0, whereas the title binding above sits in slot 4.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * App row in slot 5; executeBindings feeds it state.call and the click that calls
     * updateCurrentPage(1).
     */
    @NonNull
    private final RecapContactAppBinding mboundView11;
    /**
     * App row in slot 6; it gets state.message and the click that calls updateCurrentPage(2).
     */
    @NonNull
    private final RecapContactAppBinding mboundView12;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // variables
    @Nullable
    private EditFavoriteContactViewState mState;
    @Nullable
    private EditFavoriteContactViewModel mViewModel;
    /**
     * Bit 0x1 marks state, 0x2 viewModel and 0x4 a full rebind; the all-ones start value is
     * replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // listeners
    private final android.view.View.OnClickListener mCallback44;
    /**
     * The source id given at construction, not the number in the field's name, picks the branch:
     * 44 is 1, 45 is 2, 46 is 3, 47 is 4.
     */
    private final android.view.View.OnClickListener mCallback47;
    private final android.view.View.OnClickListener mCallback45;
    private final android.view.View.OnClickListener mCallback46;

    public RecapExistingContactBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (EditContactTitleBinding) bindings[4];
        // Registered as a child so it takes part in this binding's rebind cycle.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (RecapContactAppBinding) bindings[5];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (RecapContactAppBinding) bindings[6];
        setContainedBinding(this.mboundView12);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback44 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback47 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback45 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback46 = new android.databinding.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than OR-ed, so earlier bits are dropped; 0x4 lies
                // inside both masks used in executeBindings (0x4 and 0x5), so the next pass still
                // runs every block.
                mDirtyFlags = 0x4L;
        }
        // Children are invalidated too, so their views refresh on the same pass.
        mboundView0.invalidateAll();
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has dirty bits or any of the three children still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 14 is the one setState reports and 20 the one setViewModel reports; any other id
        // returns false, as this layout has no such variable.
        if (14 == variableId) {
            setState((EditFavoriteContactViewState) variable);
        }
        else if (20 == variableId) {
            setViewModel((EditFavoriteContactViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Views change later in executeBindings, not here; this only stores the value, sets bit 0x1,
     * notifies observers of id 14 and schedules a rebind.
     */
    public void setState(@Nullable EditFavoriteContactViewState State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Nullable
    public EditFavoriteContactViewState getState() {
        return mState;
    }
    /**
     * The view model is read when a click arrives, so a replacement takes effect on the next
     * click.
     */
    public void setViewModel(@Nullable EditFavoriteContactViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Nullable
    public EditFavoriteContactViewModel getViewModel() {
        return mViewModel;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a setter called during this pass sets
        // bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.weldavik.nalulauncher.contacts.detail.ShortcutType stateShortcutType = null;
        boolean stateShortcutTypeMessage = false;
        com.weldavik.nalulauncher.contacts.detail.EditFavoriteContactViewState State = mState;
        com.weldavik.nalulauncher.contacts.detail.EditFavoriteContactViewModel ViewModel = mViewModel;
        com.weldavik.nalulauncher.contacts.detail.AppsViewState stateCall = null;
        com.weldavik.nalulauncher.contacts.detail.AppsViewState stateMessage = null;
        boolean stateShortcutTypeCall = false;

        // Mask 0x5 is state or full rebind. For example, setState alone leaves 0x1: 0x1 & 0x5 is
        // nonzero, so state is read, while 0x1 & 0x4 is zero, so headers and listeners are
        // skipped.
        if ((dirtyFlags & 0x5L) != 0) {

                    // With a null state, call, message and shortcutType stay null and both
                    // visibility flags stay false, so both rows get a null state and visible
                    // false.
                    if (State != null) {
                        // read state.shortcutType
                        stateShortcutType = State.getShortcutType();
                        // read state.call
                        stateCall = State.getCall();
                        // read state.message
                        stateMessage = State.getMessage();
                    }


                    if (stateShortcutType != null) {
                        // read state.shortcutType.message
                        stateShortcutTypeMessage = stateShortcutType.getMessage();
                        // read state.shortcutType.call
                        stateShortcutTypeCall = stateShortcutType.getCall();
                    }
        }
        // batch finished

        if ((dirtyFlags & 0x4L) != 0) {

            // Header texts come from string resources and are only set on a full rebind.
            this.mboundView0.setHeader1(getRoot().getResources().getString(R.string.configure_the_shortcut_1));
            this.mboundView0.setHeader2(getRoot().getResources().getString(R.string.configure_the_shortcut_2));
            // Row clicks go through ids 1 and 2, and the text views' clicks go through ids 3 and
            // 4.
            this.mboundView11.setOnClick(mCallback44);
            this.mboundView12.setOnClick(mCallback45);
            this.mboundView2.setOnClickListener(mCallback46);
            this.mboundView3.setOnClickListener(mCallback47);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView11.setState(stateCall);
            // Each row's visibility follows the matching shortcutType flag: call for the first row
            // and message for the second.
            this.mboundView11.setVisible(stateShortcutTypeCall);
            this.mboundView12.setState(stateMessage);
            this.mboundView12.setVisible(stateShortcutTypeMessage);
        }
        // Children run after the new values are pushed into them, so they bind those values in
        // this same pass.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mViewModel into a local once and skips the call when it is null, so
        // clicks before setViewModel do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.weldavik.nalulauncher.contacts.detail.EditFavoriteContactViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Click on the call row (slot 5).
                    viewModel.updateCurrentPage(1);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.weldavik.nalulauncher.contacts.detail.EditFavoriteContactViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Click on the message row (slot 6).
                    viewModel.updateCurrentPage(2);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.weldavik.nalulauncher.contacts.detail.EditFavoriteContactViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Click on the TextView in slot 2.
                    viewModel.removeOpenFromFavorites();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.weldavik.nalulauncher.contacts.detail.EditFavoriteContactViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Click on the TextView in slot 3.
                    viewModel.save();
                }
                break;
            }
        }
    }
    // Instantiation

    @NonNull
    public static RecapExistingContactBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecapExistingContactBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (RecapExistingContactBinding) android.databinding.DataBindingUtil.inflate(inflater, com.weldavik.nalulauncher.R.layout.recap_existing_contact, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RecapExistingContactBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecapExistingContactBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.weldavik.nalulauncher.R.layout.recap_existing_contact, null, false), bindingComponent);
    }
    @NonNull
    public static RecapExistingContactBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecapExistingContactBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of recap_existing_contact carries this tag; any other view, including one
        // with no tag, makes the check throw, and the message shows the tag found.
        if (!"layout/recap_existing_contact_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecapExistingContactBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
