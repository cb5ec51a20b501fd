package com.weldavik.nalulauncher.widgets

import com.weldavik.nalulauncher.NaluViewModel
import javax.inject.Inject

class WidgetsViewModel @Inject constructor(
    private val widgetsManager: WidgetsManager
) : NaluViewModel<WidgetsViewState>(WidgetsViewState()) {

    lateinit var widgetSizeCalculator: WidgetSizeCalculator

    fun load(){
        // Recomputes spans for every stored id; an id that no longer resolves to widget info is
        // skipped.
        setState(getState().copy(items = widgetsManager.ids.mapNotNull { measureWidget(it) }))
    }

    fun createWidget(appWidgetId: Int) {
        // Duplicate ids are ignored; the list keeps each widget once, in adding order.
        if (!widgetsManager.ids.contains(appWidgetId)) {
            widgetsManager.ids = widgetsManager.ids + appWidgetId
            setState(getState().copy(items = widgetsManager.ids.mapNotNull { measureWidget(it) }))
        }

    }

    private fun measureWidget(appWidgetId: Int): WidgetItem? {
        val (hSpan,vSpan) = widgetSizeCalculator.calculate(appWidgetId) ?: return null
        return WidgetItem(appWidgetId, hSpan, vSpan)
    }

    fun removeLastWidget() {
        if (getState().items.isNotEmpty()) {
            val items = getState().items
            // Removes by id, not by position: the last shown widget, whatever ids were skipped.
            widgetsManager.ids = widgetsManager.ids - items.last().appWidgetId
            setState(getState().copy(items = items.take(items.size - 1)))
        }

    }
}
