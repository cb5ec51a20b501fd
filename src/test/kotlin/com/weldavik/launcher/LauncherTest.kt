/*
 * Checks that each launcher helper gets back the parameter it stored. An IntentCustomizer Intent
 * must name SingleFragmentActivity and return the fragment class. A fragment made by
 * ChooseNumberDialogFragment.factory must return its params. A FragmentCreator holding an array
 * must return it even after its arguments go through a Parcel.
 */
package com.weldavik.launcher

import android.os.Parcel
import android.support.v4.app.Fragment
import com.weldavik.nalulauncher.chooseapps.ChooseAppsFragment
import com.weldavik.nalulauncher.contacts.detail.ChooseNumberDialogFragment
import com.weldavik.nalulauncher.contacts.detail.ChooseNumberParams
import com.weldavik.nalulauncher.util.SingleFragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    @Test
    fun intentAndFragmentParametersComeBack() {
        val launcher = SingleFragmentActivity.launcher
        // The target class comes from launcher.contextClass; the first assertion proves it is
        // SingleFragmentActivity.
        val intent = IntentCustomizer<Class<out Fragment>>(RuntimeEnvironment.getApplication(), launcher.contextClass)
                .setParam(ChooseAppsFragment::class.java)
        assertEquals(SingleFragmentActivity::class.java.name, intent.component!!.className)
        assertEquals(ChooseAppsFragment::class.java, launcher.getParam(intent))

        val params = ChooseNumberParams(emptyList(), true)
        val fragment = ChooseNumberDialogFragment.factory(params)
        assertEquals(params, ChooseNumberDialogFragment.factory.getParam(fragment))

        // an array parameter read back after the arguments were saved and restored
        val creator = FragmentCreator<Array<ChooseNumberParams>, Fragment> { Fragment() }
        val restored = creator(arrayOf(params)).apply {
            // Writing the arguments Bundle into a Parcel and reading it back flattens and rebuilds
            // every value, as a saved and restored fragment would.
            val parcel = Parcel.obtain()
            parcel.writeBundle(arguments)
            // Rewinds to the start, or readBundle would read past the written data.
            parcel.setDataPosition(0)
            // The class loader of ChooseNumberParams is given so its stored elements can be
            // recreated.
            arguments = parcel.readBundle(ChooseNumberParams::class.java.classLoader)
        }
        // The declared Array type is what getParam must return after the rebuild; single() also
        // fails unless exactly one element came back.
        val numbers: Array<ChooseNumberParams> = creator.getParam(restored)
        assertEquals(params, numbers.single())
    }
}
