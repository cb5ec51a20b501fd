/*
 * Binds a single TextView to the label of a SelectableFloatingItem that sits in an ObservableField
 * on a FloatingTitleCellViewHolder. Setters and field-change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later reads and clears those bits under the
 * object lock, walks from the view holder to the item field, then the item, then the label,
 * checking for null at each step, and pushes the result into the text view. Each pass re-registers
 * the item field as observable slot 0, so later set() calls on it mark the binding dirty through
 * onFieldChange. The static inflate and bind methods create instances from the floating_cell_title
 * layout.
 */
package com.weldavik.nalulauncher.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.ObservableField;

import com.weldavik.nalulauncher.R;
import com.weldavik.nalulauncher.floating.SelectableFloatingItem;
import com.weldavik.nalulauncher.floating.viewholders.FloatingTitleCellViewHolder;

public class FloatingCellTitleBinding extends ViewDataBinding {

    /**
     * There are no included layouts and no id-only views, so the only bound view is found at index
     * 0 of the array that mapBindings returns.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.TextView text;
    // variables
    private FloatingTitleCellViewHolder mViewHolder;

    /* flag mapping
        flag 0 (0x1L): viewHolder.item
        flag 1 (0x2L): viewHolder
        flag 2 (0x4L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;

    public FloatingCellTitleBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The final argument 1 is the number of observable slots; slot 0 is filled with the view
        // holder's item field during executeBindings.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // Index 0 is the layout's root, here the TextView itself, and clearing its tag removes the
        // layout marker that bind() checked.
        this.text = (android.widget.TextView) bindings[0];
        this.text.setTag(null);
        setRootTag(root);
        // Every binding starts out stale, so the first pass runs even if no view holder is ever
        // set, and the label is set to null.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only the 0x4 full-refresh bit is set, but executeBindings tests against 0x7, so any
            // one of the three bits is enough to recompute the label.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 19 is accepted. Any other id leaves the binding untouched and returns
        // false to tell the caller the variable was not handled.
        if (19 == variableId) {
            setViewHolder((FloatingTitleCellViewHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewHolder(FloatingTitleCellViewHolder viewHolder) {
        // The field is written outside the lock and only the dirty bit inside it; the rebind reads
        // mViewHolder again, so the last assignment before the pass wins.
        this.mViewHolder = viewHolder;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public FloatingTitleCellViewHolder getViewHolder() {
        return mViewHolder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is always the item field registered in executeBindings, which is what
                // makes this unchecked cast hold.
                return onChangeViewHolderItem((ObservableField<SelectableFloatingItem>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewHolderItem(ObservableField<SelectableFloatingItem> androidxDatabindingObservableFloatingViewHolderItem, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-value change that ObservableField.set raises; returning true
            // tells the base class that a rebind is needed.
            case 0: {
                synchronized (this) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared in one locked step, so a change that arrives during
            // this pass sets fresh bits and schedules another pass rather than being lost.
            mDirtyFlags = 0;
        }
        java.lang.String viewHolderItemGetLabel = null;
        FloatingTitleCellViewHolder viewHolder = mViewHolder;
        ObservableField<SelectableFloatingItem> viewHolderItem = null;
        com.weldavik.nalulauncher.floating.SelectableFloatingItem viewHolderItemItem = null;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewHolder != null) {
                    // read viewHolder.item
                    viewHolderItem = viewHolder.getItem();
                }
                // This also runs when viewHolderItem is null, which drops the listener on any
                // earlier item field, so a replaced view holder's field can no longer dirty this
                // binding.
                updateRegistration(0, viewHolderItem);


                if (viewHolderItem != null) {
                    // read viewHolder.item.item
                    viewHolderItemItem = viewHolderItem.get();
                }


                // A null at any step leaves the label null, and that null is what reaches setText;
                // for example, a view holder whose item field holds no value.
                if (viewHolderItemItem != null) {
                    // read viewHolder.item.item.label
                    viewHolderItemGetLabel = viewHolderItemItem.getLabel();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.text, viewHolderItemGetLabel);
        }
    }

    public static FloatingCellTitleBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FloatingCellTitleBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FloatingCellTitleBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.floating_cell_title, root, attachToRoot, bindingComponent);
    }

    public static FloatingCellTitleBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FloatingCellTitleBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no container layout params apply, then passes the view
        // through bind's tag check.
        return FloatingCellTitleBinding.bind(inflater.inflate(R.layout.floating_cell_title, null, false), bindingComponent);
    }

    public static FloatingCellTitleBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FloatingCellTitleBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        // Only a view inflated from floating_cell_title carries this tag; any other view causes a
        // RuntimeException that includes the tag it found.
        if (!"layout/floating_cell_title_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new FloatingCellTitleBinding(bindingComponent, view);
    }
}
