/*
 * Drives a permissions screen made of three included permission rows, two dividers, a close icon
 * and a title. When the state or a full refresh is dirty, executeBindings reads four booleans from
 * a PermissionsViewState and pushes them into the child row bindings through their setSelected and
 * setVisible setters. On a full refresh it also gives the rows their titles and messages from
 * string resources. It then flushes each child binding in turn. Dirty bits 0x1 to 0x4 come from
 * the child rows' own change callbacks, 0x8 from setState and 0x20 from invalidateAll.
 */
package com.weldavik.nalulauncher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavik.databinding.ConvertersKt;
import com.weldavik.nalulauncher.R;
import com.weldavik.nalulauncher.permissions.PermissionsViewModel;
import com.weldavik.nalulauncher.permissions.PermissionsViewState;

public class PermissionsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots in all. The root (index 0) includes three permission_item layouts at
        // slots 3, 4 and 5. close and title are located by view id at slots 6 and 7, which is why
        // their tags are not cleared in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"permission_item", "permission_item", "permission_item"}, new int[]{3, 4, 5}, new int[]{R.layout.permission_item, R.layout.permission_item, R.layout.permission_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 6);
        sViewsWithIds.put(R.id.title, 7);
    }
    /**
     * The bits are 0x1 askOverlay, 0x2 askRecentApps, 0x4 askPermissions, 0x8 state and 0x20 full
     * refresh. The initial -1 keeps the binding pending until its first pass.
     */
    private long mDirtyFlags = -1L;


    @NonNull
    public final PermissionItemBinding askOverlay;
    @NonNull
    public final PermissionItemBinding askPermissions;
    @NonNull
    public final PermissionItemBinding askRecentApps;
    @NonNull
    public final ImageView close;
    @NonNull
    public final ImageView divider1;
    @NonNull
    public final ImageView divider2;
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView title;
    private PermissionsViewState mState;
    private PermissionsViewModel mViewModel;

    public PermissionsBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 declares three local observable fields, matching ids 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3);
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes,
                sViewsWithIds);
        // Included slots map as follows: 5 is the overlay row, 3 the contact-permission row and 4
        // the recent-apps row. setContainedBinding makes this binding the container of each child
        // row.
        this.askOverlay = (PermissionItemBinding) bindings[5];
        setContainedBinding(this.askOverlay);
        this.askPermissions = (PermissionItemBinding) bindings[3];
        setContainedBinding(this.askPermissions);
        this.askRecentApps = (PermissionItemBinding) bindings[4];
        setContainedBinding(this.askRecentApps);
        this.close = (ImageView) bindings[6];
        this.divider1 = (ImageView) bindings[1];
        this.divider1.setTag(null);
        this.divider2 = (ImageView) bindings[2];
        this.divider2.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        // A full refresh cascades to every child, so each row rewrites all its own views as well.
        askPermissions.invalidateAll();
        askRecentApps.invalidateAll();
        askOverlay.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (askPermissions.hasPendingBindings()) {
            return true;
        }
        if (askRecentApps.hasPendingBindings()) {
            return true;
        }
        if (askOverlay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.weldavik.nalulauncher.BR.state == variableId) {
            setState((PermissionsViewState) variable);
        }
        else if (com.weldavik.nalulauncher.BR.viewModel == variableId) {
            setViewModel((PermissionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setState(@Nullable PermissionsViewState state) {
        this.mState = state;
        synchronized(this) {
            // State changes use bit 0x8, which both the state-reading test and the row-updating
            // test (mask 0x28) pick up.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.weldavik.nalulauncher.BR.state);
        super.requestRebind();
    }
    @Nullable
    public PermissionsViewState getState() {
        return mState;
    }
    public void setViewModel(@Nullable PermissionsViewModel viewModel) {
        this.mViewModel = viewModel;
    }
    @Nullable
    public PermissionsViewModel getViewModel() {
        return mViewModel;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0, 1 and 2 map to overlay, recent apps and permissions, which set bits
        // 0x1, 0x2 and 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeAskOverlay((PermissionItemBinding) object, fieldId);
            case 1 :
                return onChangeAskRecentApps((PermissionItemBinding) object, fieldId);
            case 2 :
                return onChangeAskPermissions((PermissionItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAskOverlay(PermissionItemBinding AskOverlay, int fieldId) {
        // Only a BR._all notification marks the row dirty. The child setters notify specific ids
        // such as BR.title, and those fall through to false.
        if (fieldId == com.weldavik.nalulauncher.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAskRecentApps(PermissionItemBinding AskRecentApps, int fieldId) {
        if (fieldId == com.weldavik.nalulauncher.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAskPermissions(PermissionItemBinding AskPermissions, int fieldId) {
        if (fieldId == com.weldavik.nalulauncher.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.weldavik.nalulauncher.permissions.PermissionsViewState state = mState;
        // These defaults apply when state is null. Rows then get selected=false, the overlay and
        // permission rows are hidden, and both dividers are hidden.
        boolean askAllPermissions = false;
        boolean askForPermissions = false;
        boolean recentCanAsk = false;
        boolean canDrawOverlay = false;

        // 0x28 is the state bit 0x8 combined with the full-refresh bit 0x20, so the state is
        // re-read after either change.
        if ((dirtyFlags & 0x28L) != 0) {
                if (state != null) {
                    // read state.askForPermissions
                    askForPermissions = state.getAskForPermissions();
                    // read state.allPermissionsAvailable
                    askAllPermissions = state.getAllPermissionsAvailable();
                    // read state.canDrawOverlay
                    canDrawOverlay = state.getCanDrawOverlay();
                    // read state.recentApps
                    recentCanAsk = state.getRecentApps();
                }
        }
        // Row texts depend only on resources, so they are set only on a full refresh. The
        // recent-apps row is forced visible here and is not tied to askForPermissions like the
        // other two rows.
        if ((dirtyFlags & 0x20L) != 0) {
                this.askOverlay.setMessage(getRoot().getResources().getString(R.string.overlay_permission_message));
                this.askOverlay.setTitle(getRoot().getResources().getString(R.string.overlay_permission_title));
                this.askPermissions.setMessage(getRoot().getResources().getString(R.string.contact_permission_message));
                this.askPermissions.setTitle(getRoot().getResources().getString(R.string.contact_permission_title));
                this.askRecentApps.setMessage(getRoot().getResources().getString(R.string.recent_apps_permission_message));
                this.askRecentApps.setTitle(getRoot().getResources().getString(R.string.recent_apps_permission_title));
                this.askRecentApps.setVisible(true);
        }
        if ((dirtyFlags & 0x28L) != 0) {
                this.askOverlay.setSelected(canDrawOverlay);
                this.askOverlay.setVisible(askForPermissions);
                // The contact-permission row's check follows allPermissionsAvailable (held in
                // askAllPermissions), not askForPermissions. Worked case: askForPermissions=false
                // with canDrawOverlay=true leaves the overlay row selected but hidden, with both
                // dividers hidden too.
                this.askPermissions.setSelected(askAllPermissions);
                this.askPermissions.setVisible(askForPermissions);
                this.askRecentApps.setSelected(recentCanAsk);
                ConvertersKt.bindVisibleOrGone(this.divider1, askForPermissions);
                ConvertersKt.bindVisibleOrGone(this.divider2, askForPermissions);
        }
        // The child setters above only marked the rows dirty. Executing them here applies those
        // values within this same pass.
        executeBindingsOn(askPermissions);
        executeBindingsOn(askRecentApps);
        executeBindingsOn(askOverlay);
    }
    @NonNull
    public static PermissionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PermissionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (PermissionsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.permissions, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PermissionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PermissionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.permissions, null, false), bindingComponent);
    }
    @NonNull
    public static PermissionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PermissionsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root view carrying this layout's binding tag is accepted. Any other view throws.
        if (!"layout/permissions_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PermissionsBinding(bindingComponent, view);
    }
}
