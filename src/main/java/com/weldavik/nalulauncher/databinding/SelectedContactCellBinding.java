/*
 * Links a selected-contact cell (a linear layout with a picture and a name) to a
 * SelectedContactViewHolder. The holder's item is an observable field of Contact; executeBindings
 * registers for changes to it and refreshes the photo and name whenever the holder is replaced,
 * the field fires, or everything is invalidated. The change paths only set bits in mDirtyFlags and
 * request a rebind, and the actual view writes happen in executeBindings. A tap anywhere on the
 * root calls the holder's onItemClicked.
 */
package com.weldavik.nalulauncher.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.weldavik.nalulauncher.contacts.SelectedContactViewHolder;
import com.weldavik.nalulauncher.util.ConvertersKt;

public class SelectedContactCellBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final android.widget.ImageView contactPicture;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView contactName;
    /**
     * A single listener with source id 1, built in the constructor. It is set on the root only
     * during a pass carrying bit 0x4, since the object never changes.
     */
    private final android.view.View.OnClickListener clickListener;
    // variables
    private SelectedContactViewHolder mViewHolder;

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public SelectedContactCellBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Slot 0 is the root, 1 the picture and 2 the name; all are located by binding tag, and
        // each tag is cleared right after.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.contactPicture = (android.widget.ImageView) bindings[1];
        this.contactPicture.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contactName = (android.widget.TextView) bindings[2];
        this.contactName.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites earlier bits rather than adding to them. That is harmless, since 0x4
                // triggers both the view refresh and the listener attach.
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
        // 19 matches the id setViewHolder passes to notifyPropertyChanged. Every other id is
        // refused with false and leaves mViewHolder untouched.
        if (19 == variableId) {
            setViewHolder((SelectedContactViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is allowed. The following pass then drops the old field registration, hands
     * bindContactPhoto a null contact, sets the name to null, and clicks do nothing.
     */
    public void setViewHolder(@Nullable SelectedContactViewHolder ViewHolder) {
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Nullable
    public SelectedContactViewHolder getViewHolder() {
        return mViewHolder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable slot, the one executeBindings fills with the holder's item
        // field. Notifications from anything else report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewHolderItem((android.databinding.ObservableField<com.weldavik.nalulauncher.core.contacts.data.Contact>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewHolderItem(android.databinding.ObservableField<com.weldavik.nalulauncher.core.contacts.data.Contact> ViewHolderItem, int fieldId) {
        // Field id 0 is the only one that marks bit 0x1 and reports true, which makes the base
        // class schedule a rebind. Any other field id is ignored.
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
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags inside one synchronized block means bits set by a
            // concurrent setter are kept for the next pass rather than erased.
            mDirtyFlags = 0;
        }
        java.lang.String viewHolderItemName = null;
        com.weldavik.nalulauncher.core.contacts.data.Contact viewHolderItem = null;
        android.databinding.ObservableField<com.weldavik.nalulauncher.core.contacts.data.Contact> viewHolderItemRef = null;
        com.weldavik.nalulauncher.contacts.SelectedContactViewHolder viewHolder = mViewHolder;

        // When only the contact inside the item field changes, the flags are 0x1. 0x1 & 0x7 is
        // non-zero, so the picture and name are re-read, while 0x1 & 0x4 is zero, so the listener
        // stays as it is.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewHolder != null) {
                // read viewHolder.item
                viewHolderItemRef = viewHolder.getItem();
            }
            // Called with whatever reference was found, including null. Replacing the holder thus
            // moves the watch to the new holder's field and drops the old one.
            updateRegistration(0, viewHolderItemRef);

            if (viewHolderItemRef != null) {
                // read viewHolder.item.get()
                viewHolderItem = viewHolderItemRef.get();
            }


            if (viewHolderItem != null) {
                // read viewHolder.item.get().name
                viewHolderItemName = viewHolderItem.getName();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The photo adapter always receives the contact, possibly null, so it decides on its
            // own how an empty cell looks.
            ConvertersKt.bindContactPhoto(this.contactPicture, viewHolderItem);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contactName, viewHolderItemName);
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
        com.weldavik.nalulauncher.contacts.SelectedContactViewHolder viewHolder = mViewHolder;
        // viewHolder != null
        boolean viewHolderJavaLangObjectNull = false;



        // Copying mViewHolder into a local first keeps the null test and the onItemClicked call on
        // one object.
        viewHolderJavaLangObjectNull = (viewHolder) != (null);
        if (viewHolderJavaLangObjectNull) {

            viewHolder.onItemClicked();
        }
    }
    // Binding Implementations
    @NonNull
    public static SelectedContactCellBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SelectedContactCellBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (SelectedContactCellBinding)android.databinding.DataBindingUtil.inflate(inflater, com.weldavik.nalulauncher.R.layout.selected_contact_cell, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SelectedContactCellBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SelectedContactCellBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.weldavik.nalulauncher.R.layout.selected_contact_cell, null, false), bindingComponent);
    }
    @NonNull
    public static SelectedContactCellBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SelectedContactCellBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root of selected_contact_cell has this tag. Passing any other view fails here with a
        // RuntimeException instead of during the casts.
        if (!"layout/selected_contact_cell_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SelectedContactCellBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): viewHolder.item
        flag 1 (0x2L): viewHolder
        flag 2 (0x4L): null
    flag mapping end*/
}
