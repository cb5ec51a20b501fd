/*
 * Binds the widgets layout's root LinearLayout, its label TextView and its RecyclerView to public
 * final fields, all found by one walk of the view tree at construction. The static inflate
 * overloads either let DataBindingUtil inflate R.layout.widgets_layout or inflate it directly and
 * hand the root to bind, which checks the root's tag before constructing. The binding methods
 * share mDirtyFlags under the instance lock: invalidateAll sets it and calls requestRebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is set. No variables or
 * observable fields are bound.
 */
package com.weldavik.nalulauncher.databinding;

import android.view.View;

import com.weldavik.nalulauncher.R;

public class WidgetsLayoutBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its slot in the bindings array, with the label in slot 1 and the
     * recycler in slot 2; slot 0 is kept for the root, which is why mapBindings is given a size of
     * 3.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.widgets_label, 1);
        sViewsWithIds.put(R.id.widget_recycler, 2);
    }
    // views
    public final android.widget.LinearLayout mainLayout;
    public final android.support.v7.widget.RecyclerView widgetRecycler;
    public final android.widget.TextView widgetsLabel;

    public WidgetsLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the tree under root once, putting the root in slot 0 and each view whose id
        // appears in sViewsWithIds in its mapped slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mainLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain layout tag once it has been matched, so a second call to bind on
        // the same root fails its tag check.
        this.mainLayout.setTag(null);
        this.widgetRecycler = (android.support.v7.widget.RecyclerView) bindings[2];
        this.widgetsLabel = (android.widget.TextView) bindings[1];
        // Stores this binding on the root view so the library can find the binding from the view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this layout uses, and setting it marks one pending pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means invalidateAll has run and executeBindings has not yet cleared
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers 0 observable fields, so no field change can call for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is reported as unknown.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset in one locked step, so a concurrent invalidateAll either
        // lands before the read or leaves its bit set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    public static WidgetsLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static WidgetsLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the matching binding itself, so the cast
        // relies on R.layout.widgets_layout mapping to this class.
        return (WidgetsLayoutBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.widgets_layout, root, attachToRoot, bindingComponent);
    }
    public static WidgetsLayoutBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static WidgetsLayoutBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the new root straight to bind
        // and its tag check.
        return bind(inflater.inflate(R.layout.widgets_layout, null, false), bindingComponent);
    }
    public static WidgetsLayoutBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static WidgetsLayoutBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The literal comes first, so a null tag also fails the test and throws, with "null" in
        // the message.
        if (!"layout/widgets_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WidgetsLayoutBinding(bindingComponent, view);
    }
}
