/*
 * Binds a stored widget id to a recycled cell by creating a new host view for it and sizing that
 * view to whole grid cells. A cell is one portrait-layout column wide and a fixed 80dp tall. The
 * widget's minimum size plus its default padding is rounded up to a span of cells, and each span
 * is at least 1.
 */
package com.weldavik.nalulauncher.widgets

import android.appwidget.AppWidgetHost
import android.appwidget.AppWidgetHostView
import android.appwidget.AppWidgetManager
import android.util.Log
import android.view.ViewGroup
import android.widget.LinearLayout
import com.android.launcher3.DeviceProfile
import com.android.launcher3.LauncherAppState
import com.weldavik.klib.dipToPx
import com.weldavik.nalulauncher.databinding.WidgetFloatingCellBinding
import com.weldavik.recycle.DbBaseViewHolder
import kotlin.math.ceil
import kotlin.math.max

class WidgetViewHolder(
    parent: ViewGroup,
    private val appWidgetManager: AppWidgetManager,
    private val appWidgetHost: AppWidgetHost
) : DbBaseViewHolder<WidgetItem, WidgetFloatingCellBinding>(parent, WidgetFloatingCellBinding::inflate) {
    override fun update(binding: WidgetFloatingCellBinding, item: WidgetItem, payloads: List<Any>) {
        val widgetInfo = appWidgetManager.getAppWidgetInfo(item.appWidgetId)

        val hostView = appWidgetHost.createView(binding.root.context, item.appWidgetId, widgetInfo)
        hostView.setAppWidget(item.appWidgetId, widgetInfo)

        val lap = LauncherAppState.getInstance()
        val idp = lap.invariantDeviceProfile
        val portraitPadding = idp.portraitProfile.totalWorkspacePadding

        val screenWidth = idp.portraitProfile.widthPx - portraitPadding.x

        val cellWidth = DeviceProfile.calculateCellWidth(screenWidth, idp.numColumns).toFloat()
        val cellHeight = 80.dipToPx()

        val widgetPadding =
            AppWidgetHostView.getDefaultPaddingForWidget(
                lap.context,
                widgetInfo.provider,
                null
            )

        // For example, minWidth 250 with 8 px of padding on each side and a 100 px cell gives 266
        // / 100 = 2.66, which rounds up to 3 columns.
        val hSpan =
            max(1.0, ceil(((widgetInfo.minWidth + widgetPadding.left + widgetPadding.right) / cellWidth).toDouble()))
                .toInt()
        val vSpan =
            max(1.0, ceil(((widgetInfo.minHeight + widgetPadding.top + widgetPadding.bottom) / cellHeight.toFloat()).toDouble()))
                .toInt()
        val parent = binding.root as ViewGroup
        // The cell is reused across binds, so the previous widget's view is removed before the new
        // one is added.
        parent.removeAllViews()
        // Width is the span times the float cell width, truncated to whole pixels. Height is the
        // span times the 80dp cell height in pixels.
        parent.addView(hostView, LinearLayout.LayoutParams((hSpan * cellWidth).toInt(), vSpan * cellHeight))

        Log.i("WHEA", "The widget size is: ${widgetInfo.minWidth}*${widgetInfo.minHeight}")
    }
}
