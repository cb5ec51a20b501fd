/*
 * Runs a five-page first-run wizard in a ViewPager: welcome, permissions, app choice, contact
 * choice, then a tutorial. The next, skip and welcome start buttons all go through
 * showNextPageOrFinish, which logs an analytics step, advances the page, and at the end records
 * that the wizard was shown and finishes. Pages implementing WizardFragment decide through
 * onTabVisible whether next shows when selected, and enableNext can reveal it later.
 */
package com.weldavik.nalulauncher.wizard

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import com.weldavik.klib.closeKeyboard
import com.weldavik.nalulauncher.R
import com.weldavik.nalulauncher.chooseapps.ChooseAppsFragment
import com.weldavik.nalulauncher.contacts.ChooseContactsFragment
import com.weldavik.nalulauncher.databinding.WizardBinding
import com.weldavik.nalulauncher.floating.FloatingService
import com.weldavik.nalulauncher.injection.getComponent
import com.weldavik.nalulauncher.permissions.PermissionsFragment
import com.weldavik.nalulauncher.util.CustomViewPager.SwipeDirection
import com.weldavik.ui.getVisibleOrGone
import com.weldavik.ui.setVisibleOrGone
import org.jetbrains.anko.startService

class WizardActivity : AppCompatActivity() {

    private lateinit var binding: WizardBinding

    /**
     * Read by isFloatingItemVisible; once true, that property reports false even on the tutorial
     * page.
     */
    var wizardEnded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<WizardBinding>(this, R.layout.wizard)
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return when (position) {
                    0 -> WizardWelcomeFragment()
                    1 -> PermissionsFragment()
                    2 -> ChooseAppsFragment()
                    3 -> ChooseContactsFragment()
                    else -> TutorialFragment()
                }
            }

            // Positions 0 to 3 have their own pages; 4, the last, falls to TutorialFragment.
            override fun getCount() = 5
        }
        // Swiping is locked on the first and last page; elsewhere it depends on the next button
        binding.viewPager.allowedDirectionCalculator = { position ->
            when (position) {
                0 -> SwipeDirection.NONE
                // Page 1 allows only RIGHT, and only while next is visible; middle pages always
                // allow LEFT and allow ALL once next is visible.
                1 -> if (binding.next.getVisibleOrGone()) {
                    SwipeDirection.RIGHT
                } else {
                    SwipeDirection.NONE
                }
                4 -> SwipeDirection.NONE
                else -> if (binding.next.getVisibleOrGone()) {
                    SwipeDirection.ALL
                } else {
                    SwipeDirection.LEFT
                }
            }
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // A null lookup or a page that is not a WizardFragment, such as the welcome page,
                // hides next.
                binding.next.setVisibleOrGone((getFragmentForTab(position) as? WizardFragment)?.onTabVisible()
                        ?: false)
            }
        })
        // Skip passes click = false to logStep; next uses the default true.
        binding.skip.setOnClickListener { showNextPageOrFinish(false) }
        binding.next.setOnClickListener { showNextPageOrFinish() }
        // Logs step 0 only on a fresh start, not when the activity is recreated from saved state.
        if (savedInstanceState == null) {
            getComponent().naluAnalytics.logStep(0)
        }
    }

    // FragmentPagerAdapter tags its pages as "android:switcher:<pager id>:<position>"
    private fun getFragmentForTab(tab: Int): Fragment? {
        return supportFragmentManager.findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + tab)
    }

    /**
     * Acts only when tab is the current page, so a call for another page leaves next unchanged.
     */
    fun enableNext(tab: Int) {
        if (binding.viewPager.currentItem == tab) {
            binding.next.setVisibleOrGone(true)
        }
    }

    fun startWizard() {
        binding.bottomLayout.animate().translationY(0f)
        showNextPageOrFinish()
    }

    fun showNextPageOrFinish(click: Boolean = true) {
        val currentItem = binding.viewPager.currentItem
        // E.g. on page 2, logs step 3 and animates to page 3.
        if (currentItem < 3) {
            getComponent().naluAnalytics.logStep(currentItem + 1, click)
            binding.viewPager.setCurrentItem(currentItem + 1, true)
            binding.root.closeKeyboard()
        } else if (currentItem == 3 && getComponent().permissionsManager.canDrawOverlay) {
            getComponent().naluAnalytics.logStep(currentItem + 1, click)
            startService<FloatingService>()
            binding.viewPager.setCurrentItem(currentItem + 1, true)
            binding.next.animate().alpha(0f)
            binding.root.closeKeyboard()
        } else {
            // Reached on page 3 without overlay permission, or on page 4.
            getComponent().naluAnalytics.logStep(7, click, click)
            getComponent().wizardManager.wizardAlreadyShown = true
            finish()
        }
    }

    val isFloatingItemVisible: Boolean
        get() = binding.viewPager.currentItem == 4 && !wizardEnded

    /**
     * Empty and without super, so back never leaves the wizard.
     */
    override fun onBackPressed() {

    }

}
