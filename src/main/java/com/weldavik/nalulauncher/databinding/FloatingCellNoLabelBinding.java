/*
 * Binds a label-less cell, a single ImageView, to a FloatingCellNoLabelViewHolder. The contact
 * photo of the holder's item goes on the image and the item's selection state on the image's
 * selected flag. Taps and long presses go back to the holder. mDirtyFlags uses bit 1 for a change
 * in the holder's observable item field, bit 2 for a new holder and bit 4 for full invalidation,
 * which the constructor sets. executeBindings takes and clears the bits, re-registers on the
 * current holder's field and updates the image when any of the three is set. It attaches listeners
 * only on full invalidation.
 */
package com.weldavik.nalulauncher.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weldavik.nalulauncher.R;
import com.weldavik.nalulauncher.floating.FloatingItem;
import com.weldavik.nalulauncher.floating.SelectableFloatingItem;
import com.weldavik.nalulauncher.floating.viewholders.FloatingCellNoLabelViewHolder;
import com.weldavik.nalulauncher.util.ConvertersKt;

public class FloatingCellNoLabelBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener, android.databinding.generated.callback.OnLongClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView icon;
    private FloatingCellNoLabelViewHolder mViewHolder;
    private final View.OnClickListener mCallback50;
    private final View.OnLongClickListener mCallback51;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 4 before the
     * first bind.
     */
    private long mDirtyFlags = -1;

    /**
     * Slot 0 callback for the item field. Only field id 0 sets bit 1, and returning true makes the
     * base class schedule a rebind.
     */
    private boolean onChangeViewHolderItem(ObservableField<SelectableFloatingItem> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    public FloatingCellNoLabelBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot is tracked: slot 0.
        super(bindingComponent, root, 1);
        // The image is both the root and the only mapped view, at index 0.
        this.icon = (ImageView) mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)[0];
        this.icon.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 are handed back to the callback methods below, which ignore them
        // because the icon is the only source.
        this.mCallback50 = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.mCallback51 = new android.databinding.generated.callback.OnLongClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone is enough for a full pass, so the old bits are replaced, not kept.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the bits, and again
            // after any later mark.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 19 is accepted; other ids return false, and a wrong-typed value for 19
        // fails the cast.
        if (19 == variableId) {
            setViewHolder((FloatingCellNoLabelViewHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewHolder(FloatingCellNoLabelViewHolder ViewHolder) {
        this.mViewHolder = ViewHolder;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Notifies this binding's property listeners, then schedules the rebind that reads the new
        // holder.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public FloatingCellNoLabelViewHolder getViewHolder() {
        return this.mViewHolder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewHolderItem((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        FloatingItem viewHolderItemItem;
        long dirtyFlags;
        boolean viewHolderItemSelected = false;
        SelectableFloatingItem viewHolderItem = null;
        // Reading and clearing under one lock keeps any bit set during the update for the next
        // pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        FloatingCellNoLabelViewHolder viewHolder = this.mViewHolder;
        ObservableField<SelectableFloatingItem> viewHolderItem2 = null;
        if ((7 & dirtyFlags) != 0) {
            if (viewHolder != null) {
                viewHolderItem2 = viewHolder.getItem();
            }
            // Points slot 0 at the current holder's item field. A null holder leaves it
            // unregistered.
            updateRegistration(0, viewHolderItem2);
            if (viewHolderItem2 != null) {
                viewHolderItem = viewHolderItem2.get();
            }
            // With no holder or an empty field, the photo item is null and the icon is shown as
            // not selected.
            if (viewHolderItem != null) {
                viewHolderItemSelected = viewHolderItem.getSelected();
                viewHolderItemItem = viewHolderItem.getItem();
            } else {
                viewHolderItemItem = null;
            }
        } else {
            // Without bits 1, 2 or 4 nothing is read. This null is never used, because the update
            // block below is skipped too.
            viewHolderItemItem = null;
        }
        // Listeners go on only after a full invalidation. For example, after setViewHolder alone
        // the bits are 2: the photo and selection are refreshed and the listeners are left as they
        // are.
        if ((dirtyFlags & 4) != 0) {
            this.icon.setOnClickListener(this.mCallback50);
            this.icon.setOnLongClickListener(this.mCallback51);
        }
        if ((7 & dirtyFlags) != 0) {
            ConvertersKt.bindContactPhoto(this.icon, viewHolderItemItem);
            this.icon.setSelected(viewHolderItemSelected);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The holder is read at tap time; with none set the tap is ignored.
        FloatingCellNoLabelViewHolder floatingCellNoLabelViewHolder = this.mViewHolder;
        if (floatingCellNoLabelViewHolder != null) {
            floatingCellNoLabelViewHolder.onItemClicked();
        }
    }

    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId, View callbackArg_0) {
        FloatingCellNoLabelViewHolder floatingCellNoLabelViewHolder = this.mViewHolder;
        // Without a holder the long press is reported as not handled.
        return floatingCellNoLabelViewHolder != null ? floatingCellNoLabelViewHolder.onItemLongClicked() : false;
    }

    public static FloatingCellNoLabelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FloatingCellNoLabelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FloatingCellNoLabelBinding) DataBindingUtil.inflate(inflater, R.layout.floating_cell_no_label, root, attachToRoot, bindingComponent);
    }

    public static FloatingCellNoLabelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FloatingCellNoLabelBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind verifies the root tag.
        return bind(inflater.inflate(R.layout.floating_cell_no_label, null, false), bindingComponent);
    }

    public static FloatingCellNoLabelBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FloatingCellNoLabelBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root from any other layout throws a RuntimeException showing its actual tag.
        if ("layout/floating_cell_no_label_0".equals(view.getTag())) {
            return new FloatingCellNoLabelBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
