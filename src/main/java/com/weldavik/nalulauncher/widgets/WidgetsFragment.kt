/*
 * Shows the stored app widgets in a vertical list, with each item bound by WidgetViewHolder using
 * the shared AppWidgetManager and AppWidgetHost. onCreateView gives the view model a
 * WidgetSizeCalculator and then subscribes the adapter to each new state's items. Only after both
 * steps does it call load(), so the first result has a calculator and an observer. The host
 * listens for widget updates only between onStart and onStop.
 */
package com.weldavik.nalulauncher.widgets

import android.appwidget.AppWidgetHost
import android.appwidget.AppWidgetManager
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weldavik.nalulauncher.databinding.WidgetsLayoutBinding
import com.weldavik.nalulauncher.injection.getComponent
import com.weldavik.recycle.BaseAdapter

/**
 * The stored widgets, each in a cell of its measured size; opened through SingleFragmentActivity.
 */
class WidgetsFragment : Fragment() {

    /**
     * The factory hands back the component's widgetsViewModel, and ViewModelProviders calls it
     * only when no instance is stored yet for this fragment.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(aClass: Class<T>): T = getComponent().widgetsViewModel as T
        }).get(WidgetsViewModel::class.java)
    }

    /**
     * Created on first use from the application context, so it needs the fragment attached;
     * activity!! throws otherwise.
     */
    private val appWidgetHost by lazy { AppWidgetHost(activity!!.applicationContext, APP_WIDGET_HOST_ID) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = WidgetsLayoutBinding.inflate(inflater, container, false)
        val appWidgetManager = AppWidgetManager.getInstance(activity)
        viewModel.widgetSizeCalculator = WidgetSizeCalculator(appWidgetManager)
        val adapter = BaseAdapter<WidgetItem> { parent -> WidgetViewHolder(parent, appWidgetManager, appWidgetHost) }
        binding.widgetRecycler.layoutManager = LinearLayoutManager(activity)
        binding.widgetRecycler.adapter = adapter
        viewModel.observe(this) { adapter.replaceItems(it.items) }
        viewModel.load()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        appWidgetHost.startListening()
    }

    override fun onStop() {
        super.onStop()
        appWidgetHost.stopListening()
    }

    companion object {
        /**
         * The id that AppWidgetHost uses to identify this app's host to the system.
         */
        const val APP_WIDGET_HOST_ID = 1024
    }
}
