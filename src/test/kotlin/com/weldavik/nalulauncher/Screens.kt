/*
 * Builds an Intent that carries the fragment class through IntentCustomizer, runs
 * SingleFragmentActivity with it through setup and visible, and returns the fragment it placed
 * under SingleFragmentActivity.TAG. Class.cast throws if the fragment found is of another class.
 */
package com.weldavik.nalulauncher

import android.support.v4.app.Fragment
import com.weldavik.launcher.IntentCustomizer
import com.weldavik.launcher.setParam
import com.weldavik.nalulauncher.start.Host
import com.weldavik.nalulauncher.util.SingleFragmentActivity
import org.robolectric.Robolectric

/** A fragment opened the way the app opens its choosers: in SingleFragmentActivity. */
fun <F : Fragment> openInSingleActivity(fragment: Class<F>): F {
    val intent = IntentCustomizer<Class<out Fragment>>(Host.app, SingleFragmentActivity::class.java).setParam(fragment)
    val activity = Robolectric.buildActivity(SingleFragmentActivity::class.java, intent).setup().visible().get()
    return fragment.cast(activity.supportFragmentManager.findFragmentByTag(SingleFragmentActivity.TAG))
}
