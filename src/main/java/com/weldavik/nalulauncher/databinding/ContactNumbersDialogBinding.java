/*
 * Holds the views of the contact_numbers_dialog layout, a LinearLayout root and the
 * actionsRecycler RecyclerView, and binds no variables: setVariable rejects every id and
 * onFieldChange watches nothing. Its only binding work runs after an invalidation, when
 * executeBindings passes the RecyclerView and true to bindLinearLayoutManager from
 * com.weldavik.databinding.ConvertersKt. Callers obtain an instance through the static inflate or
 * bind methods and reach the list through the public actionsRecycler field.
 */
package com.weldavik.nalulauncher.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.weldavik.nalulauncher.R;

public class ContactNumbersDialogBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  public final RecyclerView actionsRecycler;
  @NonNull
  private final LinearLayout mboundView0;

  public ContactNumbersDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Two slots: index 0 is the root LinearLayout and index 1 is the RecyclerView.
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.actionsRecycler = (RecyclerView) bindings[1];
    this.actionsRecycler.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single bit is used, because the only binding has no inputs that can change.
      mDirtyFlags = 0x1L;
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

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    
    // No variables exist in this layout, so every id is refused and the caller learns that nothing
    // was applied.
    return false;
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    // Nothing but invalidateAll sets this bit, so the layout manager binding runs on construction
    // and after each explicit invalidation, and at no other time.
    if ((dirtyFlags & 0x1L) != 0) {

      com.weldavik.databinding.ConvertersKt.bindLinearLayoutManager(this.actionsRecycler, true);
    }
  }
  @NonNull
  public static ContactNumbersDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ContactNumbersDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ContactNumbersDialogBinding)DataBindingUtil.inflate(inflater, R.layout.contact_numbers_dialog, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ContactNumbersDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ContactNumbersDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.contact_numbers_dialog, null, false), bindingComponent);
  }
  @NonNull
  public static ContactNumbersDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ContactNumbersDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only a root view tagged for contact_numbers_dialog is accepted. Any other view throws a
    // RuntimeException that names the tag it found.
    if (!"layout/contact_numbers_dialog_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ContactNumbersDialogBinding(bindingComponent, view);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
