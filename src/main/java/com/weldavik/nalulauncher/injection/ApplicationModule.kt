/*
 * Supplies the bindings that ApplicationComponent cannot get by constructor injection: platform
 * objects, Firebase analytics, the JSON and store setup, and a Retrofit client for the weather
 * service. The module holds the NaluApp instance passed in from NaluApp.onCreate, and several
 * providers use it as their Context. Every provider except coroutines is @Singleton, so each runs
 * at most once per component. The store creator feeds both its Gson and its debug flag into the
 * weather client.
 */
package com.weldavik.nalulauncher.injection

import android.app.Application
import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.weldavik.core.DeviceInfoHelper
import com.weldavik.klib.Clock
import com.weldavik.mvvm.Messages
import com.weldavik.nalulauncher.core.apps.AppManager
import com.weldavik.nalulauncher.util.AndroidCoroutines
import com.weldavik.nalulauncher.util.Coroutines
import com.weldavik.nalulauncher.weather.WeatherApi
import com.weldavik.nalulauncher.weather.WeatherApiWrapper
import com.weldavik.store.AndroidStoreBuilderDecorator
import com.weldavik.store.StoreCreator

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class ApplicationModule(private val application: NaluApp) {
    @Provides
    @Singleton
    fun provideApplication(): Application = application

    /**
     * Uses the app's default shared preferences, so AppManager and any other consumer of
     * SharedPreferences read and write the same store.
     */
    @Provides
    @Singleton
    fun prefs(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(application)

    @Provides
    @Singleton
    fun provideAppManager(app: Application, prefs: SharedPreferences) = AppManager(app, prefs)

    @Provides
    @Singleton
    fun messages() = Messages(application)

    @Provides
    @Singleton
    fun deviceInfoHelper() = DeviceInfoHelper(application)

    @Provides
    @Singleton
    fun analyticsManager(): AnalyticsManager {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(application)
        return AnalyticsManager(firebaseAnalytics, true)
    }

    @Provides
    @Singleton
    fun gson(): Gson = GsonBuilder().create()

    /**
     * Because debug is false here, weatherApiWrapper below never adds the HTTP body logging
     * interceptor.
     */
    @Provides
    @Singleton
    fun provideStoreCreator(gson: Gson): StoreCreator = StoreCreator(
        gson = gson,
        debug = false,
        builderDecorator = AndroidStoreBuilderDecorator(application))

    @Provides
    @Singleton
    fun weatherApiWrapper(storeCreator: StoreCreator): WeatherApiWrapper {
        // The system property nalulauncher.weather.url replaces the service's address (runs and
        // tests point it at a local server). The double bang throws at startup if the base URL
        // fails to parse; Retrofit requires the trailing slash for relative paths to resolve.
        val url = HttpUrl.parse(System.getProperty("nalulauncher.weather.url", "http://api.openweathermap.org/data/2.5/"))!!

        val client = OkHttpClient.Builder()
        if(storeCreator.debug) {
            client.addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            })
        }

        // Responses are parsed with the same Gson handed to StoreCreator. The RxJava 2 call
        // adapter lets WeatherApi methods return Rx types.
        val retrofit = Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create(storeCreator.gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(client.build())
            .build()
            .create(WeatherApi::class.java)

        return WeatherApiWrapper(retrofit, storeCreator)
    }

    @Provides
    @Singleton
    fun clock(): Clock = Clock()

    /**
     * This provider is unscoped, so every injection point receives its own AndroidCoroutines.
     */
    @Provides
    fun coroutines(): Coroutines = AndroidCoroutines()
}
