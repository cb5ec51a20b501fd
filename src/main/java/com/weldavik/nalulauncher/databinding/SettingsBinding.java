/*
 * Binds the settings layout, whose views carry no binding expressions: it locates sixteen views
 * (the constraint root plus fifteen views with ids) and exposes most of them as public fields.
 * There are no variables and no observed fields. So setVariable refuses every id, onFieldChange
 * never reports a change, and executeBindings only clears the dirty flags. A rebind therefore
 * never alters any view; their content and listeners must be set from outside.
 */
package com.weldavik.nalulauncher.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class SettingsBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    // views
    @NonNull
    public final android.widget.RadioGroup actionOnBack;
    @NonNull
    public final android.widget.RadioButton always;
    @NonNull
    public final android.widget.TextView apps;
    @NonNull
    public final android.widget.ImageView close;
    @NonNull
    public final android.widget.TextView contacts;
    @NonNull
    public final android.widget.RadioButton drawer;
    @NonNull
    public final android.widget.RadioButton floating;
    @NonNull
    public final android.widget.RadioGroup floatingVisibility;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.RadioButton never;
    @NonNull
    public final android.widget.RadioButton nothing;
    @NonNull
    public final android.widget.RadioButton otherApps;
    @NonNull
    public final android.widget.TextView permissions;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView wizard;
    @NonNull
    public final android.view.View wizardSeparator;

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public SettingsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Sixteen slots: 0 is the root, found by its binding tag, and 1–15 are the views listed in
        // sViewsWithIds. Each cast below must use the slot the static block assigns to that id, or
        // it fails with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.actionOnBack = (android.widget.RadioGroup) bindings[10];
        this.always = (android.widget.RadioButton) bindings[7];
        this.apps = (android.widget.TextView) bindings[4];
        this.close = (android.widget.ImageView) bindings[1];
        this.contacts = (android.widget.TextView) bindings[3];
        this.drawer = (android.widget.RadioButton) bindings[12];
        this.floating = (android.widget.RadioButton) bindings[11];
        this.floatingVisibility = (android.widget.RadioGroup) bindings[6];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // The root is the only view found by tag, so it is the only one whose tag is cleared; the
        // others were looked up by id.
        this.rootLayout.setTag(null);
        this.never = (android.widget.RadioButton) bindings[9];
        this.nothing = (android.widget.RadioButton) bindings[13];
        this.otherApps = (android.widget.RadioButton) bindings[8];
        this.permissions = (android.widget.TextView) bindings[5];
        this.title = (android.widget.TextView) bindings[2];
        this.wizard = (android.widget.TextView) bindings[15];
        this.wizardSeparator = (android.view.View) bindings[14];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough here because there is no variable or field to track
                // separately.
                mDirtyFlags = 0x1L;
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
        // With no variables declared, every id is refused. The false result tells the caller the
        // value was not stored.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags makes hasPendingBindings return false after the first pass. The
            // copied value is not used, since nothing is bound.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Binding Implementations
    @NonNull
    public static SettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The binding type is chosen from the settings layout resource, and root and attachToRoot
        // are handed through unchanged.
        return (SettingsBinding)android.databinding.DataBindingUtil.inflate(inflater, com.weldavik.nalulauncher.R.layout.settings, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SettingsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.weldavik.nalulauncher.R.layout.settings, null, false), bindingComponent);
    }
    @NonNull
    public static SettingsBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SettingsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the settings root has this tag. The no-parent inflate overload depends on this
        // check passing for the view it just inflated.
        if (!"layout/settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SettingsBinding(bindingComponent, view);
    }
    static {
        // Slot numbers must be unique, lie in 1–15 (below the 16 given to mapBindings, with 0 held
        // by the root), and match the casts in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.weldavik.nalulauncher.R.id.close, 1);
        sViewsWithIds.put(com.weldavik.nalulauncher.R.id.title, 2);
        sViewsWithIds.put(com.weldavik.nalulauncher.R.id.contacts, 3);
        sViewsWithIds.put(com.weldavik.nalulauncher.R.id.apps, 4);
        sViewsWithIds.put(com.weldavik.nalulauncher.R.id.permissions, 5);
        sViewsWithIds.put(com.weldavik.nalulauncher.R.id.floating_visibility, 6);
        sViewsWithIds.put(com.weldavik.nalulauncher.R.id.always, 7);
        sViewsWithIds.put(com.weldavik.nalulauncher.R.id.other_apps, 8);
        sViewsWithIds.put(com.weldavik.nalulauncher.R.id.never, 9);
        sViewsWithIds.put(com.weldavik.nalulauncher.R.id.action_on_back, 10);
        sViewsWithIds.put(com.weldavik.nalulauncher.R.id.floating, 11);
        sViewsWithIds.put(com.weldavik.nalulauncher.R.id.drawer, 12);
        sViewsWithIds.put(com.weldavik.nalulauncher.R.id.nothing, 13);
        sViewsWithIds.put(com.weldavik.nalulauncher.R.id.wizard_separator, 14);
        sViewsWithIds.put(com.weldavik.nalulauncher.R.id.wizard, 15);
    }
}
