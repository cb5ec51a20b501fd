/*
 * Binds the wizard layout's views to fields: the root FrameLayout in a private field, plus a
 * CustomViewPager, a bottom FrameLayout and two TextViews for skip and next. Construction walks
 * the tree once with mapBindings, clears the root's layout tag and stores the binding on the root.
 * The static inflate and bind overloads all end in the constructor, and bind first requires the
 * root's tag to read "layout/wizard_0". mDirtyFlags, guarded by the instance lock, tracks whether
 * a binding pass is pending, although no variables or observables are bound.
 */
package com.weldavik.nalulauncher.databinding;

import android.view.View;

import com.weldavik.nalulauncher.R;

public class WizardBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 of the bindings array is the root, and these entries fill slots 1 to 4, so
     * mapBindings is given a size of 5.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.bottom_layout, 2);
        sViewsWithIds.put(R.id.skip, 3);
        sViewsWithIds.put(R.id.next, 4);
    }
    // views
    public final android.widget.FrameLayout bottomLayout;
    public final android.widget.TextView next;
    public final android.widget.TextView skip;
    public final com.weldavik.nalulauncher.util.CustomViewPager viewPager;
    private final android.widget.FrameLayout mboundView0;

    public WizardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A single walk of the view tree collects all five views, so each field below is a cast
        // from its slot number, for example the next TextView from slot 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.bottomLayout = (android.widget.FrameLayout) bindings[2];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removing the matched layout tag means the same root can no longer pass bind's tag check.
        this.mboundView0.setTag(null);
        this.next = (android.widget.TextView) bindings[4];
        this.skip = (android.widget.TextView) bindings[3];
        this.viewPager = (com.weldavik.nalulauncher.util.CustomViewPager) bindings[1];
        // Stores this binding on the root so the library can look it up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks bit 0, the only flag in use, then requestRebind schedules a pass that
                // executeBindings clears.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings has reset the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (the super call passes a count of 0), so changes
        // are never acted on.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout binds no variables, so every id is reported as unknown.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags inside one lock keeps a concurrent invalidateAll from
        // being lost, because its bit is either read now or left for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    public static WizardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static WizardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The binding is created by DataBindingUtil for R.layout.wizard, and the cast expects that
        // layout to map to WizardBinding.
        return (WizardBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.wizard, root, attachToRoot, bindingComponent);
    }
    public static WizardBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static WizardBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the returned binding's root is not attached to any view
        // group.
        return bind(inflater.inflate(R.layout.wizard, null, false), bindingComponent);
    }
    public static WizardBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static WizardBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root with a null or different tag throws a RuntimeException instead of being bound,
        // for example a view from another layout.
        if (!"layout/wizard_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WizardBinding(bindingComponent, view);
    }
}
