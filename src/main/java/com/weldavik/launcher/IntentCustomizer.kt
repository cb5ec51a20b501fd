package com.weldavik.launcher

import android.content.Context
import android.content.Intent

/**
 * Class to hold a previously created intent for later
 * customizations like putting a parameter, flags, etc.
 * In order to force obtaining first the Intent you can call
 * this class from the context or activity class you want
 * to start.
 */
class IntentCustomizer<T> {
    @PublishedApi
    internal val intent: Intent

    @PublishedApi
    internal constructor(context: Context?, contextClass: Class<out Context>?) {
        // Without a context, an empty intent is built and contextClass is ignored.
        this.intent = if(context != null) Intent(context, contextClass) else Intent()
    }
}
