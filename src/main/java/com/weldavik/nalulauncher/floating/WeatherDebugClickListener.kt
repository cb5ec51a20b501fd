/*
 * Each debug click swaps the current weather's icon for WeatherBackgroundHelper's next debug icon,
 * writing a copied state back to the fragment's weather view model.
 */
package com.weldavik.nalulauncher.floating

import android.view.View
import com.weldavik.nalulauncher.weather.CurrentWeather

internal class WeatherDebugClickListener(val fragment: FloatingFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val nextDebugIcon = WeatherBackgroundHelper.nextDebugIcon()
        // With no current weather, nothing changes.
        fragment.viewModel.weatherViewModel.state = fragment.viewModel.weatherViewModel.state.copy(
            currentWeather = fragment.viewModel.weatherViewModel.state.currentWeather?.copy(
                weatherIcon = nextDebugIcon
            )
        )
    }
}
