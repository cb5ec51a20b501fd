package com.weldavik.nalulauncher.widgets

import android.appwidget.AppWidgetHostView
import android.appwidget.AppWidgetManager
import com.android.launcher3.DeviceProfile
import com.android.launcher3.LauncherAppState
import com.weldavik.klib.dipToPx
import kotlin.math.ceil
import kotlin.math.max

class WidgetSizeCalculator(private val appWidgetManager: AppWidgetManager) {
    val columns = LauncherAppState.getInstance().invariantDeviceProfile.numColumns

    /**
     * Returns (hSpan, vSpan) in cells, each at least 1; cell width comes from the portrait
     * profile, cell height is fixed at 80dp. Null when the id has no widget info any more (its
     * app was uninstalled or the id is no longer bound).
     */
    fun calculate(appWidgetId: Int): Pair<Int, Int>? {
        val widgetInfo = appWidgetManager.getAppWidgetInfo(appWidgetId) ?: return null
        val lap = LauncherAppState.getInstance()
        val idp = lap.invariantDeviceProfile
        val portraitPadding = idp.portraitProfile.totalWorkspacePadding

        // Usable portrait width after subtracting the workspace's horizontal padding, split evenly
        // across numColumns.
        val screenWidth = idp.portraitProfile.widthPx - portraitPadding.x

        val cellWidth = DeviceProfile.calculateCellWidth(screenWidth, idp.numColumns).toFloat()
        val cellHeight = 80.dipToPx()

        val widgetPadding =
            AppWidgetHostView.getDefaultPaddingForWidget(
                lap.context,
                widgetInfo.provider,
                null
            )

        // Minimum widget size plus padding, rounded up to whole cells
        val hSpan =
            max(1.0, ceil(((widgetInfo.minWidth + widgetPadding.left + widgetPadding.right) / cellWidth).toDouble()))
                .toInt()
        // E.g. minHeight 110 plus 16 padding over a 210px cell gives ceil(0.6) = 1 row; max keeps
        // zero-size widgets at one cell.
        val vSpan =
            max(1.0, ceil(((widgetInfo.minHeight + widgetPadding.top + widgetPadding.bottom) / cellHeight.toFloat()).toDouble()))
                .toInt()
        return hSpan to vSpan
    }
}
