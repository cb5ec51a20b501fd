/*
 * Binds the welcome screen's views, a private root ConstraintLayout, a logo ImageView and a start
 * TextView, to fields through one mapBindings walk. The inflate overloads build the layout from
 * R.layout.wizard_welcome, and bind refuses any root whose tag is not "layout/wizard_welcome_0".
 * invalidateAll, hasPendingBindings and executeBindings coordinate through mDirtyFlags under the
 * instance lock, while setVariable and onFieldChange always return false because nothing is bound.
 */
package com.weldavik.nalulauncher.databinding;

import android.view.View;

import com.weldavik.nalulauncher.R;

public class WizardWelcomeBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The logo goes to slot 1 and start to slot 2, with slot 0 reserved for the root, which gives
     * the array size of 3 used below.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.logo, 1);
        sViewsWithIds.put(R.id.start, 2);
    }
    // views
    public final android.widget.ImageView logo;
    private final android.support.constraint.ConstraintLayout mboundView0;
    public final android.widget.TextView start;

    public WizardWelcomeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Finds the root and both mapped children in one traversal instead of a lookup by id for
        // each view.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.logo = (android.widget.ImageView) bindings[1];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Dropping the root's layout tag here is why bind works only once per inflated root.
        this.mboundView0.setTag(null);
        this.start = (android.widget.TextView) bindings[2];
        // Lets the library find this binding again from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, and requestRebind then schedules executeBindings to clear
                // it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a requested pass has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observable fields registered, no field change triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Nothing is bound, so every variable id is reported as unknown.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The read and the reset happen under one lock, so a concurrent invalidateAll is never
        // dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    public static WizardWelcomeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static WizardWelcomeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil creates the binding for R.layout.wizard_welcome, and the cast expects
        // this class for that layout.
        return (WizardWelcomeBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.wizard_welcome, root, attachToRoot, bindingComponent);
    }
    public static WizardWelcomeBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static WizardWelcomeBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // The root is inflated detached and checked by bind before the constructor runs.
        return bind(inflater.inflate(R.layout.wizard_welcome, null, false), bindingComponent);
    }
    public static WizardWelcomeBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static WizardWelcomeBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Also throws when the tag is null, since the comparison starts from the literal.
        if (!"layout/wizard_welcome_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WizardWelcomeBinding(bindingComponent, view);
    }
}
