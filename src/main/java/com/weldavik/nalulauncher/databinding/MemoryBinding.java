/*
 * Binds the memory layout to two values, an int for the clean-up amount and a String for the
 * total, each formatted through a string resource into its own TextView. setCleanMemory and
 * setTotalMemory store the value, set bit 0x1 or 0x2 in mDirtyFlags and request a rebind.
 * executeBindings snapshots and clears the bits and rewrites only the text whose input changed,
 * while bit 0x4 from invalidateAll rewrites both. The seven views found by id are exposed as
 * fields, and this class does not set them.
 */
package com.weldavik.nalulauncher.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldavik.nalulauncher.R;

public class MemoryBinding extends ViewDataBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 9 are the views found by id; slots 0 to 2 are the root and the two bound text
     * views.
     */
    private static final SparseIntArray sViewsWithIds;
    public final FrameLayout background;
    public final ImageView check;
    public final TextView close;
    public final View free;
    public final ImageView icon;
    public final FrameLayout main;
    private int mCleanMemory;
    private long mDirtyFlags = -1L;
    private String mTotalMemory;
    private final FrameLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    public final LinearLayout memoryLayout;

    static {
        // Views
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main, 3);
        sViewsWithIds.put(R.id.background, 4);
        sViewsWithIds.put(R.id.free, 5);
        sViewsWithIds.put(R.id.icon, 6);
        sViewsWithIds.put(R.id.check, 7);
        sViewsWithIds.put(R.id.memory_layout, 8);
        sViewsWithIds.put(R.id.close, 9);
    }

    public MemoryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.background = (FrameLayout) bindings[4];
        this.check = (ImageView) bindings[7];
        this.close = (TextView) bindings[9];
        this.free = (View) bindings[5];
        this.icon = (ImageView) bindings[6];
        this.main = (FrameLayout) bindings[3];
        this.memoryLayout = (LinearLayout) bindings[8];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Only the three bound views have their tags cleared; the views found by id keep theirs.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls in both text masks, so the first pass formats both strings even while
                // totalMemory is still null.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 3 unboxes an Integer, so passing null throws NullPointerException. Id 17 takes a
        // String, and any other id returns false.
        if (3 == variableId) {
            setCleanMemory((Integer) variable);
        }
        else if (17 == variableId) {
            setTotalMemory((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCleanMemory(int CleanMemory) {
        this.mCleanMemory = CleanMemory;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public int getCleanMemory() {
        return mCleanMemory;
    }
    public void setTotalMemory(String TotalMemory) {
        this.mTotalMemory = TotalMemory;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public String getTotalMemory() {
        return mTotalMemory;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int cleanMemory = mCleanMemory;
        java.lang.String totalMemory = mTotalMemory;
        java.lang.String mboundView1CleanMemoryAndroidStringCleanUpMemoryJavaLangObject = null;
        java.lang.String mboundView2TotalMemoryAndroidStringTotalMemoryJavaLangObject = null;

        // For example, after only setTotalMemory dirtyFlags is 0x2: 0x2 & 0x5 = 0, so this text is
        // skipped, while 0x2 & 0x6 = 2, so only the total is reformatted.
        if ((dirtyFlags & 0x5L) != 0) {

            mboundView1CleanMemoryAndroidStringCleanUpMemoryJavaLangObject = mboundView1.getResources().getString(R.string.clean_up_memory, cleanMemory);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // totalMemory is passed as the format argument even when it is null.
            mboundView2TotalMemoryAndroidStringTotalMemoryJavaLangObject = mboundView2.getResources().getString(R.string.total_memory, totalMemory);
        }

        // Strings are built first and then applied under the same masks, so a view whose input did
        // not change keeps its previous text.
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mboundView1CleanMemoryAndroidStringCleanUpMemoryJavaLangObject);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mboundView2TotalMemoryAndroidStringTotalMemoryJavaLangObject);
        }
    }
        public static MemoryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
        }
        public static MemoryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
            return (MemoryBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.memory, root, attachToRoot, bindingComponent);
        }
        public static MemoryBinding inflate(android.view.LayoutInflater inflater) {
            return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
        }
        public static MemoryBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
            return bind(inflater.inflate(R.layout.memory, null, false), bindingComponent);
        }
        public static MemoryBinding bind(android.view.View view) {
            return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
        }
        public static MemoryBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
            // bind accepts only a root whose tag equals "layout/memory_0"; any other tag throws a
            // RuntimeException that shows the actual tag.
            if (!"layout/memory_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new MemoryBinding(bindingComponent, view);
        }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero observed fields with the superclass, so this never
        // triggers a rebind.
        return false;
    }
}
