/*
 * Binds the choose_items layout to a ChooseItemsViewModel and keeps the search EditText and the
 * view model's searchText field in step in both directions. Changes arrive as bits in mDirtyFlags,
 * set by setViewModel, by a change inside the observed searchText field, or by invalidateAll.
 * executeBindings consumes those bits and pushes the field's text into the EditText. User edits
 * flow back through an inverse-binding listener that writes the typed text into the same field.
 * The other views, such as the close button, the title and both lists, are only looked up and
 * exposed as public fields for the caller to configure.
 */
package com.weldavik.nalulauncher.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.weldavik.nalulauncher.R;
import com.weldavik.nalulauncher.util.ChooseItemsViewModel;

public class ChooseItemsBinding extends ViewDataBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 2 through 9 of the bindings array. Slots 0 and 1, the root layout and
     * the search box, are not listed here.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_background, 2);
        sViewsWithIds.put(R.id.close, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.chosen, 5);
        sViewsWithIds.put(R.id.search_background, 6);
        sViewsWithIds.put(R.id.search_icon, 7);
        sViewsWithIds.put(R.id.recycler_layout, 8);
        sViewsWithIds.put(R.id.recycler, 9);
    }
    // views
    public final android.support.v7.widget.RecyclerView chosen;
    public final android.widget.ImageView close;
    public final android.support.constraint.ConstraintLayout headerBackground;
    private final android.widget.LinearLayout mboundView0;
    public final com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView recycler;
    public final android.widget.FrameLayout recyclerLayout;
    public final android.widget.EditText search;
    public final android.view.View searchBackground;
    public final android.widget.ImageView searchIcon;
    public final android.widget.TextView title;
    // variables
    private boolean mLoading;
    private ChooseItemsViewModel mViewModel;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener searchandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ChooseItemsViewModel.searchText.get()
            //         is ChooseItemsViewModel.searchText.set((String) value)
            java.lang.String searchTextGet = android.databinding.adapters.TextViewBindingAdapter.getTextString(search);
            // viewModel.getSearchText()
            android.databinding.ObservableField<java.lang.String> viewModelSearchText = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.weldavik.nalulauncher.util.ChooseItemsViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelSearchText = viewModel.getSearchText();

                boolean viewModelSearchTextJavaLangObjectNull = false;

                viewModelSearchTextJavaLangObjectNull = (viewModelSearchText) != (null);
                if (viewModelSearchTextJavaLangObjectNull) {
                    // Setting the field notifies its observers. Once executeBindings has
                    // registered this binding on that field, this marks bit 0x1 and schedules a
                    // rebind.
                    viewModelSearchText.set(((java.lang.String) (searchTextGet)));
                }
            }
        }
    };
    /**
     * Bit 0x1 marks a change inside searchText, 0x4 a new view model and 0x8 a full rebind. The
     * constructor's invalidateAll replaces this starting value with 0x8.
     */
    private long mDirtyFlags = -1;
    public ChooseItemsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 tells the base class that this binding observes one field, which onFieldChange
        // handles as local id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.chosen = (android.support.v7.widget.RecyclerView) bindings[5];
        this.close = (android.widget.ImageView) bindings[3];
        this.headerBackground = (android.support.constraint.ConstraintLayout) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycler = (com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView) bindings[9];
        this.recyclerLayout = (android.widget.FrameLayout) bindings[8];
        this.search = (android.widget.EditText) bindings[1];
        this.search.setTag(null);
        this.searchBackground = (android.view.View) bindings[6];
        this.searchIcon = (android.widget.ImageView) bindings[7];
        this.title = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            // The Boolean is unboxed when setLoading is called, so a null value for id 8 throws
            // NullPointerException. Unknown ids return false.
            setLoading((java.lang.Boolean) variable);
        }
        else if (20 == variableId) {
            setViewModel((com.weldavik.nalulauncher.util.ChooseItemsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value: no dirty bit is set, no rebind is requested, and executeBindings does
     * not read it.
     */
    public void setLoading(boolean loading) {
        this.mLoading = loading;
    }
    public boolean getLoading() {
        return mLoading;
    }
    /**
     * Bit 0x4 makes the next pass read searchText from the new view model and move the field
     * registration to it.
     */
    public void setViewModel(ChooseItemsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public ChooseItemsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the searchText field registered in executeBindings; any other id reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSearchText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSearchText(android.databinding.ObservableField<java.lang.String> ViewModelSearchText, int fieldId) {
        // Only fieldId 0 marks bit 0x1. Returning true tells the base class to schedule a rebind,
        // and other ids leave the flags untouched.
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
        // viewModel.getSearchText()
        android.databinding.ObservableField<java.lang.String> viewModelSearchText = null;
        // viewModel
        com.weldavik.nalulauncher.util.ChooseItemsViewModel viewModel = mViewModel;
        // viewModel.searchText.get()
        java.lang.String viewModelSearchTextGet = null;

        // Mask 0xd is 0x1 | 0x4 | 0x8, so the text refreshes on a field change, a new view model
        // or a full rebind. For example, after setViewModel alone the flags are 0x4, and 0x4 & 0xd
        // = 0x4, so this block runs.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.searchText
                    viewModelSearchText = viewModel.getSearchText();
                }
                // Registers the current field in slot 0 and drops any earlier registration. After
                // a view model swap, only the new field's changes set bit 0x1, and a null field
                // simply unregisters.
                updateRegistration(0, viewModelSearchText);

                if (viewModelSearchText != null) {
                    // read viewModel.searchText.get()
                    viewModelSearchTextGet = viewModelSearchText.get();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null view model or a null field passes null as the text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.search, viewModelSearchTextGet);
        }
        // Only a full rebind calls bindCloseKeyboardOnAction and attaches the text watcher, so
        // both are set up once after construction rather than on every change.
        if ((dirtyFlags & 0x8L) != 0) {
            com.weldavik.databinding.ConvertersKt.bindCloseKeyboardOnAction(this.search, true);
            // The three plain callbacks are null; only the inverse listener is attached, and it
            // carries user edits back to the view model.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.search, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null,
                    (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, searchandroidTextAttrChanged);
        }
    }
    public static ChooseItemsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ChooseItemsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ChooseItemsBinding)android.databinding.DataBindingUtil.inflate(inflater, com.weldavik.nalulauncher.R.layout.choose_items, root, attachToRoot, bindingComponent);
    }
    public static ChooseItemsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ChooseItemsBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.weldavik.nalulauncher.R.layout.choose_items, null, false), bindingComponent);
    }
    public static ChooseItemsBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ChooseItemsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root view that lacks the choose_items layout tag, throwing before a binding
        // is built.
        if (!"layout/choose_items_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChooseItemsBinding(bindingComponent, view);
    }
}
