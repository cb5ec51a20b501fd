/*
 * Binds one cell of the choose_app_cell layout (a frame, a clickable row, an icon and a label) to
 * a SelectableApp item and an AppViewHolder. Setters record which inputs changed as bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views tied to them. The item drives the row's selected state, the
 * value passed to bindVisible (the inverse of dragged), the icon and the label. Row clicks go to
 * whichever view holder is current when the click happens.
 */
package com.weldavik.nalulauncher.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.weldavik.nalulauncher.chooseapps.AppViewHolder;
import com.weldavik.nalulauncher.chooseapps.SelectableApp;

public class ChooseAppCellBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 marks a new item, 0x2 a new view holder and 0x4 a full rebind. The constructor's
     * invalidateAll replaces this starting value with 0x4.
     */
    private long mDirtyFlags = -1;
    private SelectableApp mItem;
    private AppViewHolder mViewHolder;
    // views
    private final android.widget.FrameLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.ImageView mboundView2;
    private final android.widget.TextView mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback15;

    public ChooseAppCellBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Maps the layout's four views into slots by index; each tag is cleared after the lookup.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs 0x4, so the next pass refreshes every item view and
                // installs the click listener.
                mDirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so the caller knows the variable is not in this layout. A value
        // of the wrong type for id 7 or 19 throws ClassCastException.
        if (7 == variableId) {
            setItem((com.weldavik.nalulauncher.chooseapps.SelectableApp) variable);
        }
        else if (19 == variableId) {
            setViewHolder((com.weldavik.nalulauncher.chooseapps.AppViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 so that only the item-driven views refresh on the next pass; the click listener
     * is left alone.
     */
    public void setItem(SelectableApp Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public SelectableApp getItem() {
        return mItem;
    }
    /**
     * Sets bit 0x2, but no branch of executeBindings tests it, because the click callback reads
     * mViewHolder at click time.
     */
    public void setViewHolder(AppViewHolder ViewHolder) {
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public AppViewHolder getViewHolder() {
        return mViewHolder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a setter that runs during this pass
        // sets fresh bits for a later pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // item.dragged
        boolean itemDragged = false;
        // item.item.label
        java.lang.String itemItemLabel = null;
        // item.selected
        boolean itemSelected = false;
        // item.item
        com.weldavik.nalulauncher.core.apps.InstalledApp itemItem = null;
        // item
        com.weldavik.nalulauncher.chooseapps.SelectableApp item = mItem;
        // !item.dragged
        boolean itemDraggedNot = false;

        // Mask 0x5 matches a new item or a full rebind; for example, flags 0x1 give 0x1 & 0x5 = 1.
        // With a null item every value keeps its default: not selected, true for bindVisible, and
        // a null icon source and label.
        if ((dirtyFlags & 0x5L) != 0) {
                if (item != null) {
                    // read item.dragged
                    itemDragged = item.getDragged();
                    // read item.item
                    itemItem = item.getItem();
                    // read item.selected
                    itemSelected = item.getSelected();
                }
                itemDraggedNot = !itemDragged;
                // If the item's inner app is null, the label stays null while the selected and
                // dragged values still apply.
                if (itemItem != null) {
                    // read item.item.label
                    itemItemLabel = itemItem.getLabel();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView1.setSelected(itemSelected);
            com.weldavik.databinding.ConvertersKt.bindVisible(this.mboundView1, itemDraggedNot);
            com.weldavik.nalulauncher.util.ConvertersKt.bindAppIcon(this.mboundView2, itemItem);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemItemLabel);
        }
        // Only a full rebind sets the listener, so a later setItem (flags 0x1, and 0x1 & 0x4 = 0)
        // does not install it again.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback15);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The holder is read into a local once so the null check and the call use the same object.
        // If no holder is set, the click is ignored.
        com.weldavik.nalulauncher.chooseapps.AppViewHolder viewHolder = mViewHolder;
        // viewHolder != null
        boolean viewHolderJavaLangObjectNull = false;

        viewHolderJavaLangObjectNull = (viewHolder) != (null);
        if (viewHolderJavaLangObjectNull) {
            viewHolder.onItemClicked();
        }
    }

    public static ChooseAppCellBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ChooseAppCellBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ChooseAppCellBinding)android.databinding.DataBindingUtil.inflate(inflater, com.weldavik.nalulauncher.R.layout.choose_app_cell, root, attachToRoot, bindingComponent);
    }
    public static ChooseAppCellBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ChooseAppCellBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the caller must attach the returned root view itself.
        return bind(inflater.inflate(com.weldavik.nalulauncher.R.layout.choose_app_cell, null, false), bindingComponent);
    }
    public static ChooseAppCellBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ChooseAppCellBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the choose_app_cell layout tag. Any other view, including one with
        // no tag, throws before a binding is built.
        if (!"layout/choose_app_cell_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChooseAppCellBinding(bindingComponent, view);
    }
}
