package com.android.launcher3;

import android.content.ComponentName;

/*
 * Stand-in for Launcher3, the home-screen base that the app extends (not served). Plain: only the
 * members the app calls.
 */
public class AppInfo extends ItemInfo {
    public ComponentName componentName;
    public CharSequence title;

    public AppInfo(ComponentName componentName, CharSequence title) {
        this.componentName = componentName;
        this.title = title;
    }

    @Override
    public String toString() {
        return "AppInfo(" + componentName.flattenToShortString() + ", " + title + ")";
    }
}
