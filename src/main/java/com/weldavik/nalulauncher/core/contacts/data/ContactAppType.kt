/*
 * Lists the call and message apps a contact action can open, each with a label and icon resource,
 * and builds the Intent for it. toIntent pairs the type's intent action with a caller-supplied URI
 * string, and pins the target package only where one is set.
 */
package com.weldavik.nalulauncher.core.contacts.data

import android.content.Intent
import android.net.Uri
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes

import com.weldavik.nalulauncher.R

/**
 * intentPackage defaults to an empty string, which toIntent reads as "no package", leaving the
 * system to resolve any app that handles the action and URI.
 */
enum class ContactAppType(@param:StringRes val label: Int, @param:DrawableRes val icon: Int, private val intentAction: String, private val intentPackage: String = "") {
    CALL(R.string.app_phone, R.drawable.contact_app_call, Intent.ACTION_CALL),
    WHATSAPP_CALL(R.string.app_whatsapp_call, R.drawable.whatsapp_call, Intent.ACTION_VIEW),
    WHATSAPP_VIDEO(R.string.app_whatsapp_video, R.drawable.whatsapp_video, Intent.ACTION_VIEW),

    SMS(R.string.app_message, R.drawable.contact_app_sms, Intent.ACTION_SENDTO),
    /**
     * The only type that sets a package, so its SENDTO intent goes to that app rather than any SMS
     * handler.
     */
    WHATSAPP_MESSAGE(R.string.app_whatsapp_message, R.drawable.whatsapp_call, Intent.ACTION_SENDTO, "com.whatsapp"),
    TELEGRAM_MESSAGE(R.string.app_telegram, R.drawable.telegram, Intent.ACTION_VIEW);

    /**
     * Uri.parse does not validate intentUri, so an empty or malformed string still yields an
     * Intent.
     */
    fun toIntent(intentUri: String): Intent {
        return Intent(intentAction, Uri.parse(intentUri)).also { intent ->
            if (intentPackage.isNotEmpty()) {
                intent.`package` = intentPackage
            }
        }
    }
}
