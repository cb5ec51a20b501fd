package com.android.launcher3;

import android.content.Context;
import android.widget.FrameLayout;

/*
 * Stand-in for Launcher3, the home-screen base that the app extends (not served). Plain: only the
 * members the app calls.
 */
public class CellLayout extends FrameLayout {
    public CellLayout(Context context) {
        super(context);
    }

    /** The stand-in's pages have no grid, so an item always fits. */
    public boolean findCellForSpan(int[] cellXY, int spanX, int spanY) {
        return true;
    }
}
