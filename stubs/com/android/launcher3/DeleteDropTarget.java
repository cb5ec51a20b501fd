package com.android.launcher3;

import android.content.Context;
import android.view.View;

/*
 * Stand-in for Launcher3, the home-screen base that the app extends (not served). Plain: only the
 * members the app calls.
 */
public class DeleteDropTarget extends View {
    public DeleteDropTarget(Context context) {
        super(context);
    }
}
