/*
 * Connects one selected-app cell (a frame holding an icon and a label) to a SelectedAppViewHolder
 * through the Android data binding base class. Setting a new holder, or a change in the holder's
 * observable item, sets bits in mDirtyFlags and asks for a rebind. executeBindings then reads the
 * holder, its item field, the app and the app's label, and pushes the icon and text into the
 * views. A tap on the root is passed through _internalCallbackOnClick to the holder's
 * onItemClicked.
 */
package com.weldavik.nalulauncher.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.weldavik.nalulauncher.chooseapps.SelectedAppViewHolder;
import com.weldavik.nalulauncher.util.ConvertersKt;

public class SelectedAppCellBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    public final android.widget.TextView text;
    private final android.view.View.OnClickListener clickListener;
    // variables
    private SelectedAppViewHolder mViewHolder;

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public SelectedAppCellBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // There are three slots: 0 is the root, 1 the icon and 2 the text, each found by its
        // binding tag. With no included layouts and no id-only views, both static tables are null.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.icon = (android.widget.ImageView) bindings[1];
        this.icon.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.text = (android.widget.TextView) bindings[2];
        this.text.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Marks the binding dirty, so the first pass fills both views and attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so pending 0x1 or 0x2 bits are dropped. Nothing is
                // lost, because 0x4 alone already passes the 0x7 refresh mask.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 19 is the one setViewHolder reports to notifyPropertyChanged. Any other id stores
        // nothing and returns false, so the caller knows the value was not applied.
        if (19 == variableId) {
            setViewHolder((SelectedAppViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null holder is accepted. The next pass unregisters the old item field, gives bindAppIcon a
     * null app and sets the text to null, and taps are then ignored.
     */
    public void setViewHolder(@Nullable SelectedAppViewHolder ViewHolder) {
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Nullable
    public SelectedAppViewHolder getViewHolder() {
        return mViewHolder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewHolderItem((android.databinding.ObservableField<com.weldavik.nalulauncher.core.apps.InstalledApp>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewHolderItem(android.databinding.ObservableField<com.weldavik.nalulauncher.core.apps.InstalledApp> ViewHolderItem, int fieldId) {
        // Only field id 0 sets bit 0x1. Returning true tells the base class that a rebind is
        // needed; returning false leaves the notification without effect.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the same lock the setters use. A change that
            // arrives during the pass therefore sets fresh bits for the next pass instead of being
            // wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewHolderItemName = null;
        com.weldavik.nalulauncher.core.apps.InstalledApp viewHolderItem = null;
        android.databinding.ObservableField<com.weldavik.nalulauncher.core.apps.InstalledApp> viewHolderItemRef = null;
        com.weldavik.nalulauncher.chooseapps.SelectedAppViewHolder viewHolder = mViewHolder;

        // Any of the three bits re-reads the whole chain. Example: after setViewHolder on an idle
        // binding the flags are 0x2. 0x2 & 0x7 is non-zero, so the views refresh, while 0x2 & 0x4
        // is zero, so the click listener is not set again.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewHolder != null) {
                // read viewHolder.item
                viewHolderItemRef = viewHolder.getItem();
            }
            // Runs even when the reference is null, so a field from a previous holder stops being
            // watched. It comes before get() so the listener sits on the field that is actually
            // read.
            updateRegistration(0, viewHolderItemRef);

            if (viewHolderItemRef != null) {
                // read viewHolder.item.get()
                viewHolderItem = viewHolderItemRef.get();
            }


            if (viewHolderItem != null) {
                // read viewHolder.item.get().label
                viewHolderItemName = viewHolderItem.getLabel();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ConvertersKt.bindAppIcon(this.icon, viewHolderItem);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.text, viewHolderItemName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(clickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewHolder
        com.weldavik.nalulauncher.chooseapps.SelectedAppViewHolder viewHolder = mViewHolder;
        // viewHolder != null
        boolean viewHolderJavaLangObjectNull = false;



        // The holder is read once into a local, so the null check and the call see the same object
        // even if setViewHolder runs meanwhile.
        viewHolderJavaLangObjectNull = (viewHolder) != (null);
        if (viewHolderJavaLangObjectNull) {

            viewHolder.onItemClicked();
        }
    }
    // Binding Implementations
    @NonNull
    public static SelectedAppCellBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SelectedAppCellBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (SelectedAppCellBinding)android.databinding.DataBindingUtil.inflate(inflater, com.weldavik.nalulauncher.R.layout.selected_app_cell, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SelectedAppCellBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SelectedAppCellBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.weldavik.nalulauncher.R.layout.selected_app_cell, null, false), bindingComponent);
    }
    @NonNull
    public static SelectedAppCellBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SelectedAppCellBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of the selected_app_cell layout carries this tag. Any other view is
        // rejected with a RuntimeException before the constructor casts its children.
        if (!"layout/selected_app_cell_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SelectedAppCellBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): viewHolder.item
        flag 1 (0x2L): viewHolder
        flag 2 (0x4L): null
    flag mapping end*/
}
