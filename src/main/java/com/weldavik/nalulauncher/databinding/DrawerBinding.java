/*
 * Holds direct references to the views of the drawer layout: a FrameLayout root, two plain
 * background views, a LinearLayout and two recycler views. The layout binds no variables and
 * observes no fields. After the constructor collects the views, each rebind pass only clears the
 * dirty flag, and callers set up the public view fields themselves.
 */
package com.weldavik.nalulauncher.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldavik.nalulauncher.R;
import com.weldavik.nalulauncher.floating.FloatingRecyclerView;

public class DrawerBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings fills, so the five views with ids land
     * at indexes 1 to 5 and the root at 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.background, 1);
        sViewsWithIds.put(R.id.background_animation, 2);
        sViewsWithIds.put(R.id.recycler_layout, 3);
        sViewsWithIds.put(R.id.favorite_apps, 4);
        sViewsWithIds.put(R.id.all_apps, 5);
    }

    // views
    public final FloatingRecyclerView allApps;
    public final android.view.View background;
    public final android.view.View backgroundAnimation;
    public final android.support.v7.widget.RecyclerView favoriteApps;
    public final android.widget.LinearLayout recyclerLayout;
    private final android.widget.FrameLayout mboundView0;
    /**
     * The single bit 0x1 means a rebind is pending; the -1 start value is overwritten by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public DrawerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable fields are watched.
        super(bindingComponent, root, 0);
        // Six slots: the root plus the five id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.allApps = (FloatingRecyclerView) bindings[5];
        this.background = (android.view.View) bindings[1];
        this.backgroundAnimation = (android.view.View) bindings[2];
        this.favoriteApps = (android.support.v7.widget.RecyclerView) bindings[4];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Only the root's tag is cleared; the id-mapped children are stored as found.
        this.mboundView0.setTag(null);
        this.recyclerLayout = (android.widget.LinearLayout) bindings[3];
        setRootTag(root);
        // Leaves 0x1 set, so hasPendingBindings reports true until the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
        }
        // The layout declares no variables, so every id is reported as unknown.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No field is observed, so no change can ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the lock is all a pass does, since nothing is copied into the views.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static DrawerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static DrawerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the drawer layout into the given parent, attaching it if asked,
        // and returns its binding.
        return (DrawerBinding) android.databinding.DataBindingUtil.inflate(inflater, com.weldavik.nalulauncher.R.layout.drawer, root, attachToRoot, bindingComponent);
    }

    public static DrawerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static DrawerBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.weldavik.nalulauncher.R.layout.drawer, null, false), bindingComponent);
    }

    public static DrawerBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static DrawerBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root without this layout's binding tag makes bind throw.
        if (!"layout/drawer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DrawerBinding(bindingComponent, view);
    }
}
