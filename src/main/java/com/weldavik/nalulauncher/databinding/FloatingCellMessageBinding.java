/*
 * Shows the label of a FloatingMessageCellViewHolder's current item in a single text view, and
 * keeps it current as the holder or its observable item field changes. setViewHolder sets bit 2, a
 * change in the item field sets bit 1, and invalidateAll sets bit 4. Any of these makes
 * executeBindings re-read the field through the holder and set the text. No listeners are
 * attached, so the cell only displays.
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
import android.widget.TextView;

import com.weldavik.nalulauncher.R;
import com.weldavik.nalulauncher.floating.SelectableFloatingItem;
import com.weldavik.nalulauncher.floating.viewholders.FloatingMessageCellViewHolder;

public class FloatingCellMessageBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView text;
    private FloatingMessageCellViewHolder mViewHolder;
    /**
     * Starts with all bits set until the constructor's invalidateAll replaces them with 4. Guarded
     * by synchronized (this).
     */
    private long mDirtyFlags = -1;

    /**
     * Reacts to slot 0, the item field. Only field id 0 marks bit 1, and returning true tells the
     * base class to schedule a rebind.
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

    public FloatingCellMessageBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot is tracked: slot 0.
        super(bindingComponent, root, 1);
        // The text view is the layout's root and its only bound view, at index 0 of the mapped
        // array.
        this.text = (TextView) mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)[0];
        this.text.setTag(null);
        // Stores this binding on the root so it can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone is enough for executeBindings to refresh the text, so the old bits are
            // replaced.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 19 is known. A wrong-typed value for it fails the cast, and any other
        // id returns false.
        if (19 == variableId) {
            setViewHolder((FloatingMessageCellViewHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewHolder(FloatingMessageCellViewHolder ViewHolder) {
        this.mViewHolder = ViewHolder;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // This binding's property listeners hear of the new holder before the rebind is scheduled.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public FloatingMessageCellViewHolder getViewHolder() {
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
        long dirtyFlags;
        String viewHolderItemLabel = null;
        SelectableFloatingItem viewHolderItem = null;
        // Taking and clearing the bits in one locked step keeps any bit set during the update for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        FloatingMessageCellViewHolder viewHolder = this.mViewHolder;
        ObservableField<SelectableFloatingItem> viewHolderItem2 = null;
        if ((7 & dirtyFlags) != 0) {
            if (viewHolder != null) {
                viewHolderItem2 = viewHolder.getItem();
            }
            // Moves slot 0 to the current holder's item field and drops the old one, so a replaced
            // holder's field no longer triggers rebinds.
            updateRegistration(0, viewHolderItem2);
            if (viewHolderItem2 != null) {
                viewHolderItem = viewHolderItem2.get();
            }
            // With no holder or an empty field the label stays null, and the text is set to null.
            if (viewHolderItem != null) {
                viewHolderItemLabel = viewHolderItem.getLabel();
            }
        }
        // Mask 7 covers bits 1, 2 and 4. For example, after only an item change the bits are 1 and
        // the label is refreshed.
        if ((7 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.text, viewHolderItemLabel);
        }
    }

    public static FloatingCellMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FloatingCellMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FloatingCellMessageBinding) DataBindingUtil.inflate(inflater, R.layout.floating_cell_message, root, attachToRoot, bindingComponent);
    }

    public static FloatingCellMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FloatingCellMessageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the root's tag.
        return bind(inflater.inflate(R.layout.floating_cell_message, null, false), bindingComponent);
    }

    public static FloatingCellMessageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FloatingCellMessageBinding bind(View view, DataBindingComponent bindingComponent) {
        // Views from another layout fail here with a RuntimeException carrying the tag they had.
        if ("layout/floating_cell_message_0".equals(view.getTag())) {
            return new FloatingCellMessageBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
