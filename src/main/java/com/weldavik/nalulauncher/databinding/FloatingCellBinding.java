/*
 * Keeps the floating_cell row in step with a FloatingCellViewHolder and that holder's observable
 * item field. The constructor maps the row's views and calls invalidateAll, so the first
 * executeBindings pass fills the views and attaches the click and long-click listeners. After
 * that, setViewHolder or a change in the item field sets a dirty bit and asks for a rebind.
 * executeBindings then takes and clears the bits under the lock, registers on the field the
 * current holder returns, and pushes photo, selection and text to the views. Clicks read
 * mViewHolder when they happen, so replacing the holder needs no new listeners.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldavik.nalulauncher.R;
import com.weldavik.nalulauncher.floating.FloatingItem;
import com.weldavik.nalulauncher.floating.SelectableFloatingItem;
import com.weldavik.nalulauncher.floating.viewholders.FloatingCellViewHolder;
import com.weldavik.nalulauncher.util.ConvertersKt;

/**
 * Binds the floating_cell layout to a FloatingCellViewHolder. It shows the contact photo on icon,
 * the selection state on the root row and the text via bindTextSelection, and it forwards click and
 * long-click to the holder. mDirtyFlags bits: 1 = the holder's item field changed, 2 = a new
 * holder was set, 4 = full invalidation; 7 covers all three.
 */
public class FloatingCellBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener, android.databinding.generated.callback.OnLongClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    public final ImageView icon;
    public final TextView text;
    private FloatingCellViewHolder mViewHolder;
    private final View.OnClickListener mCallback23;
    private final View.OnLongClickListener mCallback24;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 4 before any
     * bind. Every read and write happens under synchronized (this).
     */
    private long mDirtyFlags = -1;

    /**
     * Called for local slot 0, the item field registered in executeBindings. Only a change
     * reported with field id 0 marks bit 1, and returning true lets the base class schedule a
     * rebind.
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

    public FloatingCellBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observable slots this binding tracks: one, slot 0.
        super(bindingComponent, root, 1);
        // mapBindings returns the views by binding index: 0 is the root row, 1 the icon and 2 the
        // text, matching the casts below.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.icon = (ImageView) bindings[1];
        // Clears the tag that let mapBindings find this view.
        this.icon.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.text = (TextView) bindings[2];
        this.text.setTag(null);
        // Stores this binding on the root so it can later be looked up from the view.
        setRootTag(root);
        // Source ids 1 and 2 come back as sourceId in the callback methods. Those methods ignore
        // the id because there is one source of each kind.
        this.mCallback23 = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.mCallback24 = new android.databinding.generated.callback.OnLongClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the bits rather than ORing them, since bit 4 alone already makes
        // executeBindings redo everything.
        synchronized (this) {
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
        // Only variable id 19 is known here. Any other id returns false, and a value of the wrong
        // type for 19 fails the cast.
        if (19 == variableId) {
            setViewHolder((FloatingCellViewHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewHolder(FloatingCellViewHolder ViewHolder) {
        this.mViewHolder = ViewHolder;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Tells this binding's property-change listeners that the view holder variable changed,
        // then schedules the rebind.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public FloatingCellViewHolder getViewHolder() {
        return this.mViewHolder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot this binding registers, so any other id is ignored.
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
        FloatingItem viewHolderItemItem = null;
        boolean viewHolderItemSelected = false;
        SelectableFloatingItem viewHolderItem = null;
        // Reading and clearing in one locked step keeps any bit set while the views are being
        // updated for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        FloatingCellViewHolder viewHolder = this.mViewHolder;
        ObservableField<SelectableFloatingItem> viewHolderItem2 = null;
        // Bits 1, 2 or 4 each mean the item may differ, so the field is re-read. Example: after
        // setViewHolder alone the bits are 2, so this block and the view updates run, but the
        // listener block is skipped because bit 4 is clear.
        if ((7 & dirtyFlags) != 0) {
            if (viewHolder != null) {
                viewHolderItem2 = viewHolder.getItem();
            }
            // Moves slot 0 to the current holder's field and drops the listener on the previous
            // one. With a null holder the slot is left unregistered.
            updateRegistration(0, viewHolderItem2);
            if (viewHolderItem2 != null) {
                viewHolderItem = viewHolderItem2.get();
            }
            // With no holder or an empty field the row falls back to not selected, a null photo
            // item and a null text item.
            if (viewHolderItem != null) {
                viewHolderItemSelected = viewHolderItem.getSelected();
                viewHolderItemItem = viewHolderItem.getItem();
            }
        }
        if ((7 & dirtyFlags) != 0) {
            ConvertersKt.bindContactPhoto(this.icon, viewHolderItemItem);
            this.mboundView0.setSelected(viewHolderItemSelected);
            ConvertersKt.bindTextSelection(this.text, viewHolderItem, null);
        }
        // Only a full invalidation, as done in the constructor, attaches the listeners.
        if ((dirtyFlags & 4) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback23);
            this.mboundView0.setOnLongClickListener(this.mCallback24);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reads the holder at click time; with none set the click is ignored.
        FloatingCellViewHolder floatingCellViewHolder = this.mViewHolder;
        if (floatingCellViewHolder != null) {
            floatingCellViewHolder.onItemClicked();
        }
    }

    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId, View callbackArg_0) {
        FloatingCellViewHolder floatingCellViewHolder = this.mViewHolder;
        // Returns false when there is no holder, so the long-click is not consumed.
        return floatingCellViewHolder != null ? floatingCellViewHolder.onItemLongClicked() : false;
    }

    public static FloatingCellBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FloatingCellBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FloatingCellBinding) DataBindingUtil.inflate(inflater, R.layout.floating_cell, root, attachToRoot, bindingComponent);
    }

    public static FloatingCellBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FloatingCellBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the root's tag is checked.
        return bind(inflater.inflate(R.layout.floating_cell, null, false), bindingComponent);
    }

    public static FloatingCellBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FloatingCellBinding bind(View view, DataBindingComponent bindingComponent) {
        // The layout's root carries this tag. A view from any other layout fails here with a
        // RuntimeException naming the tag it had.
        if ("layout/floating_cell_0".equals(view.getTag())) {
            return new FloatingCellBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
