/*
 * Acts as the drag source for drags that start from the floating UI. When a drop or
 * fling-to-delete finishes, it leaves spring-loaded mode with a 500 ms delay where needed and
 * unlocks screen orientation. On a failed drop onto the workspace, it checks the current screen
 * for space and shows an out-of-space message if none is found. The support flags allow
 * fling-to-delete and the app-info target, but not the delete target.
 */
package com.weldavik.nalulauncher.floating

import android.view.View

import com.android.launcher3.CellLayout
import com.android.launcher3.DeleteDropTarget
import com.android.launcher3.DragSource
import com.android.launcher3.DropTarget
import com.android.launcher3.ItemInfo
import com.android.launcher3.Launcher
import com.android.launcher3.Workspace
import com.android.launcher3.folder.Folder
import com.android.launcher3.userevent.nano.LauncherLogProto

class FloatingDragSource(private val mLauncher: Launcher) : DragSource {

    override fun getIntrinsicIconScaleFactor(): Float {
        return 1f
    }

    override fun onFlingToDeleteCompleted() {
        // We just dismiss the drag when we fling, so cleanup here
        mLauncher.exitSpringLoadedDragModeDelayed(true,
                500,
                null /* onCompleteRunnable */)
        mLauncher.unlockScreenOrientation(false)
    }

    override fun onDropCompleted(view: View?, d: DropTarget.DragObject?, isFlingToDelete: Boolean,
                                 success: Boolean) {
        // Exit spring loaded mode if we have not successfully dropped or have not handled the
        // drop
        if (isFlingToDelete || !success
                || (view !== mLauncher.workspace && view !is DeleteDropTarget && view !is Folder)) {
            // Runs on a fling, on a failed drop, or on a drop handled by anything other than the
            // workspace, delete target or folder.
            mLauncher.exitSpringLoadedDragModeDelayed(true,
                    500, null /* onCompleteRunnable */)
        }

        mLauncher.unlockScreenOrientation(false)

        if (!success) {
            val hasSpace: Boolean
            // Space is assumed when the target is not the workspace or the drag is deferred, so no
            // message is shown.
            if (view !is Workspace || mLauncher.dragController.isDeferringDrag) {
                hasSpace = true
            } else {
                val screen = mLauncher.currentWorkspaceScreen
                // Looks for a free area of the item's span on the currently visible screen only.
                val layout = view.getChildAt(screen) as CellLayout
                val itemInfo = d!!.dragInfo
                hasSpace = layout.findCellForSpan(null, itemInfo.spanX, itemInfo.spanY)
            }

            // Show a message that the current screen has no room for the item
            if (!hasSpace) {
                mLauncher.showOutOfSpaceMessage(false)
            }
            // A failed drop is expected to carry a DragObject, since d is dereferenced
            // unconditionally here.
            d!!.deferDragViewCleanupPostAnimation = false
        }
    }

    override fun fillInLaunchSourceData(
            v: View?,
            info: ItemInfo?,
            target: LauncherLogProto.Target?,
            targetParent: LauncherLogProto.Target?
    ) {
        // Do nothing
    }

    override fun supportsAppInfoDropTarget(): Boolean {
        return true
    }

    override fun supportsFlingToDelete(): Boolean {
        return true
    }

    override fun supportsDeleteDropTarget(): Boolean {
        return false
    }
}
