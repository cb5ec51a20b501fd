/*
 * Binds the contact_permission_placeholder layout, whose root LinearLayout holds a text view and a
 * permission button, and uses no data variables. Its one binding passes RobotoSlabVariant.BOLD to
 * ConvertersKt.bindFontFamily for the text view, and this runs only after an invalidation.
 * permissionButton is located by id and exposed publicly so that callers can attach behaviour to
 * it; no binding expression touches it here. Instances come from the static inflate or bind
 * methods, and bind checks the root's layout tag first.
 */
package com.weldavik.nalulauncher.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldavik.nalulauncher.R;
import com.weldavik.nalulauncher.util.ConvertersKt;
import com.weldavik.nalulauncher.util.RobotoSlabVariant;

public class ContactPermissionPlaceholderBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The button is found by its view id and stored in slot 2. Slots 0 and 1 are the root and the
    // text view, found by binding tags.
    sViewsWithIds.put(R.id.permission_button, 2);
  }
  // views
  @NonNull
  public final TextView permissionButton;
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView1;

  public ContactPermissionPlaceholderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    // Unlike the other two views, this one's tag is not cleared, because it was located by id
    // rather than by a binding tag.
    this.permissionButton = (TextView) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single bit is used, because the font binding has no changing inputs.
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
    
    // The layout declares no variables, so every id is refused.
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

    // The bit is only set by invalidateAll, so the font is applied on construction and after
    // explicit invalidations.
    if ((dirtyFlags & 0x1L) != 0) {

      ConvertersKt.bindFontFamily(this.mboundView1, RobotoSlabVariant.BOLD);
    }
  }
  @NonNull
  public static ContactPermissionPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ContactPermissionPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ContactPermissionPlaceholderBinding)DataBindingUtil.inflate(inflater, R.layout.contact_permission_placeholder, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ContactPermissionPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ContactPermissionPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.contact_permission_placeholder, null, false), bindingComponent);
  }
  @NonNull
  public static ContactPermissionPlaceholderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ContactPermissionPlaceholderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only the root of contact_permission_placeholder carries this tag. Any other view throws a
    // RuntimeException before a binding is built.
    if (!"layout/contact_permission_placeholder_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ContactPermissionPlaceholderBinding(bindingComponent, view);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
