/*
 * Binds one contact list row to a SelectableItem<Contact> and a ContactViewHolder. The container's
 * selected state, the contact photo and the name follow the item, and a click on the container
 * calls select on the view holder. Setters mark bits in mDirtyFlags and request a rebind, and
 * executeBindings snapshots and clears the bits before updating the views for the matching masks.
 * The click listener is created once and attached only on a full invalidation.
 */
package com.weldavik.nalulauncher.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldavik.nalulauncher.R;
import com.weldavik.nalulauncher.contacts.ContactViewHolder;
import com.weldavik.nalulauncher.core.contacts.data.Contact;
import com.weldavik.nalulauncher.util.ConvertersKt;
import com.weldavik.nalulauncher.util.SelectableItem;

public class ContactRowBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout mboundView0;
    private final LinearLayout mboundView1;
    private final ImageView mboundView2;
    private final TextView mboundView3;
    private SelectableItem<Contact> mItem;
    private ContactViewHolder mViewHolder;
    private final View.OnClickListener mCallback11;
    /**
     * Bit 1 marks the item, 2 the view holder and 4 a full invalidation; the initial -1 is
     * replaced by 4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ContactRowBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Source id 1 is never checked in the callback, because this is the only listener.
        this.mCallback11 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone is enough, since both masks in executeBindings (4 and 5) contain it.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Id 7 sets the item and id 19 the view holder, and any other id returns false; the item
        // is cast to a raw SelectableItem, so its element type goes unchecked.
        if (7 == variableId) {
            setItem((SelectableItem) variable);
        } else if (19 != variableId) {
            return false;
        } else {
            setViewHolder((ContactViewHolder) variable);
        }
        return true;
    }

    public void setItem(SelectableItem<Contact> Item) {
        this.mItem = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public SelectableItem<Contact> getItem() {
        return this.mItem;
    }

    public void setViewHolder(ContactViewHolder ViewHolder) {
        this.mViewHolder = ViewHolder;
        synchronized (this) {
            // Bit 2 matches no mask in executeBindings; the view holder is read only when a click
            // arrives.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public ContactViewHolder getViewHolder() {
        return this.mViewHolder;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SelectableItem<Contact> item = this.mItem;
        ContactViewHolder viewHolder = this.mViewHolder;
        String itemItemName = null;
        Contact itemItem = null;
        boolean itemSelected = false;
        // Mask 5 means an item change or a full rebind. For example, after only setViewHolder the
        // flags are 2, and 2 & 5 = 0, so no view is touched.
        if ((dirtyFlags & 5) != 0) {
            if ((item != null)) {
                itemItem = item.getItem();
                itemSelected = item.getSelected();
            }
            // With a null item or a null contact, the name stays null and selected stays false,
            // and bindContactPhoto receives a null contact.
            if ((itemItem != null)) {
                itemItemName = itemItem.getName();
            }
        }

        if ((dirtyFlags & 4) != 0) {
            // The listener reads the view holder at click time, so it is attached only once.
            this.mboundView1.setOnClickListener(this.mCallback11);
        }
        if ((dirtyFlags & 5) != 0) {
            this.mboundView1.setSelected(itemSelected);
            ConvertersKt.bindContactPhoto(this.mboundView2, itemItem);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemItemName);
        }
    }

    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Copies the view holder before checking it, so a click that arrives before a view holder
        // is set does nothing.
        ContactViewHolder contactViewHolder = this.mViewHolder;
        boolean checked = contactViewHolder != null;
        if (checked) {
            contactViewHolder.select();
        }
    }

    public static ContactRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ContactRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ContactRowBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.contact_row, root, attachToRoot, bindingComponent);
    }

    public static ContactRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ContactRowBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.contact_row, null, false), bindingComponent);
    }

    public static ContactRowBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ContactRowBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of contact_row carries this tag; any other view throws, and the message
        // includes the tag it found.
        if (!"layout/contact_row_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContactRowBinding(bindingComponent, view);
    }
}
