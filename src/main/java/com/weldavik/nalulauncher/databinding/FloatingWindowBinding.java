/*
 * Binds the floating window: a memory progress bar with a percentage text, a recent-apps prompt
 * made of three clickable texts, a recycler with a grid layout manager, and an included weather
 * layout whose binding is a child of this one. Setters for used memory, state and view model set
 * dirty bits and request a rebind. executeBindings reads and clears the bits, derives values for
 * each mask, applies them, passes the weather state and weather view model to the child, then runs
 * it. The child is observable slot 0, so its changes come back through onFieldChange, and
 * invalidateAll and hasPendingBindings also reach into it.
 */
package com.weldavik.nalulauncher.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;

import com.weldavik.nalulauncher.R;
import com.weldavik.nalulauncher.floating.FloatingViewModel;
import com.weldavik.nalulauncher.floating.FloatingViewState;

public class FloatingWindowBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * The bindings array has 19 slots. setIncludes records that view index 1 contains the weather
     * include and that the include's binding is stored at index 8.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(19);
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(1, new String[]{"weather"}, new int[]{8}, new int[]{R.layout.weather});
        // Id-only views take indexes 9 to 18; they get public fields but no binding expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.background, 9);
        sViewsWithIds.put(R.id.background_animation, 10);
        sViewsWithIds.put(R.id.memory_layout, 11);
        sViewsWithIds.put(R.id.memory_background, 12);
        sViewsWithIds.put(R.id.memory_image, 13);
        sViewsWithIds.put(R.id.recycler_layout, 14);
        sViewsWithIds.put(R.id.call_icon, 15);
        sViewsWithIds.put(R.id.favorite_icon, 16);
        sViewsWithIds.put(R.id.recent_icon, 17);
        sViewsWithIds.put(R.id.memory_animation_container, 18);
    }

    // views
    public final android.view.View background;
    public final android.view.View backgroundAnimation;
    public final android.widget.ImageView callIcon;
    public final android.widget.ImageView favoriteIcon;
    /**
     * Child binding for the included weather layout; executeBindings gives it its state and view
     * model.
     */
    public final WeatherBinding weather;
    // variables
    private int mUsedMemory;
    private FloatingViewState mState;
    private FloatingViewModel mViewModel;
    // listeners
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback12;

    /* flag mapping
        flag 0 (0x1L): weather
        flag 1 (0x2L): usedMemory
        flag 2 (0x4L): state
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;
    /**
     * mboundView0 is the root and mboundView1 the container that holds the include; both are bound
     * here only to clear their tags.
     */
    private final android.widget.FrameLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    public final android.widget.ProgressBar memory;
    public final android.widget.FrameLayout memoryAnimationContainer;
    public final android.view.View memoryBackground;
    public final android.widget.ImageView memoryImage;
    public final android.widget.FrameLayout memoryLayout;
    public final android.widget.TextView memoryText;
    public final android.widget.TextView recentAppsDesc;
    public final android.widget.TextView recentAppsGo;
    public final android.widget.TextView recentAppsTitle;
    public final android.widget.ImageView recentIcon;
    public final RecyclerView recycler;
    public final ConstraintLayout recyclerLayout;

    public FloatingWindowBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The single observable slot holds the weather child binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.background = (android.view.View) bindings[9];
        this.backgroundAnimation = (android.view.View) bindings[10];
        this.callIcon = (android.widget.ImageView) bindings[15];
        this.favoriteIcon = (android.widget.ImageView) bindings[16];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.memory = (android.widget.ProgressBar) bindings[2];
        this.memory.setTag(null);
        this.memoryAnimationContainer = (android.widget.FrameLayout) bindings[18];
        this.memoryBackground = (android.view.View) bindings[12];
        this.memoryImage = (android.widget.ImageView) bindings[13];
        this.memoryLayout = (android.widget.FrameLayout) bindings[11];
        this.memoryText = (android.widget.TextView) bindings[3];
        this.memoryText.setTag(null);
        this.recentAppsDesc = (android.widget.TextView) bindings[6];
        this.recentAppsDesc.setTag(null);
        this.recentAppsGo = (android.widget.TextView) bindings[7];
        this.recentAppsGo.setTag(null);
        this.recentAppsTitle = (android.widget.TextView) bindings[5];
        this.recentAppsTitle.setTag(null);
        this.recentIcon = (android.widget.ImageView) bindings[17];
        this.recycler = (RecyclerView) bindings[4];
        this.recycler.setTag(null);
        this.recyclerLayout = (ConstraintLayout) bindings[14];
        this.weather = (com.weldavik.nalulauncher.databinding.WeatherBinding) bindings[8];
        // Registers weather as a child, so a rebind that the child requests is handled by this
        // binding's pass and run through executeBindingsOn.
        setContainedBinding(this.weather);
        setRootTag(root);
        // listeners
        mCallback13 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback14 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback12 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwriting all bits with 0x10 loses nothing, because 0x10 appears in every mask in
            // executeBindings.
            mDirtyFlags = 0x10L;
        }
        // The child keeps its own dirty flags, so it has to be invalidated separately.
        weather.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the child alone still counts, because executeBindings always runs
        // the child.
        if (weather.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 18, 14 and 20 go to the three setters; an unboxing cast on a null used-memory value
        // throws NullPointerException.
        if (18 == variableId) {
            setUsedMemory((int) variable);
        } else if (14 == variableId) {
            setState((FloatingViewState) variable);
        } else if (20 == variableId) {
            setViewModel((FloatingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setUsedMemory(int UsedMemory) {
        this.mUsedMemory = UsedMemory;
        synchronized (this) {
            // Bit 0x2 feeds mask 0x12, which updates both the progress bar and the percentage
            // text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public int getUsedMemory() {
        return mUsedMemory;
    }

    public void setState(FloatingViewState State) {
        this.mState = State;
        synchronized (this) {
            // Bit 0x4 feeds mask 0x14, which controls the recent-apps prompt visibility and the
            // weather state.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public FloatingViewState getState() {
        return mState;
    }

    public void setViewModel(FloatingViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 feeds mask 0x18, which only passes the weather view model to the child.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public FloatingViewModel getViewModel() {
        return mViewModel;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeWeather((com.weldavik.nalulauncher.databinding.WeatherBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeWeather(WeatherBinding Weather, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x1 is in none of the masks in executeBindings, so a weather change only
                    // triggers a pass whose effect is the executeBindingsOn(weather) call at its
                    // end.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing in one locked step means changes that arrive mid-pass set new
            // bits and schedule another pass.
            mDirtyFlags = 0;
        }
        int usedMemory = mUsedMemory;
        com.weldavik.nalulauncher.floating.FloatingViewState state = mState;
        boolean stateRecentAppsPermissionAvailable = false;
        com.weldavik.nalulauncher.floating.WeatherViewState stateWeatherViewState = null;
        com.weldavik.nalulauncher.floating.FloatingViewModel viewModel = mViewModel;
        java.lang.String memoryTextSetTextUsedMemoryBox;
        boolean javaLangObjectNullUsedMemory = false;
        com.weldavik.nalulauncher.floating.WeatherViewModel viewModelWeatherViewModel = null;

        // Example: setUsedMemory(42) sets flag 0x2, and 0x2 & 0x12 is non-zero, so the text
        // becomes "42%" and the bar gets progress 42; the value is not range-checked.
        if ((dirtyFlags & 0x12L) != 0) {


                // read usedMemory + "%"
                memoryTextSetTextUsedMemoryBox = (usedMemory) + ("%");
        }
        else {
            memoryTextSetTextUsedMemoryBox = null;
        }
        if ((dirtyFlags & 0x14L) != 0) {


                // With a null state the permission stays false and the weather state stays null,
                // so the prompt is shown and the child gets null.
                if (state != null) {
                    // read state.recentAppsPermissionAvailable
                    stateRecentAppsPermissionAvailable = state.getRecentAppsPermissionAvailable();
                    // read state.weatherViewState
                    stateWeatherViewState = state.getWeatherViewState();
                }


                // read !state.recentAppsPermissionAvailable
                javaLangObjectNullUsedMemory = !(stateRecentAppsPermissionAvailable);
        }
        if ((dirtyFlags & 0x18L) != 0) {



                // With a null view model, null is passed on as the child's weather view model.
                if (viewModel != null) {
                    // read viewModel.weatherViewModel
                    viewModelWeatherViewModel = viewModel.getWeatherViewModel();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x12L) != 0) {

            this.memory.setProgress(usedMemory);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.memoryText, memoryTextSetTextUsedMemoryBox);
        }
        // The fonts, the click listeners and the recycler's grid layout manager depend on no
        // variable, so they are applied only on a full refresh.
        if ((dirtyFlags & 0x10L) != 0) {

            com.weldavik.nalulauncher.util.ConvertersKt.bindFontFamily(this.memoryText, com.weldavik.nalulauncher.util.RobotoSlabVariant.LIGHT);
            this.recentAppsDesc.setOnClickListener(mCallback13);
            this.recentAppsGo.setOnClickListener(mCallback14);
            this.recentAppsTitle.setOnClickListener(mCallback12);
            com.weldavik.nalulauncher.util.ConvertersKt.bindFontFamily(this.recentAppsTitle, com.weldavik.nalulauncher.util.RobotoSlabVariant.BOLD);
            com.weldavik.databinding.ConvertersKt.bindGridLayoutManager(this.recycler, 4);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // The same flag goes to all three texts, so the title, description and go link always
            // switch together.
            com.weldavik.databinding.ConvertersKt.bindVisibleOrGone(this.recentAppsDesc, javaLangObjectNullUsedMemory);
            com.weldavik.databinding.ConvertersKt.bindVisibleOrGone(this.recentAppsGo, javaLangObjectNullUsedMemory);
            com.weldavik.databinding.ConvertersKt.bindVisibleOrGone(this.recentAppsTitle, javaLangObjectNullUsedMemory);
            // The weather state and view model are set on the child before executeBindingsOn, so
            // the child's pass sees this pass's values.
            this.weather.setState(stateWeatherViewState);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.weather.setViewModel(viewModelWeatherViewModel);
        }
        // Runs on every pass so the child flushes its own pending changes, including those that
        // only set bit 0x1 here.
        executeBindingsOn(weather);
    }

    // Listener Stub Implementations
    // callbacks
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.weldavik.nalulauncher.floating.FloatingViewModel viewModel = mViewModel;



        // Source 1 is the title, 2 the description and 3 the go link. All three open the
        // recent-apps settings, and with a null view model the click does nothing.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.openRecentAppsSettings();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.openRecentAppsSettings();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.openRecentAppsSettings();
                }
                break;
            }
        }
    }

    public static FloatingWindowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FloatingWindowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FloatingWindowBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.floating_window, root, attachToRoot, bindingComponent);
    }

    public static FloatingWindowBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FloatingWindowBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no container layout params apply, then passes the view
        // through bind's tag check.
        return FloatingWindowBinding.bind(inflater.inflate(R.layout.floating_window, null, false), bindingComponent);
    }

    public static FloatingWindowBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FloatingWindowBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        // Only a view inflated from floating_window carries this tag; anything else causes a
        // RuntimeException that includes the tag it found.
        if (!"layout/floating_window_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new FloatingWindowBinding(bindingComponent, view);
    }
}
