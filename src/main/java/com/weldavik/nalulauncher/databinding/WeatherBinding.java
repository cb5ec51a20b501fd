/*
 * Binds the weather panel layout to a WeatherViewState, a text colour and a WeatherViewModel, and
 * forwards three clicks to the view model. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings later reads and clears those bits and updates
 * only the views tied to them. The five forecast day cells are nested WeatherDayBinding instances
 * that each receive one ForecastItem plus the text colour, and they are flushed at the end of
 * every pass. Previous values of a few state fields are kept so the animating adapters can compare
 * old and new.
 */
package com.weldavik.nalulauncher.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import com.weldavik.databinding.ConvertersKt;
import com.weldavik.nalulauncher.R;
import com.weldavik.nalulauncher.floating.WeatherViewModel;
import com.weldavik.nalulauncher.floating.WeatherViewState;
import com.weldavik.nalulauncher.util.RobotoSlabVariant;
import com.weldavik.nalulauncher.util.WeatherConvertersKt;
import com.weldavik.nalulauncher.weather.CurrentWeather;
import com.weldavik.nalulauncher.weather.Forecast;
import com.weldavik.nalulauncher.weather.ForecastItem;

import java.util.List;

public class WeatherBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView city;
    public final TextClock date;
    public final LinearLayout days;
    public final TextView errorButton;
    public final TextView errorMessage;
    public final TextView errorTitle;
    /**
     * Old-state fields hold the values applied in the previous pass so the transition adapters can
     * compare them with the new ones; they are written only after the views have been updated.
     */
    private String mOldStateCurrentWeatherWeatherIcon;
    private boolean mOldStateFetching;
    private boolean mOldStateVisible;
    private boolean mOldStateWeatherVisible;
    /**
     * mboundView0, 6 and 8 are the root and two image views; mboundView7 and mboundView71 to 74
     * are the five day-cell bindings included inside days, in forecast order 0 to 4.
     */
    private final ConstraintLayout mboundView0;
    private final ImageView mboundView6;
    private final WeatherDayBinding mboundView7;
    private final WeatherDayBinding mboundView71;
    private final WeatherDayBinding mboundView72;
    private final WeatherDayBinding mboundView73;
    private final WeatherDayBinding mboundView74;
    private final ImageView mboundView8;
    public final TextView temperature;
    public final TextClock textClock;
    public final AppCompatImageView weatherIcon;
    public final AppCompatImageView weatherLoading;

    static {
        // Eighteen mapped slots: 0 to 12 are views of this layout, and 13 to 17 hold the bindings
        // of five weather_day layouts included inside the view at slot 7 (days).
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(7, new String[]{
                "weather_day",
                "weather_day",
                "weather_day",
                "weather_day",
                "weather_day"
        }, new int[]{
                13,
                14,
                15,
                16,
                17
        }, new int[]{
        R.layout.weather_day,
        R.layout.weather_day,
        R.layout.weather_day,
        R.layout.weather_day,
        R.layout.weather_day
        });
        // No view is looked up by id alone, so this table stays null.
        sViewsWithIds = null;
    }

    public WeatherBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        Object[] reusedIncludeLayoutBinding;
        // mapBindings walks the inflated tree once and returns the 18 views or included bindings
        // by slot; every cast below depends on the layout keeping that slot order.
        reusedIncludeLayoutBinding = mapBindings(bindingComponent, view, 18, sIncludes, sViewsWithIds);
        city = (TextView)reusedIncludeLayoutBinding[5];
        // Each mapped view's tag is cleared once the view has been picked up.
        city.setTag(null);
        date = (TextClock)reusedIncludeLayoutBinding[1];
        date.setTag(null);
        days = (LinearLayout)reusedIncludeLayoutBinding[7];
        days.setTag(null);
        errorButton = (TextView)reusedIncludeLayoutBinding[11];
        errorButton.setTag(null);
        errorMessage = (TextView)reusedIncludeLayoutBinding[10];
        errorMessage.setTag(null);
        errorTitle = (TextView)reusedIncludeLayoutBinding[9];
        errorTitle.setTag(null);
        mboundView0 = (ConstraintLayout)reusedIncludeLayoutBinding[0];
        mboundView0.setTag(null);
        mboundView6 = (ImageView)reusedIncludeLayoutBinding[6];
        mboundView6.setTag(null);
        mboundView7 = (WeatherDayBinding)reusedIncludeLayoutBinding[13];
        // Registers the included day binding as a child of this binding.
        setContainedBinding(mboundView7);
        mboundView71 = (WeatherDayBinding)reusedIncludeLayoutBinding[14];
        setContainedBinding(mboundView71);
        mboundView72 = (WeatherDayBinding)reusedIncludeLayoutBinding[15];
        setContainedBinding(mboundView72);
        mboundView73 = (WeatherDayBinding)reusedIncludeLayoutBinding[16];
        setContainedBinding(mboundView73);
        mboundView74 = (WeatherDayBinding)reusedIncludeLayoutBinding[17];
        setContainedBinding(mboundView74);
        mboundView8 = (ImageView)reusedIncludeLayoutBinding[8];
        mboundView8.setTag(null);
        temperature = (TextView)reusedIncludeLayoutBinding[4];
        temperature.setTag(null);
        textClock = (TextClock)reusedIncludeLayoutBinding[2];
        textClock.setTag(null);
        weatherIcon = (AppCompatImageView)reusedIncludeLayoutBinding[3];
        weatherIcon.setTag(null);
        weatherLoading = (AppCompatImageView)reusedIncludeLayoutBinding[12];
        weatherLoading.setTag(null);
        setRootTag(view);
        // Each listener carries a source id (1, 2 or 3) and calls back into
        // _internalCallbackOnClick with it; the listeners are attached in executeBindings only on
        // a full invalidation.
        mCallback16 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback17 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback18 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Sets the full-invalidation bit (8) and schedules the first bind.
        invalidateAll();
    }

    public static WeatherBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static WeatherBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root view whose tag matches this layout is accepted; any other view, including an
        // untagged one, throws.
        if ("layout/weather_0".equals(view.getTag())) {
            return new WeatherBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static WeatherBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static WeatherBinding inflate(LayoutInflater layoutInflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets no parent layout params.
        return bind(layoutInflater.inflate(R.layout.weather, null, false), bindingComponent);
    }

    public static WeatherBinding inflate(LayoutInflater layoutInflater, ViewGroup viewgroup, boolean attachToParent) {
        return inflate(layoutInflater, viewgroup, attachToParent, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static WeatherBinding inflate(LayoutInflater layoutInflater, ViewGroup viewgroup, boolean attachToParent,
            android.databinding.DataBindingComponent bindingComponent) {
        return (WeatherBinding)android.databinding.DataBindingUtil.inflate(layoutInflater, R.layout.weather, viewgroup, attachToParent,
                bindingComponent);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field change notifications never trigger a rebind.
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Source ids match the listeners built in the constructor: 1 is the loading image
        // (mboundView6), 2 the error title and 3 the error button. The view model is read at click
        // time, so a click before setViewModel is ignored.
        switch(sourceId) {
            default:
                break;

            case 1: {
                WeatherViewModel viewModel = mViewModel;
                if(viewModel != null) {
                    viewModel.reload(true);
                }
                break;
            }

            case 2: {
                WeatherViewModel viewModel = mViewModel;
                if(viewModel != null) {
                    viewModel.retryAfterError();
                }
                break;
            }

            case 3: {
                WeatherViewModel viewModel = mViewModel;
                if(viewModel != null) {
                    viewModel.retryAfterError();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock, so a setter that runs during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        int textColor = mTextColor;
        // When state is null, the locals below keep their defaults (false, 0, null), so the
        // weather and error views are bound hidden.
        WeatherViewState state = mState;
        boolean weatherVisible = false;
        String cityName = null;
        boolean errorVisible = false;
        int errorTitleRes = 0;
        int errorIcon = 0;
        int errorDescription = 0;
        boolean fetching = false;
        boolean visible = false;
        ForecastItem item0 = null;
        ForecastItem item1 = null;
        ForecastItem item2 = null;
        ForecastItem item3 = null;
        ForecastItem item4 = null;
        String weatherIconName = null;
        float temp = 0.0F;
        // state or full invalidation
        boolean stateDirty = (dirtyFlags & 10L) != 0L;
        // The mask 10 combines bit 2 from setState and bit 8 from invalidateAll; for example,
        // flags 2 or 8 give true, while flags 1 (colour only) give false.
        if(stateDirty) {
            Forecast forecast = null;
            CurrentWeather currentWeather = null;
            if(state != null) {
                errorIcon = state.getErrorIcon();
                visible = state.getVisible();
                fetching = state.getFetching();
                forecast = state.getForecast();
                errorVisible = state.getErrorVisible();
                errorTitleRes = state.getErrorTitle();
                currentWeather = state.getCurrentWeather();
                weatherVisible = state.getWeatherVisible();
                errorDescription = state.getErrorDescription();
            }
            List<ForecastItem> items = null;
            if(forecast != null) {
                items = forecast.getItems();
            }
            if(currentWeather != null) {
                weatherIconName = currentWeather.getWeatherIcon();
                cityName = currentWeather.getCityName();
                temp = currentWeather.getTemp();
            }
            if(items != null) {
                // getFromList yields null for an index past the end, so a forecast of three items
                // binds item3 and item4 to null, and those day cells are hidden.
                item3 = getFromList(items, 3);
                item0 = getFromList(items, 0);
                item2 = getFromList(items, 2);
                item4 = getFromList(items, 4);
                item1 = getFromList(items, 1);
            }
        }
        if(stateDirty) {
            android.databinding.adapters.TextViewBindingAdapter.setText(city, cityName);
            // The old visibility is passed along with the new one so the adapter can tell a change
            // from a repeat.
            ConvertersKt.bindVisibleWithAlpha(city, mOldStateWeatherVisible, weatherVisible);
            ConvertersKt.bindVisibleWithAlpha(days, mOldStateWeatherVisible, weatherVisible);
            ConvertersKt.bindVisibleOrGone(errorButton, errorVisible);
            errorMessage.setText(errorDescription);
            ConvertersKt.bindVisibleOrGone(errorMessage, errorVisible);
            errorTitle.setText(errorTitleRes);
            ConvertersKt.bindVisibleOrGone(errorTitle, errorVisible);
            com.weldavik.nalulauncher.util.ConvertersKt.bindLoadingRotate(mboundView6, mOldStateFetching, fetching);
            // Each setItem marks the child dirty; the child applies it in executeBindingsOn at the
            // end of this method.
            mboundView7.setItem(item0);
            mboundView71.setItem(item1);
            mboundView72.setItem(item2);
            mboundView73.setItem(item3);
            mboundView74.setItem(item4);
            ConvertersKt.bindSrcRes(mboundView8, errorIcon);
            ConvertersKt.bindVisibleOrGone(mboundView8, errorVisible);
            WeatherConvertersKt.bindTemperature(temperature, temp);
            ConvertersKt.bindVisibleWithAlpha(temperature, mOldStateWeatherVisible, weatherVisible);
            ConvertersKt.bindVisibleWithAlpha(weatherIcon, mOldStateWeatherVisible, weatherVisible);
            WeatherConvertersKt.bindWeatherIcon(weatherIcon, mOldStateCurrentWeatherWeatherIcon, mOldStateVisible,
                    weatherIconName, visible);
            ConvertersKt.bindIconAnimated(weatherLoading, mOldStateFetching, fetching);
            ConvertersKt.bindVisibleWithTranslationX(weatherLoading, mOldStateFetching, fetching);
        }
        // Mask 9 means colour (1) or full (8); the colour reaches the day cells through their own
        // setTextColor.
        if((9L & dirtyFlags) != 0x00L) {
            city.setTextColor(textColor);
            date.setTextColor(textColor);
            mboundView7.setTextColor(textColor);
            mboundView71.setTextColor(textColor);
            mboundView72.setTextColor(textColor);
            mboundView73.setTextColor(textColor);
            mboundView74.setTextColor(textColor);
            temperature.setTextColor(textColor);
            textClock.setTextColor(textColor);
            // setImageTintList exists only from API 21, so older builds keep the image's own tint.
            if(getBuildSdkInt() >= 21) {
                mboundView6.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(textColor));
            }
        }
        // Fonts and click listeners depend on no variable, so they are applied only on a full
        // invalidation (bit 8).
        if((8L & dirtyFlags) != 0x00L) {
            com.weldavik.nalulauncher.util.ConvertersKt.bindFontFamily(city, RobotoSlabVariant.LIGHT);
            com.weldavik.nalulauncher.util.ConvertersKt.bindFontFamily(date, RobotoSlabVariant.LIGHT);
            errorButton.setOnClickListener(mCallback18);
            errorTitle.setOnClickListener(mCallback17);
            com.weldavik.nalulauncher.util.ConvertersKt.bindFontFamily(errorTitle, RobotoSlabVariant.BOLD);
            mboundView6.setOnClickListener(mCallback16);
            com.weldavik.nalulauncher.util.ConvertersKt.bindFontFamily(temperature, RobotoSlabVariant.LIGHT);
            com.weldavik.nalulauncher.util.ConvertersKt.bindFontFamily(textClock, RobotoSlabVariant.LIGHT);
        }
        // Old values are saved after all adapters have run, so this pass compared against the
        // previous one and the next pass compares against this one; saving earlier would hand the
        // adapters equal old and new values.
        if(stateDirty) {
            mOldStateWeatherVisible = weatherVisible;
            mOldStateFetching = fetching;
            mOldStateCurrentWeatherWeatherIcon = weatherIconName;
            mOldStateVisible = visible;
        }
        // Flushes the day cells now so they update in the same pass as this layout.
        executeBindingsOn(mboundView7);
        executeBindingsOn(mboundView71);
        executeBindingsOn(mboundView72);
        executeBindingsOn(mboundView73);
        executeBindingsOn(mboundView74);
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while this binding or any day cell still has unapplied changes.
        synchronized(this) {
            if(mDirtyFlags != 0L) {
                return true;
            }
        }
        if(mboundView7.hasPendingBindings()) {
            return true;
        }
        if(mboundView71.hasPendingBindings()) {
            return true;
        }
        if(mboundView72.hasPendingBindings()) {
            return true;
        }
        if(mboundView73.hasPendingBindings()) {
            return true;
        }
        return mboundView74.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with the full-invalidation bit, which masks 10, 9 and 8 in
            // executeBindings all include, and invalidates each day cell as well.
            mDirtyFlags = 8L;
        }
        mboundView7.invalidateAll();
        mboundView71.invalidateAll();
        mboundView72.invalidateAll();
        mboundView73.invalidateAll();
        mboundView74.invalidateAll();
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The ids are the same ones the setters pass to notifyPropertyChanged; an unknown id
        // returns false and sets nothing. A null value for id 15 throws when it is unboxed.
        boolean handled = true;
        if(15 == variableId) {
            setTextColor(((Integer) (variable)).intValue());
        } else if(14 == variableId) {
            setState((WeatherViewState)variable);
        } else if(20 == variableId) {
            setViewModel((WeatherViewModel)variable);
        } else {
            handled = false;
        }
        return handled;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public WeatherViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Sets bit 1, which on the next pass changes only the text colours and the loading image tint.
     */
    public void setTextColor(int textColor) {
        mTextColor = textColor;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * Sets bit 2, which rebinds every state-driven view and the five forecast items.
     */
    public void setState(WeatherViewState state) {
        mState = state;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public WeatherViewState getState() {
        return mState;
    }

    /**
     * Sets bit 4, which no branch of executeBindings reads; the click handlers use the new view
     * model directly.
     */
    public void setViewModel(WeatherViewModel viewModel) {
        mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    private final View.OnClickListener mCallback16;
    private final View.OnClickListener mCallback17;
    private final View.OnClickListener mCallback18;
    /**
     * Starts with all bits set; the constructor's invalidateAll then narrows it to bit 8.
     */
    private long mDirtyFlags = -1L;
    private WeatherViewState mState;
    private int mTextColor;
    private WeatherViewModel mViewModel;

}
