package com.android.launcher3;

import android.graphics.Point;

/*
 * Stand-in for Launcher3, the home-screen base that the app extends (not served). Plain: only the
 * members the app calls.
 */
public class DeviceProfile {
    public final int widthPx;
    public final int heightPx;
    private final Point workspacePadding;

    DeviceProfile(int widthPx, int heightPx, Point workspacePadding) {
        this.widthPx = widthPx;
        this.heightPx = heightPx;
        this.workspacePadding = workspacePadding;
    }

    public static int calculateCellWidth(int width, int countX) {
        return width / countX;
    }

    /** Horizontal (x) and vertical (y) padding of the workspace, both sides together. */
    public Point getTotalWorkspacePadding() {
        return workspacePadding;
    }
}
