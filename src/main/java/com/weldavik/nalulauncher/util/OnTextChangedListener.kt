/*
 * Callback that receives the changed text as a plain String.
 */
package com.weldavik.nalulauncher.util

interface OnTextChangedListener {
    fun onTextChanged(text: String)
}
