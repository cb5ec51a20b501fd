/*
 * Binds the floating widget cell layout, whose single FrameLayout root has no variables and no
 * bound expressions. Its dirty bits only record that a pass is due. The constructor sets them,
 * invalidateAll sets bit 1 and requests a rebind, and executeBindings clears them without touching
 * any view.
 */
package com.weldavik.nalulauncher.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.weldavik.nalulauncher.R;

public class WidgetFloatingCellBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    private final FrameLayout mboundView0;

    public WidgetFloatingCellBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        Object[] views;
        mDirtyFlags = -1L;
        // One slot: the root frame at index 0.
        views = mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds);
        mboundView0 = (FrameLayout)views[0];
        mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public static WidgetFloatingCellBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static WidgetFloatingCellBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for widget_floating_cell is accepted; any other view throws.
        if ("layout/widget_floating_cell_0".equals(view.getTag())) {
            return new WidgetFloatingCellBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static WidgetFloatingCellBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static WidgetFloatingCellBinding inflate(LayoutInflater layoutInflater,
            android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets no parent layout params.
        return bind(layoutInflater.inflate(R.layout.widget_floating_cell, null, false), bindingComponent);
    }

    public static WidgetFloatingCellBinding inflate(LayoutInflater layoutInflater, ViewGroup viewgroup,
            boolean attachToParent) {
        return inflate(layoutInflater, viewgroup, attachToParent, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static WidgetFloatingCellBinding inflate(LayoutInflater layoutInflater, ViewGroup viewgroup,
            boolean attachToParent, android.databinding.DataBindingComponent bindingComponent) {
        return (WidgetFloatingCellBinding)android.databinding.DataBindingUtil.inflate(layoutInflater, R.layout.widget_floating_cell,
                viewgroup, attachToParent, bindingComponent);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Clearing the bits is the whole pass; it makes hasPendingBindings report false
        // afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings, and again after each
            // invalidateAll.
            if(mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 stands for full invalidation and is the only bit this method sets.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is reported as unknown.
        return false;
    }
}
