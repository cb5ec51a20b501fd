/*
 * Binds a contact detail layout to a view-state object and a view model. The state drives what is
 * shown: a close button's visibility, the contact's photo and name, and the phone number row with
 * its background, enabled flag and visibility. It also drives an indicator shown for several
 * numbers. The view model is reached only from two click listeners, which read the current model
 * when a click arrives, so setting a new model redraws nothing. Setters mark dirty bits and
 * request a rebind; executeBindings reads the state once per pass and pushes the derived values
 * into the views.
 */
package com.weldavik.nalulauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class EditFavoriteContactBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views kept for callers but not bound: header goes to slot 8 and view_pager to slot 9 of the
     * mapBindings array.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(com.weldavik.nalulauncher.R.id.header, 8);
        sViewsWithIds.put(com.weldavik.nalulauncher.R.id.view_pager, 9);
    }

    private final android.support.constraint.ConstraintLayout mboundView0;
    // views
    public final android.widget.ImageView close;
    public final android.widget.LinearLayout contactLayout;
    public final android.widget.ImageView contactPicture;
    // variables
    private com.weldavik.nalulauncher.contacts.detail.EditFavoriteContactViewState mState;
    private com.weldavik.nalulauncher.contacts.detail.EditFavoriteContactViewModel mViewModel;
    /**
     * Dirty bits: 0x1 means the state changed, 0x2 means the view model changed and 0x4 means a
     * full rebind. The -1 start value is replaced in the constructor.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback10;
    private final android.widget.TextView mboundView3;
    private final android.widget.LinearLayout mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.ImageView mboundView6;
    /**
     * Click listener with source id 1, attached to the phone number row.
     */
    private final android.view.View.OnClickListener mCallback9;
    public final android.view.View header;
    public final com.weldavik.nalulauncher.util.CustomViewPager viewPager;

    public EditFavoriteContactBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots: indexes 0 to 7 are the tagged views, and 8 and 9 are the id-only views, whose
        // tags are not cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.close = (android.widget.ImageView) bindings[7];
        this.close.setTag(null);
        this.contactLayout = (android.widget.LinearLayout) bindings[1];
        this.contactLayout.setTag(null);
        this.contactPicture = (android.widget.ImageView) bindings[2];
        this.contactPicture.setTag(null);
        this.header = (android.view.View) bindings[8];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.viewPager = (com.weldavik.nalulauncher.util.CustomViewPager) bindings[9];
        setRootTag(root);
        // listeners
        mCallback9 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback10 = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
            // Id 14 routes to the state and id 20 to the view model; other ids return false.
            case 14:
                setState((com.weldavik.nalulauncher.contacts.detail.EditFavoriteContactViewState) variable);
                return true;
            case 20:
                setViewModel((com.weldavik.nalulauncher.contacts.detail.EditFavoriteContactViewModel) variable);
                return true;
        }
        return false;
    }

    public void setState(com.weldavik.nalulauncher.contacts.detail.EditFavoriteContactViewState State) {
        this.mState = State;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public com.weldavik.nalulauncher.contacts.detail.EditFavoriteContactViewState getState() {
        return mState;
    }

    public void setViewModel(com.weldavik.nalulauncher.contacts.detail.EditFavoriteContactViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 matches neither 0x5 nor 0x4 in executeBindings, so a new view model redraws
            // nothing; the click handlers use it on the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public com.weldavik.nalulauncher.contacts.detail.EditFavoriteContactViewModel getViewModel() {
        return mViewModel;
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
        // Flags are copied and cleared under one lock, so a setter running during the pass keeps
        // its bit for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stateContactName = null;
        android.graphics.drawable.Drawable stateContactLayoutDrawableDrawableTransparentRectStateContactLayoutDrawableGrayRoun = null;
        boolean statePhoneNumberNull = false;
        boolean stateCloseVisible = false;
        com.weldavik.nalulauncher.contacts.detail.EditFavoriteContactViewState state = mState;
        java.lang.String statePhoneNumber = null;
        com.weldavik.nalulauncher.contacts.detail.EditFavoriteContactViewModel viewModel = mViewModel;
        com.weldavik.nalulauncher.core.contacts.data.Contact stateOpenContact = null;
        boolean statePhoneNumberNull1 = false;
        boolean stateMultiplePhoneNumbers = false;

        // Mask 0x5 means the state changed or a full rebind. With a null state every derived value
        // stays false or null, and those defaults are what the views receive.
        if ((dirtyFlags & 0x5L) != 0) {


            if (state != null) {
                // read state.closeVisible
                stateCloseVisible = state.getCloseVisible();
                // read state.phoneNumber
                statePhoneNumber = state.getPhoneNumber();
                // read state.openContact
                stateOpenContact = state.getOpenContact();
                // read state.multiplePhoneNumbers
                stateMultiplePhoneNumbers = state.getMultiplePhoneNumbers();
            }


                // read state.phoneNumber == null
                statePhoneNumberNull1 = (statePhoneNumber) == (null);
                // read state.phoneNumber != null
            statePhoneNumberNull = !statePhoneNumberNull1;
            if ((dirtyFlags & 0x5L) != 0) {
                if (statePhoneNumberNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // The name is read only when an open contact exists; otherwise the name text is
                // set to null.
                if (stateOpenContact != null) {
                    // read state.openContact.name
                    stateContactName = stateOpenContact.getName();
                }


                // read state.phoneNumber != null ? @drawable/gray_rounded_rect : @drawable/transparent_rect
            stateContactLayoutDrawableDrawableTransparentRectStateContactLayoutDrawableGrayRoun = ((statePhoneNumberNull) ? (getDrawableFromResource(contactLayout, com.weldavik.nalulauncher.R.drawable.gray_rounded_rect)) : (getDrawableFromResource(contactLayout, com.weldavik.nalulauncher.R.drawable.transparent_rect)));
        }
        // The listeners are fixed objects, so they are attached only on a full rebind, not on each
        // state change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.close.setOnClickListener(mCallback10);
            this.mboundView4.setOnClickListener(mCallback9);
        }
        // statePhoneNumberNull holds phoneNumber != null, so it is true when a number is present.
        // Example: a state with one number and multiplePhoneNumbers false gives the row the gray
        // rounded background, passes true to its visibility binding, disables it and passes false
        // for the indicator. With no number, the row gets the transparent background and false for
        // visibility.
        if ((dirtyFlags & 0x5L) != 0) {

            com.weldavik.databinding.ConvertersKt.bindVisibleOrGone(this.close, stateCloseVisible);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.contactLayout, stateContactLayoutDrawableDrawableTransparentRectStateContactLayoutDrawableGrayRoun);
            com.weldavik.nalulauncher.util.ConvertersKt.bindContactPhoto(this.contactPicture, stateOpenContact);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, stateContactName);
            // The row accepts clicks only when the state reports several numbers, so the
            // choose-number dialog can be opened only then.
            this.mboundView4.setEnabled(stateMultiplePhoneNumbers);
            com.weldavik.databinding.ConvertersKt.bindVisibleOrGone(mboundView4, statePhoneNumberNull);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, statePhoneNumber);
            com.weldavik.databinding.ConvertersKt.bindVisibleOrGone(mboundView6, stateMultiplePhoneNumbers);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // True when mViewModel is non-null.
        boolean viewModelNull = false;
        switch (sourceId) {
            // Source id 1 is the phone number row, which asks the view model to show the number
            // chooser; a click with no view model set does nothing.
            case 1: {
                // viewModel

                com.weldavik.nalulauncher.contacts.detail.EditFavoriteContactViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelNull = viewModel != null;
                if (viewModelNull) {

                    viewModel.showChooseNumberDialog();
                }
                break;
            }
            // Source id 2 is the close button, which asks the view model to close the detail,
            // again only if one is set.
            case 2: {
                // viewModel

                com.weldavik.nalulauncher.contacts.detail.EditFavoriteContactViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelNull = viewModel != null;
                if (viewModelNull) {

                    viewModel.closeDetail();
                }
                break;
            }
        }
    }

    public static EditFavoriteContactBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout into root, attaching it if asked, and returns this
     * binding.
     */
    public static EditFavoriteContactBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (EditFavoriteContactBinding) android.databinding.DataBindingUtil.inflate(inflater, com.weldavik.nalulauncher.R.layout.edit_favorite_contact, root, attachToRoot, bindingComponent);
    }

    public static EditFavoriteContactBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static EditFavoriteContactBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the tag in bind.
        return bind(inflater.inflate(com.weldavik.nalulauncher.R.layout.edit_favorite_contact, null, false), bindingComponent);
    }

    public static EditFavoriteContactBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static EditFavoriteContactBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root lacking this layout's binding tag makes bind throw.
        if (!"layout/edit_favorite_contact_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EditFavoriteContactBinding(bindingComponent, view);
    }
}
