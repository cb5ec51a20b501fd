/*
 * Shows the app and action currently selected in an AppsViewState inside a clickable frame. The
 * icon comes from the selected app's type, and the label and number come from the selected action.
 * The bits are 0x1 state, 0x2 visible, 0x4 onClick and 0x8 full refresh. executeBindings rewrites
 * only the views tied to dirty bits. It follows the nullable chains state→selectedApp→type→icon
 * and state→selectedAction→label/number, keeping a default wherever a link is null. Visibility and
 * the click listener are both applied to the root frame.
 */
package com.weldavik.nalulauncher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavik.databinding.ConvertersKt;
import com.weldavik.nalulauncher.R;
import com.weldavik.nalulauncher.contacts.detail.AppsViewState;
import com.weldavik.nalulauncher.core.contacts.data.ContactAction;
import com.weldavik.nalulauncher.core.contacts.data.ContactApp;
import com.weldavik.nalulauncher.core.contacts.data.ContactAppType;

public class RecapContactAppBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The initial -1 marks the binding as pending until invalidateAll in the constructor replaces
     * it with 0x8.
     */
    private long mDirtyFlags = -1L;

    private final FrameLayout rootFrame;

    private final ImageView iconView;

    private final TextView labelView;

    private final TextView numberView;
    private AppsViewState mState;
    private boolean mVisible;
    private View.OnClickListener mOnClick;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public RecapContactAppBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four views by binding index: 0 root frame, 1 icon, 2 label, 3 number.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes,
                sViewsWithIds);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.labelView = (TextView) bindings[2];
        this.labelView.setTag(null);
        this.numberView = (TextView) bindings[3];
        this.numberView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unknown ids return false. A null Boolean for visible fails on unboxing, and a value of the
     * wrong type fails its cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.weldavik.nalulauncher.BR.state == variableId) {
            setState((AppsViewState) variable);
        }
        else if (com.weldavik.nalulauncher.BR.visible == variableId) {
            setVisible((Boolean) variable);
        }
        else if (com.weldavik.nalulauncher.BR.onClick == variableId) {
            setOnClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setState(@Nullable AppsViewState state) {
        this.mState = state;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.weldavik.nalulauncher.BR.state);
        super.requestRebind();
    }
    @Nullable
    public AppsViewState getState() {
        return mState;
    }
    public void setVisible(boolean visible) {
        this.mVisible = visible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.weldavik.nalulauncher.BR.visible);
        super.requestRebind();
    }
    public boolean getVisible() {
        return mVisible;
    }
    public void setOnClick(@Nullable View.OnClickListener onClick) {
        this.mOnClick = onClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.weldavik.nalulauncher.BR.onClick);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getOnClick() {
        return mOnClick;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask under the lock keeps bits set by a concurrent setter for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.weldavik.nalulauncher.contacts.detail.AppsViewState state = mState;
        boolean visible = mVisible;
        android.view.View.OnClickListener onClick = mOnClick;
        // These defaults survive any null link: labels become null and the icon resource id stays
        // 0.
        ContactAction selectedAction = null;
        java.lang.String actionNumber = null;
        int stateSelectedAppTypeIcon = 0;
        ContactApp selectedApp = null;
        java.lang.String actionLabel = null;
        ContactAppType stateSelectedAppType = null;

        // 0x9 is state plus full refresh, 0xa is visible plus full refresh, and 0xc is onClick
        // plus full refresh. Worked case: after only setOnClick, dirtyFlags is 0x4, so only the
        // listener is re-set and the state chain is not read.
        long _policy1 = dirtyFlags & 0x9L;
        long _policy2 = dirtyFlags & 0xaL;
        long _policy3 = dirtyFlags & 0xcL;
        if (((_policy1) != 0)) {
                // Worked case: a state whose selectedApp is present but whose selectedAction is
                // null gives the type's icon with a null label and null number.
                if (state != null) {
                    // read state.selectedApp
                    selectedApp = state.getSelectedApp();
                    // read state.selectedAction
                    selectedAction = state.getSelectedAction();
                }
                if (selectedApp != null) {
                    // read state.selectedApp.type
                    stateSelectedAppType = selectedApp.getType();
                }
                if (selectedAction != null) {
                    // read state.selectedAction.number
                    actionNumber = selectedAction.getNumber();
                    // read state.selectedAction.label
                    actionLabel = selectedAction.getLabel();
                }
                // The icon stays 0 when either the app or its type is missing, and that 0 is
                // passed unchanged to bindSrcRes.
                if (stateSelectedAppType != null) {
                    // read state.selectedApp.type.icon
                    stateSelectedAppTypeIcon = stateSelectedAppType.getIcon();
                }
        }
        if ((_policy3) != 0) {
            // The listener goes on the root frame, so the whole item is the click target. A null
            // listener is passed through as is.
            this.rootFrame.setOnClickListener(onClick);
        }
        if (((_policy2) != 0)) {
            // Visibility is applied to the root frame as a whole.
            ConvertersKt.bindVisibleOrGone(this.rootFrame, visible);
        }
        if (((_policy1) != 0)) {
            // These three views depend only on the state, so a change to visible or onClick alone
            // leaves them untouched.
            ConvertersKt.bindSrcRes(this.iconView, stateSelectedAppTypeIcon);
            TextViewBindingAdapter.setText(this.labelView, actionLabel);
            TextViewBindingAdapter.setText(this.numberView, actionNumber);
        }
    }
    @NonNull
    public static RecapContactAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecapContactAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RecapContactAppBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.recap_contact_app, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RecapContactAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecapContactAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.recap_contact_app, null, false), bindingComponent);
    }
    @NonNull
    public static RecapContactAppBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecapContactAppBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root view carrying this layout's binding tag is accepted. Any other view throws.
        if (!"layout/recap_contact_app_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecapContactAppBinding(bindingComponent, view);
    }

    /**
     * The constructor declares no observable fields, so no field change can dirty this binding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
