/*
 * Binds a section header layout: a LinearLayout root holding one TextView whose text follows the
 * string inside the view holder's observable item field. Setting the view holder, or a change in
 * that field, sets a dirty bit and asks for a rebind. executeBindings then snapshots the bits,
 * moves its listener to the current item field and copies that field's value into the text view.
 * Every static inflate and bind method ends in the constructor.
 */
package com.weldavik.nalulauncher.databinding;

import android.databinding.ObservableField;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ContactSectionBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.TextView text;
    private final android.widget.LinearLayout mboundView0;
    // variables
    private com.weldavik.nalulauncher.util.SectionViewHolder mViewHolder;
    /**
     * Dirty bits: 0x1 means the observed item field changed, 0x2 means a new view holder was set
     * and 0x4 means everything must be rebound. The -1 start value is replaced by invalidateAll in
     * the constructor.
     */
    private long mDirtyFlags = -1L;

    public ContactSectionBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot, local field id 0, which holds the view holder's item
        // field.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.text = (android.widget.TextView) bindings[1];
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // 19 is the id of the viewHolder variable; any other id returns false to report that
            // this layout has no such variable.
            case 19 :
                setViewHolder((com.weldavik.nalulauncher.util.SectionViewHolder) variable);
                return true;
        }
        return false;
    }

    public void setViewHolder(com.weldavik.nalulauncher.util.SectionViewHolder ViewHolder) {
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            // Bit 0x2 alone makes executeBindings re-read the item, because that method tests the
            // 0x7 mask.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public com.weldavik.nalulauncher.util.SectionViewHolder getViewHolder() {
        return mViewHolder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewHolderItem((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewHolderItem(ObservableField<java.lang.String> ViewHolderItem, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the item dirty; returning true tells the base class a rebind
            // is needed, and any other id returns false with no change.
            case 0: {
                synchronized(this) {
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
        synchronized(this) {
            // Copying and clearing happen in one locked step, so a bit set by another thread after
            // this point is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.weldavik.nalulauncher.util.SectionViewHolder viewHolder = mViewHolder;
        java.lang.String viewHolderItemGet = null;
        ObservableField<java.lang.String> viewHolderItem = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewHolder != null) {
                    // read viewHolder.item
                    viewHolderItem = viewHolder.getItem();
                }
                // Moves the slot-0 listener to the current item. With a null holder or item the
                // earlier listener is dropped, so a replaced holder's field no longer triggers
                // rebinds.
                updateRegistration(0, viewHolderItem);


                if (viewHolderItem != null) {
                    // read viewHolder.item.get()
                    viewHolderItemGet = viewHolderItem.get();
                }
        }
        // Example: setViewHolder with an item holding "Contacts" sets 0x2, and the text becomes
        // "Contacts". A later item.set("Calls") sets 0x1 and the text follows. A null holder or
        // item writes null text.
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.text, viewHolderItemGet);
        }
    }

    public static ContactSectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ContactSectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ContactSectionBinding) android.databinding.DataBindingUtil.inflate(inflater, com.weldavik.nalulauncher.R.layout.contact_section, root, attachToRoot, bindingComponent);
    }
    public static ContactSectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ContactSectionBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.weldavik.nalulauncher.R.layout.contact_section, null, false), bindingComponent);
    }
    public static ContactSectionBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ContactSectionBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's own binding tag; a view from any other layout, or one
        // with no tag, makes bind throw.
        if (!"layout/contact_section_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContactSectionBinding(bindingComponent, view);
    }
}
