/*
 * Sends named events and screen views to Firebase Analytics when enabled, and otherwise only
 * writes them to the debug log through Timber. Each call copies the flat string and integer
 * parameter maps into a new Bundle.
 */
package com.weldavik.nalulauncher.injection

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import timber.log.Timber

class AnalyticsManager(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val enabled: Boolean
) {

    fun sendEvent(name: String,
                  stringParams: Map<String, String> = emptyMap(),
                  intParams: Map<String, Int> = emptyMap()) {
        if(enabled) {
            // Spaces in the name become underscores, so "drawer open" is logged as "drawer_open";
            // parameter keys are passed through unchanged.
            firebaseAnalytics.logEvent(name.replace(' ', '_'), Bundle().apply {
                stringParams.forEach { putString(it.key, it.value) }
                intParams.forEach { putInt(it.key, it.value) }
            })
        } else {
            Timber.d("Event $name $stringParams $intParams")
        }
    }

    fun sendScreenView(screenName: String) {
        if(enabled) {
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "screen")
                putString(FirebaseAnalytics.Param.ITEM_NAME, screenName)
            })
        } else {
            Timber.d("Screen $screenName")
        }
    }

}
