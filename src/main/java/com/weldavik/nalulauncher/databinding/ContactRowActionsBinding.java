/*
 * Binds a contact-actions layout to its variables. Up to three app slots come from an
 * AppsViewState, each with a label, an icon, a bold or selected look and, for the second and third
 * slots, a visibility. The binding also sets the save button text and the reset and save clicks,
 * and forwards two headers to the included title binding. Each setter stores its value, ORs a bit
 * into mDirtyFlags and requests a rebind; executeBindings then snapshots and clears those bits and
 * updates only the views whose masks match. Click listeners are built once, attached on a full
 * invalidation and routed by source id through _internalCallbackOnClick, which reads the action
 * fields at click time.
 */
package com.weldavik.nalulauncher.databinding;

import android.view.View;

import com.weldavik.nalulauncher.contacts.detail.AppsViewState;
import com.weldavik.nalulauncher.contacts.detail.EditFavoriteContactViewModel;
import com.weldavik.nalulauncher.contacts.detail.ItemSelector;
import com.weldavik.nalulauncher.core.contacts.data.ContactApp;
import com.weldavik.nalulauncher.core.contacts.data.ContactAppType;
import com.weldavik.nalulauncher.util.ConvertersKt;

import java.util.List;

public class ContactRowActionsBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Describes the single included layout: under the view in slot 0, the edit_contact_title
     * layout fills binding slot 12, which the constructor casts to EditContactTitleBinding.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 13 is the slot count, slots 0 through 12, and matches the count passed to mapBindings.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"edit_contact_title"},
            new int[] {12},
            new int[] {com.weldavik.nalulauncher.R.layout.edit_contact_title});
        // With no id table, every view field below comes from a numbered slot.
        sViewsWithIds = null;
    }
    // views
    public final android.widget.TextView action1;
    public final android.widget.TextView action2;
    public final android.widget.TextView action3;
    /**
     * mboundView1, 4 and 7 are the clickable containers for slots 0, 1 and 2, mboundView2, 5 and 8
     * their icons, and action1 to action3 the matching labels.
     */
    private final android.support.constraint.ConstraintLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.ImageView mboundView2;
    private final android.widget.LinearLayout mboundView4;
    private final android.widget.ImageView mboundView5;
    private final android.widget.LinearLayout mboundView7;
    private final android.widget.ImageView mboundView8;
    /**
     * A reset click invokes the deselect action and a save click calls saveOrCloseEditing on the
     * view model.
     */
    public final android.widget.ImageView reset;
    public final android.widget.TextView save;
    /**
     * Receives header1 and header2, and its change reported at local field 0 sets bit 0x1 here.
     */
    public final com.weldavik.nalulauncher.databinding.EditContactTitleBinding titleText;
    // variables
    private java.lang.String mHeader2;
    private java.lang.String mHeader1;
    /**
     * The deselect, select and view-model fields are read only during click handling, so their
     * bits (0x8, 0x10, 0x80) match no mask in executeBindings and only trigger a rebind.
     */
    private kotlin.jvm.functions.Function0 mDeselectAppAction;
    private ItemSelector mSelectAppAction;
    private java.lang.String mButtonText;
    /**
     * Holds the list and selection that all three slots are drawn from; setState sets bit 0x40.
     */
    private AppsViewState mState;
    private EditFavoriteContactViewModel mViewModel;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Each callback carries a source id: 1 to 3 select slots 0 to 2, 4 is reset and 5 is save.
     */
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback3;

    public ContactRowActionsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed local fields: only titleText, at local field 0, which
        // onFieldChange handles.
        super(bindingComponent, root, 1);
        // Walks the view tree into slots 0 to 12, using the includes table to place the title
        // binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.action1 = (android.widget.TextView) bindings[3];
        // Each bound view has its layout tag cleared once it has been mapped into its slot.
        this.action1.setTag(null);
        this.action2 = (android.widget.TextView) bindings[6];
        this.action2.setTag(null);
        this.action3 = (android.widget.TextView) bindings[9];
        this.action3.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.reset = (android.widget.ImageView) bindings[10];
        this.reset.setTag(null);
        this.save = (android.widget.TextView) bindings[11];
        this.save.setTag(null);
        this.titleText = (com.weldavik.nalulauncher.databinding.EditContactTitleBinding) bindings[12];
        // Registering titleText as contained makes its changes arrive through onFieldChange and
        // ties its bindings to this one.
        setContainedBinding(this.titleText);
        setRootTag(root);
        // listeners
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Sets the full-rebind bit, so the first executeBindings attaches the listeners and fills
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 replaces any other bits, and every mask in executeBindings contains 0x100,
                // so each branch runs on the next pass.
                mDirtyFlags = 0x100L;
        }
        // The child is invalidated as well, so it also rebinds fully.
        titleText.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if any bit is set here or if the title binding has work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleText.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Each id matches the one its setter passes to notifyPropertyChanged; an unknown id
        // returns false, and a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (6 == variableId) {
            setHeader2((java.lang.String) variable);
        }
        else if (5 == variableId) {
            setHeader1((java.lang.String) variable);
        }
        else if (4 == variableId) {
            setDeselectAppAction((kotlin.jvm.functions.Function0) variable);
        }
        else if (12 == variableId) {
            setSelectAppAction((ItemSelector) variable);
        }
        else if (1 == variableId) {
            setButtonText((java.lang.String) variable);
        }
        else if (14 == variableId) {
            setState((AppsViewState) variable);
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
     * The setters share one order: store the value, set the bit under the lock, notify observers,
     * then request a rebind. For example, setHeader2 sets 0x2, and on the next pass only the
     * titleText.setHeader2 branch (mask 0x102) runs.
     */
    public void setHeader2(java.lang.String Header2) {
        this.mHeader2 = Header2;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public java.lang.String getHeader2() {
        return mHeader2;
    }
    public void setHeader1(java.lang.String Header1) {
        this.mHeader1 = Header1;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public java.lang.String getHeader1() {
        return mHeader1;
    }
    public void setDeselectAppAction(kotlin.jvm.functions.Function0 DeselectAppAction) {
        this.mDeselectAppAction = DeselectAppAction;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public kotlin.jvm.functions.Function0 getDeselectAppAction() {
        return mDeselectAppAction;
    }
    public void setSelectAppAction(ItemSelector SelectAppAction) {
        this.mSelectAppAction = SelectAppAction;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public ItemSelector getSelectAppAction() {
        return mSelectAppAction;
    }
    public void setButtonText(java.lang.String ButtonText) {
        this.mButtonText = ButtonText;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public java.lang.String getButtonText() {
        return mButtonText;
    }
    /**
     * Bit 0x40 reruns the whole slot block (mask 0x140), even when only the selection changed.
     */
    public void setState(AppsViewState State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public AppsViewState getState() {
        return mState;
    }
    public void setViewModel(EditFavoriteContactViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public EditFavoriteContactViewModel getViewModel() {
        return mViewModel;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title binding, is observed; any other field id is reported as
        // unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleText((com.weldavik.nalulauncher.databinding.EditContactTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleText(com.weldavik.nalulauncher.databinding.EditContactTitleBinding TitleText, int fieldId) {
        switch (fieldId) {
            // Bit 0x1 matches none of the masks in executeBindings, so this change only leads to a
            // rebind, in which executeBindingsOn(titleText) runs the child.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a setter that runs during binding leaves
        // a fresh bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied once so that a whole pass works from one consistent set of values.
        java.lang.String header2 = mHeader2;
        java.lang.String header1 = mHeader1;
        kotlin.jvm.functions.Function0 deselectAppAction = mDeselectAppAction;
        ItemSelector selectAppAction = mSelectAppAction;
        java.lang.String buttonText = mButtonText;
        AppsViewState state = mState;
        EditFavoriteContactViewModel viewModel = mViewModel;
        // These defaults stay in place when the state, a list entry or its type is null, and the
        // zero resource ids are then passed to bindTextRes and bindSrcRes unchanged.
        boolean app0Selected = false;
        boolean app1Selected = false;
        boolean app2Selected = false;
        boolean hasApp1 = false;
        boolean hasApp2 = false;
        int label0 = 0;
        int label1 = 0;
        int label2 = 0;
        int icon0 = 0;
        int icon1 = 0;
        int icon2 = 0;

        // Runs on a state change (0x40) or a full invalidation (0x100). For example, dirtyFlags
        // 0x20 from setButtonText gives 0x20 & 0x140 = 0, so the slots are skipped.
        if ((dirtyFlags & 0x140L) != 0) {
            List<ContactApp> stateApps = null;
            if ((state != null)) {
                // Selection is queried by index on the state, so a null state leaves all three
                // flags false.
                app0Selected = state.isAppSelected(0);
                app2Selected = state.isAppSelected(2);
                stateApps = state.getApps();
                app1Selected = state.isAppSelected(1);
            }
            ContactApp app0 = null;
            ContactApp app1 = null;
            ContactApp app2 = null;
            // A null entry from getFromList leaves that slot's type, label and icon at their
            // defaults and its hasApp flag false.
            if ((stateApps != null)) {
                app2 = getFromList(stateApps, 2);
                app1 = getFromList(stateApps, 1);
                app0 = getFromList(stateApps, 0);
            }
            ContactAppType type2 = null;
            if ((app2 != null)) {
                type2 = app2.getType();
            }
            // Only slots 1 and 2 get a visibility binding; the container for slot 0 is never
            // hidden here.
            hasApp2 = app2 != null;
            hasApp1 = app1 != null;
            ContactAppType type1 = null;
            if ((app1 != null)) {
                type1 = app1.getType();
            }
            ContactAppType type0 = null;
            if ((app0 != null)) {
                type0 = app0.getType();
            }
            if ((type2 != null)) {
                label2 = type2.getLabel();
                icon2 = type2.getIcon();
            }
            if ((type1 != null)) {
                label1 = type1.getLabel();
                icon1 = type1.getIcon();
            }
            if ((type0 != null)) {
                label0 = type0.getLabel();
                icon0 = type0.getIcon();
            }
        }

        // Uses the same mask as the computation above, so views are written only when their values
        // were just recomputed.
        if ((dirtyFlags & 0x140L) != 0) {
            ConvertersKt.bindBold(this.action1, app0Selected);
            com.weldavik.databinding.ConvertersKt.bindTextRes(this.action1, label0);
            ConvertersKt.bindBold(this.action2, app1Selected);
            com.weldavik.databinding.ConvertersKt.bindTextRes(this.action2, label1);
            ConvertersKt.bindBold(this.action3, app2Selected);
            com.weldavik.databinding.ConvertersKt.bindTextRes(this.action3, label2);
            // Each container's selected state matches its label's bold flag, both taken from the
            // same isAppSelected result.
            this.mboundView1.setSelected(app0Selected);
            com.weldavik.databinding.ConvertersKt.bindSrcRes(this.mboundView2, icon0);
            this.mboundView4.setSelected(app1Selected);
            com.weldavik.databinding.ConvertersKt.bindVisibleOrGone(this.mboundView4, hasApp1);
            com.weldavik.databinding.ConvertersKt.bindSrcRes(this.mboundView5, icon1);
            this.mboundView7.setSelected(app2Selected);
            com.weldavik.databinding.ConvertersKt.bindVisibleOrGone(this.mboundView7, hasApp2);
            com.weldavik.databinding.ConvertersKt.bindSrcRes(this.mboundView8, icon2);
        }
        // The listeners are final and read the current fields at click time, so attaching them
        // once on a full invalidation is enough.
        if ((dirtyFlags & 0x100L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView4.setOnClickListener(mCallback2);
            this.mboundView7.setOnClickListener(mCallback3);
            this.reset.setOnClickListener(mCallback4);
            this.save.setOnClickListener(mCallback5);
        }
        // Runs on a setButtonText change (0x20) or a full invalidation.
        if ((dirtyFlags & 0x120L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.save, buttonText);
        }
        // Header bits 0x4 and 0x2 each forward only their own header to the title binding.
        if ((dirtyFlags & 0x104L) != 0) {
            this.titleText.setHeader1(header1);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            this.titleText.setHeader2(header2);
        }
        // Runs the child's pending bindings on every pass, even when no bit here matched.
        executeBindingsOn(titleText);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            // Each case copies the field into a local before the null check, so a concurrent set
            // to null cannot break the call, and a null action makes the click do nothing. Source
            // 2 selects index 1, the middle slot.
            case 2: {
                ItemSelector selectAppAction = mSelectAppAction;
                if (selectAppAction != null) {
                    selectAppAction.select(1);
                }
                break;
            }
            // The save click goes to the view model; if it is not set yet, nothing happens.
            case 5: {
                EditFavoriteContactViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.saveOrCloseEditing();
                }
                break;
            }
            case 1: {
                ItemSelector selectAppAction = mSelectAppAction;
                if (selectAppAction != null) {
                    selectAppAction.select(0);
                }
                break;
            }
            case 3: {
                ItemSelector selectAppAction = mSelectAppAction;
                if (selectAppAction != null) {
                    selectAppAction.select(2);
                }
                break;
            }
            // The reset click runs the deselect action with no argument.
            case 4: {
                kotlin.jvm.functions.Function0 deselectAppAction = mDeselectAppAction;
                if (deselectAppAction != null) {
                    deselectAppAction.invoke();
                }
                break;
            }
        }
    }
    // Temp Data Binding Static Utility Methods
    public static com.weldavik.nalulauncher.databinding.ContactRowActionsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot){
        // Overloads without a component fall back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static com.weldavik.nalulauncher.databinding.ContactRowActionsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate creates the binding for contact_row_actions, and the cast relies
        // on that layout mapping to this class.
        return (com.weldavik.nalulauncher.databinding.ContactRowActionsBinding)android.databinding.DataBindingUtil.inflate(inflater, com.weldavik.nalulauncher.R.layout.contact_row_actions, root, attachToRoot, bindingComponent);
    }
    public static com.weldavik.nalulauncher.databinding.ContactRowActionsBinding inflate(android.view.LayoutInflater inflater){
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static com.weldavik.nalulauncher.databinding.ContactRowActionsBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds, so the root must carry the layout tag checked in
        // bind.
        return bind(inflater.inflate(com.weldavik.nalulauncher.R.layout.contact_row_actions, null, false), bindingComponent);
    }
    public static com.weldavik.nalulauncher.databinding.ContactRowActionsBinding bind(android.view.View view){
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static com.weldavik.nalulauncher.databinding.ContactRowActionsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only the root view of contact_row_actions carries this tag; any other view throws, and
        // the message includes the tag it found.
        if (!"layout/contact_row_actions_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }final com.weldavik.nalulauncher.databinding.ContactRowActionsBinding binding = new com.weldavik.nalulauncher.databinding.ContactRowActionsBinding(bindingComponent,view);
        return binding;

    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
