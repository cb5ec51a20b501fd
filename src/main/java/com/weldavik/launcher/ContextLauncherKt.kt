/*
 * Starts activities from a ContextLauncher and stores or reads its single parameter under the
 * PARAM extra key, as a Parcelable or a Serializable depending on T. Each start builds its intent
 * the same way ContextLauncher.intent does: the caller's lambda first, then the launcher's
 * customizer.
 */
package com.weldavik.launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable

import java.io.Serializable

/**
 * The same key is used for fragment arguments in FragmentCreatorKt.
 */
const val PARAM = "param"

inline fun <T, C: Activity> ContextLauncher<T, C>.start(context: Context, f: (IntentCustomizer<T>) -> Intent) {
    context.startActivity(f(IntentCustomizer(context, contextClass)).apply { customizer(this, context) })
}

inline fun <T, C: Activity> ContextLauncher<T, C>.startForResult(activity: Activity, requestCode: Int, f: (IntentCustomizer<T>) -> Intent) {
    // requestCode is handed back to the activity together with the result.
    activity.startActivityForResult(f(IntentCustomizer(activity, contextClass)).apply { customizer(this, activity) }, requestCode)
}

inline fun <T: Parcelable> IntentCustomizer<T>.setParam(param: T) = intent.putExtra(PARAM, param)
inline fun <T: Parcelable, C: Context> ContextLauncher<T, C>.getParam(intent: Intent): T = intent.getParcelableExtra<T>(PARAM)

inline fun <T: Serializable> IntentCustomizer<T>.setParam(param: T) = intent.putExtra(PARAM, param)
/**
 * The cast to T is unchecked, so an extra of another type only fails later, where the value is
 * used.
 */
inline fun <T: Serializable, C: Context> ContextLauncher<T, C>.getParam(intent: Intent) = intent.getSerializableExtra(PARAM) as T

//region No Param
inline fun <C: Context> ContextLauncher<*, C>.intent(context: Context) = IntentCustomizer<Any?>(context, contextClass).intent.apply { customizer(this, context) }
/**
 * With no parameter the intent carries only the target class and whatever the customizer adds.
 */
inline fun <C: Activity> ContextLauncher<*, C>.start(context: Context) = context.startActivity(IntentCustomizer<Any?>(context, contextClass).intent.apply { customizer(this, context) })
//endregion
