package com.android.launcher3;

import android.view.View;

import com.android.launcher3.userevent.nano.LauncherLogProto;

/*
 * Stand-in for Launcher3, the home-screen base that the app extends (not served). Plain: only the
 * members the app calls.
 */
public interface DragSource {
    boolean supportsFlingToDelete();

    boolean supportsAppInfoDropTarget();

    boolean supportsDeleteDropTarget();

    float getIntrinsicIconScaleFactor();

    void onFlingToDeleteCompleted();

    void onDropCompleted(View target, DropTarget.DragObject d, boolean isFlingToDelete, boolean success);

    void fillInLaunchSourceData(View v, ItemInfo info, LauncherLogProto.Target target, LauncherLogProto.Target targetParent);
}
