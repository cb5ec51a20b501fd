/*
 * Drives a two-button contact overlay. Two image views show call and message icons given as int
 * resource ids, and two frame containers forward clicks to a FloatingViewModel. Each setter stores
 * its value, sets its own dirty bit and asks for a rebind. executeBindings pushes only the icons
 * whose bit, or the full-refresh bit 0x8, is set, and it wires the click listeners only on a full
 * refresh. Clicks come back through _internalCallbackOnClick with source id 1 for call and 2 for
 * message, and the view model is read at click time.
 */
package com.weldavik.nalulauncher.databinding;

import android.databinding.ViewDataBinding;

import com.weldavik.nalulauncher.R;
import com.weldavik.nalulauncher.floating.FloatingViewModel;

public class FloatingContactOverlayBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views listed here have ids but no binding expressions; their indexes 5 and 6 follow the
     * bound views at 0 to 4.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.contact_overlay_call, 5);
        sViewsWithIds.put(R.id.contact_overlay_message, 6);
    }

    // views
    public final android.widget.LinearLayout contactOverlay;
    /**
     * These id-only frames are exposed as public fields but never touched by executeBindings.
     */
    public final android.widget.FrameLayout contactOverlayCall;
    public final android.widget.FrameLayout contactOverlayMessage;
    // variables
    private int mCallIcon;
    private int mMessageIcon;
    private FloatingViewModel mViewModel;
    // listeners
    private final android.view.View.OnClickListener mCallback49;
    /**
     * Source id 1, which is attached to the call container mboundView1.
     */
    private final android.view.View.OnClickListener mCallback48;

    /* flag mapping
        flag 0 (0x1L): callIcon
        flag 1 (0x2L): messageIcon
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;
    /**
     * mboundView1 and mboundView3 are the clickable frames, and mboundView2 and mboundView4 are
     * the image views that receive the call and message icons.
     */
    private final android.widget.FrameLayout mboundView1;
    private final android.widget.ImageView mboundView2;
    private final android.widget.FrameLayout mboundView3;
    private final android.widget.ImageView mboundView4;

    public FloatingContactOverlayBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // There are zero observable slots because no variable is observable, which is also why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // 7 is the total view count: five bound views at 0–4 plus the two id-only frames at 5 and
        // 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.contactOverlay = (android.widget.LinearLayout) bindings[0];
        this.contactOverlay.setTag(null);
        this.contactOverlayCall = (android.widget.FrameLayout) bindings[5];
        this.contactOverlayMessage = (android.widget.FrameLayout) bindings[6];
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback49 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback48 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets the full-refresh bit so that the first pass applies both icons and attaches the
        // click listeners.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 belongs to both icon masks and is the only bit that attaches the click
            // listeners.
            mDirtyFlags = 0x8L;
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

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 2, 10 and 20 go to the three setters. The int casts unbox, so a null icon value
        // throws NullPointerException, and a value of the wrong type throws ClassCastException.
        if (2 == variableId) {
            setCallIcon((int) variable);
        } else if (10 == variableId) {
            setMessageIcon((int) variable);
        } else if (20 == variableId) {
            setViewModel((com.weldavik.nalulauncher.floating.FloatingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCallIcon(int CallIcon) {
        // Bit 0x1 leads only to the call-icon update, through mask 0x9 in executeBindings.
        this.mCallIcon = CallIcon;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public int getCallIcon() {
        return mCallIcon;
    }

    public void setMessageIcon(int MessageIcon) {
        // Bit 0x2 leads only to the message-icon update, through mask 0xa in executeBindings.
        this.mMessageIcon = MessageIcon;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public int getMessageIcon() {
        return mMessageIcon;
    }

    public void setViewModel(FloatingViewModel viewModel) {
        // Bit 0x4 is in none of the masks in executeBindings, so the rebind changes no view; the
        // new model takes effect when the next click is handled.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public FloatingViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No variable here is observable, so a field change can never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int callIcon = mCallIcon;
        int messageIcon = mMessageIcon;
        com.weldavik.nalulauncher.floating.FloatingViewModel viewModel = mViewModel;

        // 0x9 means callIcon (0x1) or full refresh (0x8). For example, after only setMessageIcon
        // the flags are 0x2, so this block is skipped and only the message icon is rebound.
        if ((dirtyFlags & 0x9L) != 0) {

            com.weldavik.databinding.ConvertersKt.bindSrcRes(this.mboundView2, callIcon);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            com.weldavik.databinding.ConvertersKt.bindSrcRes(this.mboundView4, messageIcon);
        }
        // The listeners are attached only on a full refresh; they never need rebinding because
        // they read the view model at click time.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback48);
            this.mboundView3.setOnClickListener(mCallback49);
        }
    }

    // Listener Stub Implementations
    // callbacks
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.weldavik.nalulauncher.floating.FloatingViewModel viewModel = mViewModel;



        // The view model is copied into a local once, so a concurrent setViewModel cannot turn it
        // null between the check and the call; with a null model the click does nothing.
        switch(sourceId) {
            // Source 2 comes from mCallback49 on mboundView3 and sends the message action.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.messageSelectedUser();
                }
                break;
            }
            // Source 1 comes from mCallback48 on mboundView1 and places the call.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.callSelectedUser();
                }
                break;
            }
        }
    }

    public static FloatingContactOverlayBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FloatingContactOverlayBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FloatingContactOverlayBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.floating_contact_overlay, root, attachToRoot, bindingComponent);
    }

    public static FloatingContactOverlayBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FloatingContactOverlayBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no container layout params apply, then passes the view
        // through bind's tag check.
        return FloatingContactOverlayBinding.bind(inflater.inflate(R.layout.floating_contact_overlay, null, false), bindingComponent);
    }

    public static FloatingContactOverlayBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FloatingContactOverlayBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        // Only a view inflated from floating_contact_overlay carries this tag; anything else
        // causes a RuntimeException that includes the tag it found.
        if (!"layout/floating_contact_overlay_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new FloatingContactOverlayBinding(bindingComponent, view);
    }
}
