/*
 * Binds the keyboard layout's views to a SearchViewState and a SearchViewModel. State values drive
 * the preview image, three icons, five color swatch tints and one text view, while taps on the
 * keys, the preview, the first-item row and the swatches are forwarded to the view model. Setters
 * record which input changed as a bit in mDirtyFlags and request a rebind; executeBindings then
 * clears the bits and updates only the views tied to them. Every click and long-click listener
 * carries an integer source id and calls back into this object, which reads mViewModel at the
 * moment of the event, so a view model set after binding still receives taps.
 */
package com.weldavik.nalulauncher.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldavik.nalulauncher.R;
import com.weldavik.nalulauncher.search.SearchViewModel;
import com.weldavik.nalulauncher.search.SearchViewState;

public class KeyboardBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener, android.databinding.generated.callback.OnLongClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that are found by id; here only
     * colors, at slot 29.
     */
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout colors;
    private final View.OnLongClickListener mKeyCLongListener;
    private final View.OnClickListener mKey9Listener;
    private final View.OnClickListener mFirstItemListener;
    private final View.OnClickListener mGreenFilterListener;
    private final View.OnClickListener mKey5Listener;
    private final View.OnClickListener mKey4Listener;
    private final View.OnClickListener mKey0Listener;
    private final View.OnClickListener mKey8Listener;
    private final View.OnClickListener mKeyboardPreviewListener;
    private final View.OnClickListener mKey1Listener;
    private final View.OnClickListener mKeyCListener;
    public final TextView key0;
    public final TextView key1;
    private final View.OnClickListener mKey3Listener;
    private final View.OnClickListener mBlueFilterListener;
    public final TextView key2;
    private final View.OnClickListener mKey2Listener;
    public final TextView key9;
    private final View.OnClickListener mBlackFilterListener;
    public final TextView key6;
    private final View.OnClickListener mYellowFilterListener;
    public final TextView key4;
    private final View.OnClickListener mKey6Listener;
    public final TextView key3;
    private final View.OnClickListener mKey7Listener;
    public final TextView key8;
    public final TextView key7;
    public final ConstraintLayout keyboardContainer;
    public final LinearLayout keyboardPreview;
    /**
     * Bits: 0x1 means state changed, 0x2 means view model changed, 0x4 means full rebind. The
     * initial -1 is overwritten by invalidateAll in the constructor, and every access to the field
     * is made under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    /**
     * May be null; executeBindings then treats the first item as absent and all three icon flags
     * as false.
     */
    private SearchViewState mState;
    private SearchViewModel mViewModel;
    private final LinearLayout mboundView1;
    private final ImageView mboundView16;
    private final ImageView mboundView17;
    private final ImageView mboundView18;
    private final FrameLayout mboundView19;
    public final ImageView keyboardPreviewImage;
    private final ImageView mboundView20;
    private final FrameLayout mboundView21;
    private final ImageView mboundView22;
    private final FrameLayout mboundView23;
    public final TextView key5;
    private final ImageView mboundView24;
    private final FrameLayout mboundView25;
    private final ImageView mboundView26;
    private final FrameLayout mboundView27;
    private final ImageView mboundView28;
    private final TextView mboundView3;
    public final FrameLayout keyC;
    private final View.OnClickListener mRedFilterListener;

    static {
        // Views
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.colors, 29);
    }

    public KeyboardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills a 30-slot array: slot 0 is the root, slots 1 to 28 are the bound views, and slot
        // 29 is colors, taken from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds);
        this.colors = (LinearLayout) bindings[29];
        this.key0 = (TextView) bindings[14];
        // Each captured bound view has its tag cleared right after the cast; colors, found by its
        // id, is the only captured view that keeps its tag.
        this.key0.setTag(null);
        this.key1 = (TextView) bindings[4];
        this.key1.setTag(null);
        this.key2 = (TextView) bindings[5];
        this.key2.setTag(null);
        this.key3 = (TextView) bindings[6];
        this.key3.setTag(null);
        this.key4 = (TextView) bindings[7];
        this.key4.setTag(null);
        this.key5 = (TextView) bindings[8];
        this.key5.setTag(null);
        this.key6 = (TextView) bindings[9];
        this.key6.setTag(null);
        this.key7 = (TextView) bindings[10];
        this.key7.setTag(null);
        this.key8 = (TextView) bindings[11];
        this.key8.setTag(null);
        this.key9 = (TextView) bindings[12];
        this.key9.setTag(null);
        this.keyC = (FrameLayout) bindings[13];
        this.keyC.setTag(null);
        this.keyboardContainer = (ConstraintLayout) bindings[0];
        this.keyboardContainer.setTag(null);
        this.keyboardPreview = (LinearLayout) bindings[15];
        this.keyboardPreview.setTag(null);
        this.keyboardPreviewImage = (ImageView) bindings[2];
        this.keyboardPreviewImage.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView16 = (ImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (ImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (ImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (FrameLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (ImageView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (FrameLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (ImageView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (FrameLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (ImageView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (FrameLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (ImageView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (FrameLayout) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (ImageView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Associates this binding with the root view.
        setRootTag(root);
        // listeners
        mKey2Listener = new android.databinding.generated.callback.OnClickListener(this, 3);
        mYellowFilterListener = new android.databinding.generated.callback.OnClickListener(this, 15);
        mBlackFilterListener = new android.databinding.generated.callback.OnClickListener(this, 19);
        mKey5Listener = new android.databinding.generated.callback.OnClickListener(this, 6);
        mRedFilterListener = new android.databinding.generated.callback.OnClickListener(this, 18);
        mKey3Listener = new android.databinding.generated.callback.OnClickListener(this, 4);
        mKey7Listener = new android.databinding.generated.callback.OnClickListener(this, 8);
        mKey6Listener = new android.databinding.generated.callback.OnClickListener(this, 7);
        mFirstItemListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        mKey0Listener = new android.databinding.generated.callback.OnClickListener(this, 13);
        mGreenFilterListener = new android.databinding.generated.callback.OnClickListener(this, 16);
        mKeyboardPreviewListener = new android.databinding.generated.callback.OnClickListener(this, 14);
        mKey1Listener = new android.databinding.generated.callback.OnClickListener(this, 2);
        mBlueFilterListener = new android.databinding.generated.callback.OnClickListener(this, 17);
        mKeyCListener = new android.databinding.generated.callback.OnClickListener(this, 11);
        mKeyCLongListener = new android.databinding.generated.callback.OnLongClickListener(this, 12);
        mKey8Listener = new android.databinding.generated.callback.OnClickListener(this, 9);
        mKey4Listener = new android.databinding.generated.callback.OnClickListener(this, 5);
        mKey9Listener = new android.databinding.generated.callback.OnClickListener(this, 10);

        // Queues the first pass; the 0x4 bit makes it attach listeners, set the key labels and run
        // the state section even while state is still null.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone already selects every section that
                // executeBindings has.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including bits set by setters since the last
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 14 and 20 are the same ids that setState and setViewModel pass to
        // notifyPropertyChanged. Any other id returns false, and a value of the wrong type fails
        // the cast with ClassCastException.
        if (14 == variableId) {
            setState((com.weldavik.nalulauncher.search.SearchViewState) variable);
        }
        else if (20 == variableId) {
            setViewModel((com.weldavik.nalulauncher.search.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setState(SearchViewState State) {
            // Only the flag update is locked; the field write itself happens outside synchronized.
            this.mState = State;
        synchronized(this) {
            // OR keeps bits from other setters that have not been bound yet, so two setters before
            // one pass merge into a single rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public SearchViewState getState() {
        return mState;
    }
    public void setViewModel(SearchViewModel ViewModel) {
            this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is recorded, but executeBindings tests only 0x4 and 0x5, so a new view model
            // alone refreshes no view; the click callbacks pick it up on the next event.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public SearchViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter running during this pass sets fresh
            // bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.weldavik.nalulauncher.search.SearchViewState state = mState;
        com.weldavik.nalulauncher.floating.SelectableFloatingItem stateFirstItem = null;
        com.weldavik.nalulauncher.search.SearchViewModel viewModel = mViewModel;
        boolean stateContactIconVisible = false;
        com.weldavik.nalulauncher.floating.FloatingItem stateFirstItemSelectableitemItem = null;
        boolean stateAppIconVisible = false;
        boolean stateFirstItemSelectableitemItemJavaLangObjectNull = false;
        boolean statePlusIconVisible = false;


        // 0x5 selects the state bit or the full-rebind bit. For example, after setState alone
        // dirtyFlags is 0x1: 0x1 & 0x5 = 1, so this block runs, and 0x1 & 0x4 = 0, so the listener
        // and label block is skipped.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null state, firstItem stays null and the three icon flags stay false.
                if (state != null) {
                    // read state.firstItem
                    stateFirstItem = state.getFirstItem();
                    // read state.contactIconVisible
                    stateContactIconVisible = state.getContactIconVisible();
                    // read state.appIconVisible
                    stateAppIconVisible = state.getAppIconVisible();
                    // read state.plusIconVisible
                    statePlusIconVisible = state.getPlusIconVisible();
                }


                // The item is read only when a first item exists; otherwise it stays null and the
                // visibility flag below becomes false.
                if (stateFirstItem != null) {
                    // read state.firstItem.item
                    stateFirstItemSelectableitemItem = stateFirstItem.getItem();
                }

            // read state.firstItem.item != null
            stateFirstItemSelectableitemItemJavaLangObjectNull = (stateFirstItemSelectableitemItem) != (null);
        }
        if ((dirtyFlags & 0x4L) != 0) {

                // Listeners are attached only on a full rebind, since they never change, and they
                // stay attached across later passes.
                this.key0.setOnClickListener(mKey0Listener);
                this.key1.setOnClickListener(mKey1Listener);
                this.key2.setOnClickListener(mKey2Listener);
                this.key3.setOnClickListener(mKey3Listener);
                this.key4.setOnClickListener(mKey4Listener);
                this.key5.setOnClickListener(mKey5Listener);
                this.key6.setOnClickListener(mKey6Listener);
                this.key7.setOnClickListener(mKey7Listener);
                this.key8.setOnClickListener(mKey8Listener);
                this.key9.setOnClickListener(mKey9Listener);
                this.keyC.setOnClickListener(mKeyCListener);
                this.keyC.setOnLongClickListener(mKeyCLongListener);
                this.keyboardPreview.setOnClickListener(mKeyboardPreviewListener);
                this.mboundView1.setOnClickListener(mFirstItemListener);
                this.mboundView19.setOnClickListener(mYellowFilterListener);
                this.mboundView21.setOnClickListener(mGreenFilterListener);
                this.mboundView23.setOnClickListener(mBlueFilterListener);
                this.mboundView25.setOnClickListener(mRedFilterListener);
                this.mboundView27.setOnClickListener(mBlackFilterListener);

            // Labels pair a digit with its letters, but the strings sent on click differ in
            // spacing: key1 shows "1 .,+-" and sends "1.,+-", while key0 shows and sends "0 ".
            com.weldavik.nalulauncher.util.ConvertersKt.bindKeyboardText(this.key0, "0 ");
            com.weldavik.nalulauncher.util.ConvertersKt.bindKeyboardText(this.key1, "1 .,+-");
            com.weldavik.nalulauncher.util.ConvertersKt.bindKeyboardText(this.key2, "2 ABC");
            com.weldavik.nalulauncher.util.ConvertersKt.bindKeyboardText(this.key3, "3 DEF");
            com.weldavik.nalulauncher.util.ConvertersKt.bindKeyboardText(this.key4, "4 GHI");
            com.weldavik.nalulauncher.util.ConvertersKt.bindKeyboardText(this.key5, "5 JKL");
            com.weldavik.nalulauncher.util.ConvertersKt.bindKeyboardText(this.key6, "6 MNO");
            com.weldavik.nalulauncher.util.ConvertersKt.bindKeyboardText(this.key7, "7 PQRS");
            com.weldavik.nalulauncher.util.ConvertersKt.bindKeyboardText(this.key8, "8 TUV");
            com.weldavik.nalulauncher.util.ConvertersKt.bindKeyboardText(this.key9, "9 WXYZ");
        }

        if ((dirtyFlags & 0x5L) != 0) {

            // The photo binder receives the item even when it is null, and the image's visibility
            // flag is true only when the item is not null.
            com.weldavik.nalulauncher.util.ConvertersKt.bindContactPhoto(this.keyboardPreviewImage, stateFirstItemSelectableitemItem);

            com.weldavik.databinding.ConvertersKt.bindVisible(this.keyboardPreviewImage, stateFirstItemSelectableitemItemJavaLangObjectNull);

            // Each of the three icons follows its own state flag through bindVisibleOrGone.
            com.weldavik.databinding.ConvertersKt.bindVisibleOrGone(this.mboundView16, stateContactIconVisible);

            com.weldavik.databinding.ConvertersKt.bindVisibleOrGone(this.mboundView17, statePlusIconVisible);

            com.weldavik.databinding.ConvertersKt.bindVisibleOrGone(this.mboundView18, stateAppIconVisible);

            // Each swatch tint receives its own color resource, resolved through that view,
            // together with the same flag, stateAppIconVisible.
            com.weldavik.nalulauncher.util.ConvertersKt.bindColorSelectionTint(this.mboundView20, getColorFromResource(this.mboundView20, R.color.color_filter_yellow), stateAppIconVisible);
            com.weldavik.nalulauncher.util.ConvertersKt.bindColorSelectionTint(this.mboundView22, getColorFromResource(this.mboundView22, R.color.color_filter_green), stateAppIconVisible);
            com.weldavik.nalulauncher.util.ConvertersKt.bindColorSelectionTint(this.mboundView24, getColorFromResource(this.mboundView24, R.color.color_filter_blue), stateAppIconVisible);
            com.weldavik.nalulauncher.util.ConvertersKt.bindColorSelectionTint(this.mboundView26, getColorFromResource(this.mboundView26, R.color.color_filter_red), stateAppIconVisible);
            com.weldavik.nalulauncher.util.ConvertersKt.bindColorSelectionTint(this.mboundView28, getColorFromResource(this.mboundView28, R.color.color_filter_black), stateAppIconVisible);
            // Receives the first item, which may be null, and the selection color resolved through
            // the text view.
            com.weldavik.nalulauncher.util.ConvertersKt.bindTextSelection(this.mboundView3, stateFirstItem, getColorFromResource(this.mboundView3, R.color.search_text_selection_color));
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.weldavik.nalulauncher.search.SearchViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With no view model, every tap is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // Maps the listener's source id to an action. For example, tapping key5 fires the
            // listener built with id 6, which calls filter("5JKL"). Id 12 is absent here because
            // it belongs to the keyC long-press, which is handled in the long-click callback.
            switch (sourceId) {
                case 1:
                    viewModel.launchFirstItem();
                    break;
                case 2:
                    viewModel.filter("1.,+-");
                    break;
                case 3:
                    viewModel.filter("2ABC");
                    break;
                case 4:
                    viewModel.filter("3DEF");
                    break;
                case 5:
                    viewModel.filter("4GHI");
                    break;
                case 6:
                    viewModel.filter("5JKL");
                    break;
                case 7:
                    viewModel.filter("6MNO");
                    break;
                case 8:
                    viewModel.filter("7PQRS");
                    break;
                case 9:
                    viewModel.filter("8TUV");
                    break;
                case 10:
                    viewModel.filter("9WXYZ");
                    break;
                case 11:
                    // A keyC tap cancels only the last filter; a long-press calls cancelFilter
                    // instead.
                    viewModel.cancelLastFilter();
                    break;
                case 13:
                    viewModel.filter("0 ");
                    break;
                case 14:
                    viewModel.toggleAppsContacts();
                    break;
                // color filters: yellow, green, blue, red, black
                case 15:
                    // Each swatch passes a fixed int literal. These values are independent of the
                    // R.color resources used for the swatch tints in executeBindings.
                    viewModel.filterByColor(-256);
                    break;
                case 16:
                    viewModel.filterByColor(-16711936);
                    break;
                case 17:
                    viewModel.filterByColor(-16776961);
                    break;
                case 18:
                    viewModel.filterByColor(-65536);
                    break;
                case 19:
                    viewModel.filterByColor(-16777216);
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Ignores sourceId because keyC's long-press listener (id 12) is the only one that calls it.
     * Returns cancelFilter's result, or false with no view model, which tells Android whether the
     * long press was consumed.
     */
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.weldavik.nalulauncher.search.SearchViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.cancelFilter()
        boolean viewModelCancelFilterBooleanResult = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelCancelFilterBooleanResult = viewModel.cancelFilter();
        }
        return viewModelCancelFilterBooleanResult;
    }
        /**
         * Uses the default binding component.
         */
        public static KeyboardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
            // Uses the default binding component from android.databinding.DataBindingUtil.
            return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
        }
        public static KeyboardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
            // The parent is used for layout params, and attachToRoot decides whether the inflated
            // view is added to it.
            return (KeyboardBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.keyboard, root, attachToRoot, bindingComponent);
        }
        public static KeyboardBinding inflate(android.view.LayoutInflater inflater) {
            return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
        }
        public static KeyboardBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
            // Inflates with no parent and then goes through bind, which checks the root tag.
            return bind(inflater.inflate(R.layout.keyboard, null, false), bindingComponent);
        }
        public static KeyboardBinding bind(android.view.View view) {
            return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
        }
        public static KeyboardBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
            // bind accepts only a root whose tag equals "layout/keyboard_0"; any other tag,
            // including null, throws a RuntimeException that shows the actual tag.
            if (!"layout/keyboard_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new KeyboardBinding(bindingComponent, view);
        }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero observed fields with the superclass, so this reports no
        // change and triggers no rebind.
        return false;
    }
}
