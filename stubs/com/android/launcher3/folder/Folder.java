package com.android.launcher3.folder;

import android.content.Context;
import android.view.View;

/*
 * Stand-in for Launcher3, the home-screen base that the app extends (not served). Plain: only the
 * members the app calls.
 */
public class Folder extends View {
    public Folder(Context context) {
        super(context);
    }
}
