/*
 * Hosts one fragment whose class is carried in the launching intent. On first creation, onCreate
 * reads that class through launcher, instantiates it and adds it to the root container under TAG.
 * After recreation the fragment manager restores the fragment, so it is not added again. Back
 * presses go first to every attached BackAwareFragment.
 */
package com.weldavik.nalulauncher.util

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity

import com.weldavik.launcher.ContextLauncher
import com.weldavik.launcher.IntentCustomizer
import com.weldavik.launcher.getParam
import com.weldavik.launcher.setParam
import com.weldavik.nalulauncher.R

open class SingleFragmentActivity : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.single_fragment_activity)

        if (savedInstanceState == null) {
            // Class.newInstance needs a public no-argument constructor on the fragment class.
            // commitNow adds the fragment before onCreate returns.
            supportFragmentManager
                    .beginTransaction()
                    .add(
                            R.id.root,
                            launcher.getParam(intent).newInstance(),
                            TAG
                    )
                    .commitNow()
        }

    }

    override fun onBackPressed() {
        val childFragments = supportFragmentManager.fragments.filterIsInstance(BackAwareFragment::class.java)
        // Because map runs before any, every BackAwareFragment gets onBack, even after an earlier
        // one returns true.
        val handledBack = childFragments.map { it.onBack() }.any { it }
        if (!handledBack) {
            super.onBackPressed()
        }
    }

    companion object {
        const val TAG = "single_fragment"
        val launcher = ContextLauncher<Class<out Fragment>, SingleFragmentActivity>(
                SingleFragmentActivity::class.java,
                { })

        private inline fun <reified F : Fragment> start(context: Context) {
            // The fragment class F is stored as the intent parameter, which onCreate later reads
            // back through getParam.
            val intent = IntentCustomizer<Class<out Fragment>>(context, launcher.contextClass).setParam(F::class.java)
            launcher.customizer(intent, context)
            context.startActivity(intent)
        }
    }
}
