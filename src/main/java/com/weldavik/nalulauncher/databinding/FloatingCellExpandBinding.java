/*
 * Shows an expand or collapse arrow that follows a FloatingExpandCellViewHolder's observable
 * expanded flag, and forwards taps to the holder. Bit 1 marks a change in the flag, bit 2 a new
 * holder, and bit 4 a full invalidation, which the constructor sets. Any of these bits makes
 * executeBindings re-read the flag through the current holder, pick the matching drawable and set
 * it on the image. The click listener is attached only on a full invalidation and reads the holder
 * at tap time.
 */
package com.weldavik.nalulauncher.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weldavik.nalulauncher.R;
import com.weldavik.nalulauncher.floating.viewholders.FloatingExpandCellViewHolder;

public class FloatingCellExpandBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ImageView mboundView0;
    private FloatingExpandCellViewHolder mViewHolder;
    private final View.OnClickListener mCallback53;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 4. Guarded by
     * synchronized (this).
     */
    private long mDirtyFlags = -1;

    /**
     * Called for slot 0, the expanded flag registered in executeBindings. Only field id 0 sets bit
     * 1 and returns true, which schedules a rebind.
     */
    private boolean onChangeViewHolderExpanded(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    public FloatingCellExpandBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // There is one bound view: index 0 is the root ImageView, which is also the only view this
        // binding updates.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (ImageView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Source id 1 is passed back to _internalCallbackOnClick, which ignores it.
        this.mCallback53 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than ORing them, since bit 4 alone triggers both the image
            // update and the listener attachment.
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
        // Only variable id 19 is accepted; other ids return false, and a wrong-typed value for 19
        // fails the cast.
        if (19 == variableId) {
            setViewHolder((FloatingExpandCellViewHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewHolder(FloatingExpandCellViewHolder ViewHolder) {
        this.mViewHolder = ViewHolder;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Notifies this binding's property listeners that the holder changed, then schedules the
        // rebind that reads the new holder.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public FloatingExpandCellViewHolder getViewHolder() {
        return this.mViewHolder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewHolderExpanded((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean viewHolderExpanded = false;
        // Takes a snapshot and clears the bits under one lock, so a bit set during the update
        // survives for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        FloatingExpandCellViewHolder viewHolder = this.mViewHolder;
        ObservableBoolean viewHolderExpandedObservable = null;
        Drawable viewHolderExpandedMboundView0Drawable = null;
        if ((7 & dirtyFlags) != 0) {
            if (viewHolder != null) {
                viewHolderExpandedObservable = viewHolder.getExpanded();
            }
            // Points slot 0 at the current holder's flag. A null holder or flag leaves the slot
            // unregistered and viewHolderExpanded stays false.
            updateRegistration(0, viewHolderExpandedObservable);
            if (viewHolderExpandedObservable != null) {
                viewHolderExpanded = viewHolderExpandedObservable.get();
            }
            if ((7 & dirtyFlags) != 0) {
                if (viewHolderExpanded) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // An expanded cell gets expand_less, otherwise expand_more, resolved through the image
            // view's resources. For example, a null holder gives false and so the expand_more
            // arrow.
            viewHolderExpandedMboundView0Drawable = getDrawableFromResource(this.mboundView0, viewHolderExpanded ? R.drawable.expand_less : R.drawable.expand_more);
        }
        // Bit 4 is set only by invalidateAll. So the listener is attached after construction and
        // on later full invalidations, not when the holder is swapped.
        if ((dirtyFlags & 4) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback53);
        }
        if ((7 & dirtyFlags) != 0) {
            // Guarded by the same mask as the loading step above, because the drawable stays null
            // when none of bits 1, 2 or 4 is set.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView0, viewHolderExpandedMboundView0Drawable);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The holder is read when the tap happens; with none set the tap does nothing.
        FloatingExpandCellViewHolder floatingExpandCellViewHolder = this.mViewHolder;
        if (floatingExpandCellViewHolder != null) {
            floatingExpandCellViewHolder.onItemClicked();
        }
    }

    public static FloatingCellExpandBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FloatingCellExpandBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FloatingCellExpandBinding) DataBindingUtil.inflate(inflater, R.layout.floating_cell_expand, root, attachToRoot, bindingComponent);
    }

    public static FloatingCellExpandBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FloatingCellExpandBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the root's tag.
        return bind(inflater.inflate(R.layout.floating_cell_expand, null, false), bindingComponent);
    }

    public static FloatingCellExpandBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FloatingCellExpandBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for floating_cell_expand is accepted. Any other view throws a
        // RuntimeException showing its actual tag.
        if ("layout/floating_cell_expand_0".equals(view.getTag())) {
            return new FloatingCellExpandBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
