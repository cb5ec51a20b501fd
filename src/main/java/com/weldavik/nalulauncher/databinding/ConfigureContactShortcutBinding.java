/*
 * Binds the configure_contact_shortcut layout to an EditFavoriteContactViewState and an
 * EditFavoriteContactViewModel. The layout has three clickable rows, each with an image and a text
 * label, and the row that matches the state's ShortcutType (BOTH, CALL or CHAT) gets its image
 * selected and its label passed a true flag. Setters record each change as a bit in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the lock and
 * updates only the views whose inputs changed. Row clicks come back through
 * _internalCallbackOnClick and call the matching configure method on the current view model, while
 * an included header binding is invalidated and executed along with this one.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldavik.nalulauncher.R;

/**
 * Implements the click Listener interface so the three OnClickListener wrappers can route every
 * row click back into _internalCallbackOnClick with their own source id.
 */
public class ConfigureContactShortcutBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The array has twelve slots. Indices 0 to 9 are the tagged views, 10 receives the included
    // header binding and 11 the configure_layout view, which matches the casts in the constructor.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    // The layout included inside the root view (index 0) is edit_contact_title, and its binding is
    // stored in slot 10.
    sIncludes.setIncludes(0, new String[] {"edit_contact_title"}, new int[] {10}, new int[] {R.layout.edit_contact_title});
    sViewsWithIds = new SparseIntArray();
    // configure_layout is located by its view id rather than by a binding tag and is stored in
    // slot 11. It takes part in no binding expression.
    sViewsWithIds.put(R.id.configure_layout, 11);
  }
  // views
  @NonNull
  public final LinearLayout configureLayout;
  /**
   * Binding of the included header. It receives the two header strings and is invalidated, checked
   * for pending work and executed together with this binding.
   */
  @NonNull
  private final EditContactTitleBinding mboundView0;
  @NonNull
  private final LinearLayout mboundView01;
  @NonNull
  private final LinearLayout mboundView1;
  @NonNull
  private final ImageView mboundView2;
  @NonNull
  private final TextView mboundView3;
  @NonNull
  private final LinearLayout mboundView4;
  @NonNull
  private final ImageView mboundView5;
  @NonNull
  private final TextView mboundView6;
  @NonNull
  private final LinearLayout mboundView7;
  @NonNull
  private final ImageView mboundView8;
  @NonNull
  private final TextView mboundView9;
  // variables
  @Nullable
  private com.weldavik.nalulauncher.contacts.detail.EditFavoriteContactViewState mState;
  @Nullable
  private com.weldavik.nalulauncher.contacts.detail.EditFavoriteContactViewModel mViewModel;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback8;
  @Nullable
  private final android.view.View.OnClickListener mCallback7;
  @Nullable
  private final android.view.View.OnClickListener mCallback6;

  public ConfigureContactShortcutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 0 tells the base class that no observable local fields are watched, which is why
    // onFieldChange below always returns false.
    super(bindingComponent, root, 0);
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
    this.configureLayout = (LinearLayout) bindings[11];
    this.mboundView0 = (EditContactTitleBinding) bindings[10];
    // Registers the include as a child binding so that its lifecycle follows this binding.
    setContainedBinding(this.mboundView0);
    this.mboundView01 = (LinearLayout) bindings[0];
    // Clears the tag that mapBindings used to find this view, leaving the view's tag free once the
    // binding exists.
    this.mboundView01.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (ImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (LinearLayout) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (ImageView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (LinearLayout) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (ImageView) bindings[8];
    this.mboundView8.setTag(null);
    this.mboundView9 = (TextView) bindings[9];
    this.mboundView9.setTag(null);
    // Stores this binding on the root view so that DataBindingUtil can look it up from the view
    // later.
    setRootTag(root);
    // listeners
    mCallback8 = new android.databinding.generated.callback.OnClickListener(this, 3);
    mCallback7 = new android.databinding.generated.callback.OnClickListener(this, 2);
    mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 1);
    // Forces the first full bind, because the constructor only wires views and assigns no values.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 covers the work that depends on no variable: header strings and click listeners.
      // The flags are assigned rather than OR-ed, but executeBindings tests state views with mask
      // 0x5, so they still rebind after an invalidation.
      mDirtyFlags = 0x4L;
    }
    // Invalidates the include as well, so its header text bindings are rerun in the next pass.
    mboundView0.invalidateAll();
    requestRebind();
  }

  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Work is pending if the include still has pending bindings, even when this binding's own
    // flags are clear.
    if (mboundView0.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  /**
   * Unknown ids return false, so the caller learns that this layout declares no such variable and
   * nothing was stored.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (14 == variableId) {
      setState((com.weldavik.nalulauncher.contacts.detail.EditFavoriteContactViewState) variable);
    }
    else if (20 == variableId) {
      setViewModel((com.weldavik.nalulauncher.contacts.detail.EditFavoriteContactViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setState(@Nullable com.weldavik.nalulauncher.contacts.detail.EditFavoriteContactViewState State) {
    this.mState = State;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers of this binding hear about property 14. requestRebind schedules executeBindings
    // rather than updating the views immediately.
    notifyPropertyChanged(14);
    super.requestRebind();
  }
  @Nullable
  public com.weldavik.nalulauncher.contacts.detail.EditFavoriteContactViewState getState() {
    return mState;
  }
  public void setViewModel(@Nullable com.weldavik.nalulauncher.contacts.detail.EditFavoriteContactViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // No view in executeBindings depends on bit 0x2. The click handlers read mViewModel at click
      // time, so a new view model takes effect on the next click without any view update.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }
  @Nullable
  public com.weldavik.nalulauncher.contacts.detail.EditFavoriteContactViewModel getViewModel() {
    return mViewModel;
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock, so a setter that runs during this pass sets
    // bits for the next pass instead of having them lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // state != null
    boolean stateJavaLangObjectNull = false;
    // state.shortcutType
    com.weldavik.nalulauncher.contacts.detail.ShortcutType stateShortcutType = null;
    // viewModel
    com.weldavik.nalulauncher.contacts.detail.EditFavoriteContactViewModel viewModel = mViewModel;
    // state
    com.weldavik.nalulauncher.contacts.detail.EditFavoriteContactViewState state = mState;
    // state.shortcutType == ShortcutType.BOTH
    boolean stateShortcutTypeBoth = false;
    // state.shortcutType == ShortcutType.CALL
    boolean stateShortcutTypeCall = false;
    // state.shortcutType == ShortcutType.CHAT
    boolean stateShortcutTypeChat = false;

    // Mask 0x5 means a state change (0x1) or an invalidation (0x4). For example, after only
    // setState the flags are 0x1: 0x1 & 0x5 is nonzero, so the state is recomputed, but 0x1 & 0x4
    // is zero, so headers and listeners are skipped.
    if ((dirtyFlags & 0x5L) != 0) {
      // read state != null
      stateJavaLangObjectNull = (state) != (null);
      if (stateJavaLangObjectNull) {
        // read state.shortcutType
        stateShortcutType = state.getShortcutType();
      }

      // read state.shortcutType == com.weldavik.nalulauncher.contacts.detail.ShortcutType.CHAT
      stateShortcutTypeChat = (stateShortcutType) == (com.weldavik.nalulauncher.contacts.detail.ShortcutType.CHAT);
      // read state.shortcutType == com.weldavik.nalulauncher.contacts.detail.ShortcutType.BOTH
      stateShortcutTypeBoth = (stateShortcutType) == (com.weldavik.nalulauncher.contacts.detail.ShortcutType.BOTH);
      // read state.shortcutType == com.weldavik.nalulauncher.contacts.detail.ShortcutType.CALL
      stateShortcutTypeCall = (stateShortcutType) == (com.weldavik.nalulauncher.contacts.detail.ShortcutType.CALL);
    }
    // This runs only after invalidateAll, because header strings come from resources and the
    // listeners are fixed objects that never change with the variables.
    if ((dirtyFlags & 0x4L) != 0) {

      this.mboundView0.setHeader1(getRoot().getResources().getString(R.string.configure_the_shortcut_1));
      this.mboundView0.setHeader2(getRoot().getResources().getString(R.string.configure_the_shortcut_2));
      this.mboundView1.setOnClickListener(mCallback6);
      this.mboundView4.setOnClickListener(mCallback7);
      this.mboundView7.setOnClickListener(mCallback8);
    }
    if ((dirtyFlags & 0x5L) != 0) {

      // The three flags compare one value against distinct constants, so at most one row is
      // selected and flagged. A null state or any other shortcut type leaves all three rows off.
      this.mboundView2.setSelected(stateShortcutTypeBoth);
      // bindBold receives the same flag that drives the row image's selected state, keeping each
      // label in step with its image.
      com.weldavik.nalulauncher.util.ConvertersKt.bindBold(this.mboundView3, stateShortcutTypeBoth);
      this.mboundView5.setSelected(stateShortcutTypeCall);
      com.weldavik.nalulauncher.util.ConvertersKt.bindBold(this.mboundView6, stateShortcutTypeCall);
      this.mboundView8.setSelected(stateShortcutTypeChat);
      com.weldavik.nalulauncher.util.ConvertersKt.bindBold(this.mboundView9, stateShortcutTypeChat);
    }
    // The include is executed after its header strings are set, so it applies the new values in
    // this same pass.
    executeBindingsOn(mboundView0);
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.weldavik.nalulauncher.contacts.detail.EditFavoriteContactViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          viewModel.configureBoth();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.weldavik.nalulauncher.contacts.detail.EditFavoriteContactViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          viewModel.configureCall();
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.weldavik.nalulauncher.contacts.detail.EditFavoriteContactViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          viewModel.configureChat();
        }
        break;
      }
    }
  }
  @NonNull
  public static ConfigureContactShortcutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ConfigureContactShortcutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // When a parent is passed, layout parameters come from it; attachToRoot decides whether the
    // inflated view is added to that parent.
    return (ConfigureContactShortcutBinding)DataBindingUtil.inflate(inflater, R.layout.configure_contact_shortcut, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ConfigureContactShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ConfigureContactShortcutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, then goes through bind, so the layout tag check still applies.
    return bind(inflater.inflate(R.layout.configure_contact_shortcut, null, false), bindingComponent);
  }
  @NonNull
  public static ConfigureContactShortcutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ConfigureContactShortcutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only the root of this layout carries this tag. A view from any other layout makes bind throw
    // a RuntimeException that includes the tag it found.
    if (!"layout/configure_contact_shortcut_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ConfigureContactShortcutBinding(bindingComponent, view);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
