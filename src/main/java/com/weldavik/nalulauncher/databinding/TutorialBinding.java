/*
 * Drives the tutorial layout from two variables: a TutorialViewState describing what to show, and
 * a TutorialViewModel that receives the "got it" tap. setState sets bit 0x1 and setViewModel bit
 * 0x2. executeBindings refreshes views only for the state bit or the full-invalidation bit 0x4,
 * because the view model is read only at click time. Each pass gives the overlay adapters both the
 * previous and the new values, then records the new ones for the next pass. Nothing is observed,
 * so a change inside a state object shows only after setState is called again.
 */
package com.weldavik.nalulauncher.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.weldavik.nalulauncher.wizard.TutorialViewModel;
import com.weldavik.nalulauncher.wizard.TutorialViewState;

public class TutorialBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the five views that have ids but no binding expression (slots 8–12). Slots 0–7 are
     * located by binding tag instead, and their tags are cleared in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    // views
    @NonNull
    public final android.widget.ImageView animation;
    @NonNull
    public final android.widget.ImageView callIcon;
    @NonNull
    public final android.widget.ImageView callIconApp;
    @NonNull
    public final android.widget.FrameLayout callLayout;
    @NonNull
    public final android.widget.ImageView check;
    @NonNull
    public final android.widget.TextView gotIt;
    @NonNull
    public final android.widget.ImageView mainIcon;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ImageView messageIcon;
    @NonNull
    public final android.widget.ImageView messageIconApp;
    @NonNull
    public final android.widget.FrameLayout messageLayout;
    @NonNull
    public final android.widget.TextView stepDone;
    @NonNull
    public final android.widget.TextView text;
    private final android.view.View.OnClickListener clickListener;
    // variables
    private TutorialViewState mState;
    private TutorialViewModel mViewModel;
    // values of the previous binding, passed to the animated adapters
    private com.weldavik.nalulauncher.wizard.OverlayStatus mOldStateCallStatus;
    private boolean mOldStateOverlayVisible;
    private com.weldavik.nalulauncher.wizard.OverlayStatus mOldStateMessageStatus;

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public TutorialBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Thirteen slots: 0 is the root, 1–7 are found by binding tag, and 8–12 are found by id
        // through sViewsWithIds. Only the tag-found views get setTag(null) below.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.animation = (android.widget.ImageView) bindings[12];
        this.callIcon = (android.widget.ImageView) bindings[9];
        this.callIconApp = (android.widget.ImageView) bindings[3];
        this.callIconApp.setTag(null);
        this.callLayout = (android.widget.FrameLayout) bindings[2];
        this.callLayout.setTag(null);
        this.check = (android.widget.ImageView) bindings[11];
        this.gotIt = (android.widget.TextView) bindings[7];
        this.gotIt.setTag(null);
        this.mainIcon = (android.widget.ImageView) bindings[6];
        this.mainIcon.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageIcon = (android.widget.ImageView) bindings[10];
        this.messageIconApp = (android.widget.ImageView) bindings[5];
        this.messageIconApp.setTag(null);
        this.messageLayout = (android.widget.FrameLayout) bindings[4];
        this.messageLayout.setTag(null);
        this.stepDone = (android.widget.TextView) bindings[8];
        this.text = (android.widget.TextView) bindings[1];
        this.text.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 and 20 are the ids setState and setViewModel report to notifyPropertyChanged.
        // Anything else is refused with false and stored nowhere.
        if (14 == variableId) {
            setState((TutorialViewState) variable);
        }
        else if (20 == variableId) {
            setViewModel((TutorialViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null state is accepted. The next pass then binds the defaults declared in executeBindings:
     * null item and statuses, false flags, and 0 for the icon and title values.
     */
    public void setState(@Nullable TutorialViewState State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Nullable
    public TutorialViewState getState() {
        return mState;
    }
    public void setViewModel(@Nullable TutorialViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // This bit lies outside both the 0x5 and 0x4 masks, so replacing only the view model
            // causes a pass that just clears flags. The new model still takes effect, because the
            // click handler reads mViewModel when tapped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Nullable
    public TutorialViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The copy and clear share the setters' lock, so a bit set during the pass survives
            // for the following one.
            mDirtyFlags = 0;
        }
        com.weldavik.nalulauncher.wizard.OverlayStatus stateCallStatus = null;
        java.lang.Integer stateMessageIcon = null;
        boolean stateOverlayVisible = false;
        java.lang.Integer stateCallIcon = null;
        boolean stateOverMainIcon = false;
        com.weldavik.nalulauncher.wizard.TutorialViewState state = mState;
        com.weldavik.nalulauncher.floating.FloatingItem stateItem = null;
        com.weldavik.nalulauncher.wizard.OverlayStatus stateMessageStatus = null;
        com.weldavik.nalulauncher.wizard.TutorialViewModel viewModel = mViewModel;
        int stateMessageIconRes = 0;
        int stateCallIconRes = 0;
        int stateTitle = 0;

        // 0x5 covers state replacement and full invalidation. Example: setState on an idle binding
        // leaves the flags at 0x1. 0x1 & 0x5 is 1, so every state value is re-read and bound,
        // while 0x1 & 0x4 is 0, so the click listener is left alone.
        if ((dirtyFlags & 0x5L) != 0) {


            // For a null state all reads are skipped, and the defaults declared above are bound
            // instead.
            if (state != null) {
                // read state.messageIcon
                stateMessageIcon = state.getMessageIcon();
                // read state.item
                stateItem = state.getItem();
                // read state.overlayVisible
                stateOverlayVisible = state.getOverlayVisible();
                // read state.overMainIcon
                stateOverMainIcon = state.getOverMainIcon();
                // read state.callIcon
                stateCallIcon = state.getCallIcon();
                // read state.messageStatus
                stateMessageStatus = state.getMessageStatus();
                // read state.title
                stateTitle = state.getTitle();
                // read state.callStatus
                stateCallStatus = state.getCallStatus();
            }


            // unbox the icon resources, a null icon becomes 0
            stateMessageIconRes = android.databinding.DynamicUtil.safeUnbox(stateMessageIcon);
            stateCallIconRes = android.databinding.DynamicUtil.safeUnbox(stateCallIcon);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The icon is bound from a resource id; after unboxing, a missing icon arrives here as
            // 0.
            com.weldavik.databinding.ConvertersKt.bindSrcRes(this.callIconApp, stateCallIconRes);
            // The adapter sees both the status from the previous pass and the new one, not just
            // the new value.
            com.weldavik.nalulauncher.util.ConvertersKt.bindOverlayStatus(this.callLayout, mOldStateCallStatus, stateCallStatus);
            // Both overlay layouts get the same visibility flag and share the single stored
            // previous value mOldStateOverlayVisible.
            com.weldavik.databinding.ConvertersKt.bindVisibleWithAlpha(this.callLayout, mOldStateOverlayVisible, stateOverlayVisible);
            com.weldavik.nalulauncher.util.ConvertersKt.bindContactPhoto(this.mainIcon, stateItem);
            // The main icon's selected state follows overMainIcon on every state pass.
            this.mainIcon.setSelected(stateOverMainIcon);
            com.weldavik.databinding.ConvertersKt.bindSrcRes(this.messageIconApp, stateMessageIconRes);
            com.weldavik.nalulauncher.util.ConvertersKt.bindOverlayStatus(this.messageLayout, mOldStateMessageStatus, stateMessageStatus);
            com.weldavik.databinding.ConvertersKt.bindVisibleWithAlpha(this.messageLayout, mOldStateOverlayVisible, stateOverlayVisible);
            // The int overload of setText is used because title is held as an int resource id, not
            // as text.
            this.text.setText(stateTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Set only on a full invalidation, since the listener object is fixed.
            this.gotIt.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // Saved after the adapter calls, so this pass's values become the previous values
                // for the next pass. Saving them before the calls would make old and new always
                // equal.
                this.mOldStateCallStatus = stateCallStatus;
                this.mOldStateOverlayVisible = stateOverlayVisible;
                this.mOldStateMessageStatus = stateMessageStatus;
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.weldavik.nalulauncher.wizard.TutorialViewModel viewModel = mViewModel;



        // mViewModel is read once into a local, so the null check and finish() act on the same
        // object.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.finish();
        }
    }
    // Binding Implementations
    @NonNull
    public static TutorialBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TutorialBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tutorial layout resource decides the binding type, and the cast relies on that.
        return (TutorialBinding)android.databinding.DataBindingUtil.inflate(inflater, com.weldavik.nalulauncher.R.layout.tutorial, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TutorialBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TutorialBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.weldavik.nalulauncher.R.layout.tutorial, null, false), bindingComponent);
    }
    @NonNull
    public static TutorialBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TutorialBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the tutorial root carries this tag. Any other view is rejected with a
        // RuntimeException before the constructor casts its children.
        if (!"layout/tutorial_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TutorialBinding(bindingComponent, view);
    }
    static {
        // Slots 8–12 here must match the casts in the constructor and stay below the 13 passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.weldavik.nalulauncher.R.id.step_done, 8);
        sViewsWithIds.put(com.weldavik.nalulauncher.R.id.call_icon, 9);
        sViewsWithIds.put(com.weldavik.nalulauncher.R.id.message_icon, 10);
        sViewsWithIds.put(com.weldavik.nalulauncher.R.id.check, 11);
        sViewsWithIds.put(com.weldavik.nalulauncher.R.id.animation, 12);
    }
}
