/*
 * Binds one row of the contact_action layout to a ContactActionViewHolder. The holder's observable
 * item holds a SelectableContactAction, whose action label and number fill two TextViews and whose
 * selected flag sets a RadioButton. The item is an ObservableField registered as local field 0, so
 * a new value set on it reaches onFieldChange, marks bit 0x1 and schedules a rebind without the
 * holder being set again. Setting the holder marks 0x2 and invalidateAll marks 0x4, and
 * executeBindings walks the whole chain null-safely whenever any of the three bits is set.
 */
package com.weldavik.nalulauncher.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.weldavik.nalulauncher.R;
import com.weldavik.nalulauncher.contacts.detail.ContactActionViewHolder;
import com.weldavik.nalulauncher.contacts.detail.SelectableContactAction;
import com.weldavik.nalulauncher.core.contacts.data.ContactAction;

/**
 * Exposes the label, number and radio views publicly so holders can reach them directly. The only
 * bound variable is the view holder.
 */
public class ContactActionBinding extends ViewDataBinding {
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
  public final TextView label;
  @NonNull
  private final ConstraintLayout mboundView0;
  @NonNull
  public final TextView number;
  @NonNull
  public final RadioButton radio;
  // variables
  @Nullable
  private ContactActionViewHolder mViewHolder;

  public ContactActionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // One local field is watched: the holder's item ObservableField, which executeBindings
    // registers under id 0.
    super(bindingComponent, root, 1);
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.label = (TextView) bindings[1];
    this.label.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.number = (TextView) bindings[2];
    this.number.setTag(null);
    this.radio = (RadioButton) bindings[3];
    this.radio.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 marks a full invalidation. executeBindings reads everything when any bit in 0x7 is
      // set, so this single bit is enough.
      mDirtyFlags = 0x4L;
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
    boolean variableSet = true;
    // Only id 19 is accepted, and every other id returns false without storing anything.
    if (19 == variableId) {
      setViewHolder((ContactActionViewHolder) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewHolder(@Nullable ContactActionViewHolder ViewHolder) {
    this.mViewHolder = ViewHolder;
    synchronized(this) {
      // Replacing the holder changes which item is read, so the next pass re-reads the item and
      // moves the registration onto it.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }
  @Nullable
  public ContactActionViewHolder getViewHolder() {
    return mViewHolder;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the only observed field. Any other id reports no change, and then no rebind
    // is requested.
    switch (localFieldId) {
      case 0 :
        return onChangeViewHolderItem((ObservableField<com.weldavik.nalulauncher.contacts.detail.SelectableContactAction>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewHolderItem(ObservableField<com.weldavik.nalulauncher.contacts.detail.SelectableContactAction> ViewHolderItem, int fieldId) {
    // A fieldId of 0 is the whole-value notification that ObservableField.set sends. Other ids are
    // ignored, so they cause no rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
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
    // localize variables for thread safety
    // viewHolder.item.get().action.number
    java.lang.String viewHolderItemGetActionNumber = null;
    // viewHolder
    ContactActionViewHolder viewHolder = mViewHolder;
    // viewHolder.item.get().action
    ContactAction viewHolderItemGetAction = null;
    // viewHolder.item.get()
    SelectableContactAction viewHolderItemGet = null;
    // viewHolder.item.get().action.label
    java.lang.String viewHolderItemGetActionLabel = null;
    // viewHolder.item
    ObservableField<SelectableContactAction> viewHolderItem = null;
    // viewHolder.item.get().selected
    boolean viewHolderItemGetSelected = false;

    // Mask 0x7 covers an item change (0x1), a holder change (0x2) and invalidation (0x4), and any
    // one of them rereads the full chain.
    if ((dirtyFlags & 0x7L) != 0) {
      if ((viewHolder) != (null)) {
        // read viewHolder.item
        viewHolderItem = viewHolder.getItem();
      }
      // This runs before the null checks so the observer always follows the current holder's item,
      // or is dropped when there is none. Without it, a row reused for another holder would keep
      // reacting to the old item.
      updateRegistration(0, viewHolderItem);
      if ((viewHolderItem) != (null)) {
        // read viewHolder.item.get()
        viewHolderItemGet = viewHolderItem.get();
      }
      // A null item leaves the label and number null and the radio unchecked, because these locals
      // keep their defaults.
      if ((viewHolderItemGet) != (null)) {
        // read viewHolder.item.get().action
        viewHolderItemGetAction = viewHolderItemGet.getAction();
        // read viewHolder.item.get().selected
        viewHolderItemGetSelected = viewHolderItemGet.getSelected();
      }
      if ((viewHolderItemGetAction) != (null)) {
        // read viewHolder.item.get().action.getLabel()
        viewHolderItemGetActionLabel = viewHolderItemGetAction.getLabel();
        // read viewHolder.item.get().action.getNumber()
        viewHolderItemGetActionNumber = viewHolderItemGetAction.getNumber();
      }
    }
    // The views are written under the same mask, so label, number and radio always come from one
    // consistent read of the item.
    if ((dirtyFlags & 0x7L) != 0) {

      android.databinding.adapters.TextViewBindingAdapter.setText(this.label, viewHolderItemGetActionLabel);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.number, viewHolderItemGetActionNumber);
      android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radio, viewHolderItemGetSelected);
    }
  }
  @NonNull
  public static ContactActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ContactActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ContactActionBinding)DataBindingUtil.inflate(inflater, R.layout.contact_action, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ContactActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ContactActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.contact_action, null, false), bindingComponent);
  }
  @NonNull
  public static ContactActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ContactActionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Rejects any view whose tag does not mark it as the root of the contact_action layout, and
    // throws before a binding is created.
    if (!"layout/contact_action_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ContactActionBinding(bindingComponent, view);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
