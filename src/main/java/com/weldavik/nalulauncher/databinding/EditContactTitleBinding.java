/*
 * Binds two TextViews inside a LinearLayout to the plain String variables header1 and header2.
 * Each setter stores its value, sets its own dirty bit and asks for a rebind. executeBindings then
 * writes only the text views whose own bit, or the full-rebind bit, is set. Nothing is observed,
 * so a text changes only when its setter is called again.
 */
package com.weldavik.nalulauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class EditContactTitleBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    // variables
    private java.lang.String mHeader2;
    private java.lang.String mHeader1;
    /**
     * Dirty bits: 0x1 means header2 changed, 0x2 means header1 changed and 0x4 means a full
     * rebind. The -1 start value is replaced in the constructor.
     */
    private long mDirtyFlags = -1L;

    public EditContactTitleBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0, the header1 text view at 1 and the header2 text view at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets 0x4, which matches both masks in executeBindings, so the first pass writes both
        // texts; each is null until its setter runs.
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
            // Ids 6 and 5 route to header2 and header1; any other id returns false.
            case 6 :
                setHeader2((java.lang.String) variable);
                return true;
            case 5 :
                setHeader1((java.lang.String) variable);
                return true;
        }
        return false;
    }

    public void setHeader2(java.lang.String Header2) {
        this.mHeader2 = Header2;
        synchronized(this) {
            // Only 0x1 is added, so the next pass rewrites the second text view and leaves the
            // first one alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public java.lang.String getHeader2() {
        return mHeader2;
    }
    public void setHeader1(java.lang.String Header1) {
        this.mHeader1 = Header1;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public java.lang.String getHeader1() {
        return mHeader1;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen under one lock, so a setter running meanwhile leaves its bit
            // for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String header2 = mHeader2;
        java.lang.String header1 = mHeader1;

        // Mask 0x6 covers header1 and the full-rebind bit. Example: setHeader1("A") leaves the
        // flags at 0x2. 0x2 & 0x6 is nonzero, so mboundView1 shows "A". 0x2 & 0x5 is zero, so
        // mboundView2 keeps its text.
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, header1);
        }
        // Mask 0x5 covers header2 and the full-rebind bit; a null header2 writes null text.
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, header2);
        }
    }

    public static EditContactTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static EditContactTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (EditContactTitleBinding) android.databinding.DataBindingUtil.inflate(inflater, com.weldavik.nalulauncher.R.layout.edit_contact_title, root, attachToRoot, bindingComponent);
    }
    public static EditContactTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static EditContactTitleBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.weldavik.nalulauncher.R.layout.edit_contact_title, null, false), bindingComponent);
    }
    public static EditContactTitleBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static EditContactTitleBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root lacking this layout's binding tag makes bind throw rather than build a binding.
        if (!"layout/edit_contact_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EditContactTitleBinding(bindingComponent, view);
    }
}
