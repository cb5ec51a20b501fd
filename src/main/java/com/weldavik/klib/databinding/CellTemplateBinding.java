/*
 * Binds the cell_template layout, whose root is its only mapped view. The constructor maps the
 * root, clears its tag, links the binding to it and calls invalidateAll, which marks a rebind as
 * pending. Callers set the two String variables, item and viewHolder, directly or by BR id through
 * setVariable. executeBindings takes and clears the dirty flags under the lock. Each inflate and
 * bind overload without a component uses DataBindingUtil's default component.
 */
package com.weldavik.klib.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldavik.klib.BR;

public class CellTemplateBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    //views
    private final android.view.View mboundView0;
    //variables
    private String mItem;
    private String mViewHolder;

    /**
     * Starts at -1, so every bit is set and hasPendingBindings is true before any binding runs;
     * invalidateAll sets 0x4 and executeBindings resets the flags to 0.
     */
    private long mDirtyFlags = -1;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    public CellTemplateBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Mapping 1 view with no includes and no id table means index 0 of the result is the root
        // itself.
        mboundView0 = (android.view.View) mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)[0];
        // Clearing the tag removes the layout marker that bind checks, and setRootTag then links
        // this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    
    
    
    @Override
    public void invalidateAll() {
        // Locking keeps this write in step with the reads in hasPendingBindings and
        // executeBindings.
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id other than item or viewHolder, so the caller knows this layout
        // lacks that variable; a non-String value for a matching id throws ClassCastException.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((String) variable);
        }
        else if (BR.viewHolder == variableId) {
            setViewHolder((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(String item) {
        // Only stores the value; no dirty flag is set and no rebind is requested.
        this.mItem = item;
    }
    public String getItem() {
        return mItem;
    }
    public void setViewHolder(String viewHolder) {
        this.mViewHolder = viewHolder;
    }
    public String getViewHolder() {
        return mViewHolder;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a change made after this
            // point sets fresh flags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers 0 observable fields, so no field change is ever handled here.
        return false;
    }

    public static CellTemplateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CellTemplateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (CellTemplateBinding)android.databinding.DataBindingUtil.inflate(inflater, com.weldavik.klib.R.layout.cell_template, root, attachToRoot, bindingComponent);
    }
    public static CellTemplateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CellTemplateBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the layout tag through bind.
        return bind(inflater.inflate(com.weldavik.klib.R.layout.cell_template, null, false), bindingComponent);
    }
    public static CellTemplateBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CellTemplateBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view still tagged "layout/cell_template_0" passes; any other view, including a
        // root already bound (whose tag was cleared), throws RuntimeException.
        if (!"layout/cell_template_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CellTemplateBinding(bindingComponent, view);
    }
}
