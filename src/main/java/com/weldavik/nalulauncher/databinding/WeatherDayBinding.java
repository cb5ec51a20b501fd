/*
 * Binds one forecast day cell to a ForecastItem and a text colour. setItem sets bit 1,
 * setTextColor sets bit 2 and invalidateAll sets bit 4. executeBindings checks mask 5 (item or
 * full) and mask 6 (colour or full) so it updates only the affected views. A null item hides the
 * whole cell, and the previous icon name is kept so the icon adapter can compare it with the new
 * one.
 */
package com.weldavik.nalulauncher.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weldavik.databinding.ConvertersKt;
import com.weldavik.nalulauncher.R;
import com.weldavik.nalulauncher.util.WeatherConvertersKt;
import com.weldavik.nalulauncher.weather.ForecastItem;

public class WeatherDayBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final AppCompatImageView icon0;
    private ForecastItem mItem;
    /**
     * Set to false after each item pass and passed as the old visibility to the icon adapter.
     */
    private boolean mOldBooleanFalse;
    private String mOldItemWeatherIcon;
    private final FrameLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView3;
    private int mTextColor;

    public WeatherDayBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        Object[] views;
        // mDirtyFlags has no initializer, so it is set to all bits here before invalidateAll
        // narrows it to bit 4.
        mDirtyFlags = -1L;
        // Four slots in order: root frame, day-name text, icon and temperature text.
        views = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        icon0 = (AppCompatImageView)views[2];
        icon0.setTag(null);
        mboundView0 = (FrameLayout)views[0];
        mboundView0.setTag(null);
        mboundView1 = (TextView)views[1];
        mboundView1.setTag(null);
        mboundView3 = (TextView)views[3];
        mboundView3.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public static WeatherDayBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static WeatherDayBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for weather_day; any other view throws.
        if ("layout/weather_day_0".equals(view.getTag())) {
            return new WeatherDayBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static WeatherDayBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static WeatherDayBinding inflate(LayoutInflater layoutInflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(layoutInflater.inflate(R.layout.weather_day, null, false), bindingComponent);
    }

    public static WeatherDayBinding inflate(LayoutInflater layoutInflater, ViewGroup viewgroup, boolean attachToParent) {
        return inflate(layoutInflater, viewgroup, attachToParent, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static WeatherDayBinding inflate(LayoutInflater layoutInflater, ViewGroup viewgroup, boolean attachToParent,
            android.databinding.DataBindingComponent bindingComponent) {
        return (WeatherDayBinding)android.databinding.DataBindingUtil.inflate(layoutInflater, R.layout.weather_day, viewgroup,
                attachToParent, bindingComponent);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the bits under the lock so that changes made meanwhile schedule
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ForecastItem item = mItem;
        int textColor = mTextColor;
        String weatherIcon = null;
        long date = 0L;
        boolean visible = false;
        // With a null item, date stays 0, the icon name stays null and visible stays false, so the
        // cell is gone.
        if((5L & dirtyFlags) != 0x00L) {
            if(item != null) {
                date = item.getDate();
                weatherIcon = item.getWeatherIcon();
            }
            if(item != null) {
                visible = true;
            }
        }
        if((5L & dirtyFlags) != 0x00L) {
            // Passes the previous icon name together with a constant false for both the old and
            // the new visibility.
            WeatherConvertersKt.bindWeatherIcon(icon0, mOldItemWeatherIcon, mOldBooleanFalse, weatherIcon, false);
            ConvertersKt.bindVisibleOrGone(mboundView0, visible);
            WeatherConvertersKt.bindDayOfTheWeek(mboundView1, date);
            WeatherConvertersKt.bindTemperatureRange(mboundView3, item);
        }
        // Mask 6 means colour bit 2 or full bit 4; for example, flags 1 (item only) leave the
        // colours untouched.
        if((dirtyFlags & 6L) != 0x00L) {
            mboundView1.setTextColor(textColor);
            mboundView3.setTextColor(textColor);
        }
        // Saved after the icon adapter ran so the next pass compares against this pass's icon.
        if((5L & dirtyFlags) != 0x00L) {
            mOldItemWeatherIcon = weatherIcon;
            mOldBooleanFalse = false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included bindings, so only this binding's own bits matter.
            if(mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // The ids match those the setters pass to notifyPropertyChanged; any other id returns
        // false.
        if(7 == variableId) {
            setItem((ForecastItem)variable);
        } else if(15 == variableId) {
            setTextColor(((Integer) (variable)).intValue());
        } else {
            handled = false;
        }
        return handled;
    }

    public ForecastItem getItem() {
        return mItem;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setItem(ForecastItem forecastItem) {
        mItem = forecastItem;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    private long mDirtyFlags;

}
