/*
 * Gives code that holds only the Application access to string, drawable and dimension resources,
 * image decoding from byte arrays, explicit service starts and a short vibration, so callers need
 * no Activity or Context of their own.
 */
package com.weldavik.mvvm

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Vibrator
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory
import kotlin.reflect.KClass

class Messages(private val app: Application) {

    fun getString(resId: Int) = app.resources.getString(resId)

    fun getString(resId: Int, vararg formatArgs: Any) = app.resources.getString(resId, *formatArgs)

    fun getDrawable(resId: Int): Drawable = app.resources.getDrawable(resId)

    /**
     * Returns null when the bytes cannot be decoded as an image; both drawable builders below
     * decode through here.
     */
    fun createBitmap(byteArray: ByteArray) = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)

    fun createDrawable(byteArray: ByteArray) =
        BitmapDrawable(app.resources, createBitmap(byteArray))

    /**
     * Setting isCircular clips the decoded bitmap to a circle.
     */
    fun createRoundedDrawable(byteArray: ByteArray) =
        RoundedBitmapDrawableFactory.create(app.resources, createBitmap(byteArray))
            .apply { isCircular = true }

    fun getDimensionPixelSize(resId: Int) = app.resources.getDimensionPixelSize(resId)
    /**
     * Builds an explicit intent carrying one string extra, so the pair "id" to "42" becomes
     * putExtra("id", "42").
     */
    fun startService(serviceClass: KClass<out Context>, action: String, extra: Pair<String, String>) =
        app.startService(Intent(app, serviceClass.java).setAction(action).putExtra(extra.first, extra.second))

    @SuppressLint("MissingPermission")
    fun vibrate() {
        val vibrator = app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // A 30 ms pulse; the app must declare the vibrate permission.
        vibrator.vibrate(30)
    }
}
