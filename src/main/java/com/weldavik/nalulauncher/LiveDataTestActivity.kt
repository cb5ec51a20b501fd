/*
 * Shows a LiveData counter in a single text view. Tapping the view sends a plain-text share
 * intent. Each activity result that comes back adds one to the counter, and the observer then
 * writes the new value into the view.
 */
package com.weldavik.nalulauncher

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.TextView

class LiveDataTestActivity : AppCompatActivity() {
    private val myLiveData: MutableLiveData<Int> = MutableLiveData<Int>()

    init {
        // Seeded here, so the value is already 0 before any observer attaches.
        myLiveData.value = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val textView = TextView(this)
        textView.text = "AAAA"
        textView.setOnClickListener {
            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, "This is my text to send.")
                type = "text/plain"
            }
            startActivityForResult(sendIntent, 123)
        }
        setContentView(textView)
        myLiveData.observe(this, Observer { textView.text = it.toString() })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Counts every result, whatever its request or result code; the null fallback would still
        // give 0 + 1 = 1.
        myLiveData.value = (myLiveData.value ?: 0) + 1
        println("Value ${myLiveData.value}")
    }

    override fun onResume() {
        super.onResume()

        println("resume ${this.lifecycle.currentState}")
    }

}
