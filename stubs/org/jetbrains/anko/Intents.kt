/*
 * Replacement for Anko's Intents helpers (not served), with the members the app calls.
 */
package org.jetbrains.anko

import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.Intent

/**
 * Takes no extras, unlike Anko, whose startActivity accepts pairs.
 */
inline fun <reified T : Activity> Context.startActivity() = startActivity(Intent(this, T::class.java))

inline fun <reified T : Service> Context.startService(): Any? = startService(Intent(this, T::class.java))
