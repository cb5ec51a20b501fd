package com.android.launcher3;

/*
 * Stand-in for Launcher3, the home-screen base that the app extends (not served). Plain: only the
 * members the app calls.
 */
public class ItemInfo {
    public int spanX = 1;
    public int spanY = 1;
}
