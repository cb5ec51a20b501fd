/*
 * Binds four values (title, message, visible and selected) onto a permission row made of a root
 * constraint layout, a title text, a message text and a check image. Each setter stores its value,
 * ORs one bit into mDirtyFlags and requests a rebind. executeBindings later takes and clears the
 * mask under the object lock and writes only the views whose bit is set. Bit 0x10 stands for a
 * full refresh: invalidateAll sets it, and every mask tested in executeBindings includes it.
 * Instances come from the inflate and bind factories, which check the root view's tag before
 * constructing.
 */
package com.weldavik.nalulauncher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavik.databinding.ConvertersKt;
import com.weldavik.nalulauncher.R;

public class PermissionItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set so the binding counts as pending until its first pass. The bits
     * are 0x1 title, 0x2 message, 0x4 visible, 0x8 selected and 0x10 full refresh.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final ImageView check;
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView title;
    private String mTitle;
    private String mMessage;
    private boolean mVisible;
    private boolean mSelected;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public PermissionItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 declares no observable fields, which matches onFieldChange returning false.
        super(bindingComponent, root, 0);
        // Collects 4 views by binding index: 0 root layout, 1 title, 2 check, 3 message. Each
        // view's tag is then cleared once the view has been located.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes,
                sViewsWithIds);
        this.check = (ImageView) bindings[2];
        this.check.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.message = (TextView) bindings[3];
        this.message.setTag(null);
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to write every view even if no setter is ever called,
        // so the text views receive null and the row gets visible=false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR is enough here, because 0x10 alone already matches all
            // four masks in executeBindings.
            mDirtyFlags = 0x10L;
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
     * Returns false for an id this layout does not declare, so the caller can tell the variable
     * was not taken. A null Boolean for visible or selected fails on unboxing.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.weldavik.nalulauncher.BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (com.weldavik.nalulauncher.BR.message == variableId) {
            setMessage((String) variable);
        }
        else if (com.weldavik.nalulauncher.BR.visible == variableId) {
            setVisible((Boolean) variable);
        }
        else if (com.weldavik.nalulauncher.BR.selected == variableId) {
            setSelected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized(this) {
            // The value is written before the bit is set, so a pass that sees the bit also sees
            // the new value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.weldavik.nalulauncher.BR.title);
        super.requestRebind();
    }
    @Nullable
    public String getTitle() {
        return mTitle;
    }
    public void setMessage(@Nullable String message) {
        this.mMessage = message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.weldavik.nalulauncher.BR.message);
        super.requestRebind();
    }
    @Nullable
    public String getMessage() {
        return mMessage;
    }
    public void setVisible(boolean visible) {
        this.mVisible = visible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.weldavik.nalulauncher.BR.visible);
        super.requestRebind();
    }
    public boolean getVisible() {
        return mVisible;
    }
    public void setSelected(boolean selected) {
        this.mSelected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.weldavik.nalulauncher.BR.selected);
        super.requestRebind();
    }
    public boolean getSelected() {
        return mSelected;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask in one locked step means a setter running during this pass
        // sets a bit that survives for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        java.lang.String message = mMessage;
        boolean visible = mVisible;
        boolean selected = mSelected;

        // Worked case: after only setTitle, dirtyFlags is 0x1, so 0x1 & 0x11 is non-zero and the
        // title is written, while 0x1 & 0x12, 0x14 and 0x18 are all zero. After invalidateAll,
        // 0x10 matches every mask.
        long _policy1 = dirtyFlags & 0x11L;
        long _policy2 = dirtyFlags & 0x12L;
        long _policy3 = dirtyFlags & 0x14L;
        if (((dirtyFlags & 0x18L) != 0)) {
            this.check.setSelected(selected);
        }
        if (((_policy3) != 0)) {
            // The visible flag is applied to the root layout, so it shows or hides the whole row
            // rather than a single child.
            ConvertersKt.bindVisibleOrGone(this.rootLayout, visible);
        }
        if (((_policy2) != 0)) {
            TextViewBindingAdapter.setText(this.message, message);
        }
        if (((_policy1) != 0)) {
            TextViewBindingAdapter.setText(this.title, title);
        }
    }
    @NonNull
    public static PermissionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PermissionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (PermissionItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.permission_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PermissionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PermissionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the layout's root tag check
        // still applies.
        return bind(inflater.inflate(R.layout.permission_item, null, false), bindingComponent);
    }
    @NonNull
    public static PermissionItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PermissionItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root view carrying this layout's binding tag is accepted. Any other view,
        // including one with no tag, throws.
        if (!"layout/permission_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PermissionItemBinding(bindingComponent, view);
    }

    /**
     * Nothing is observed here (field count 0), so no field change can dirty this binding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
