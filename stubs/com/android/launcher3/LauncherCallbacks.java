package com.android.launcher3;

import android.os.Bundle;

/*
 * Stand-in for Launcher3, the home-screen base that the app extends (not served). Plain: only the
 * members the app calls.
 */
public interface LauncherCallbacks {
    void onCreate(Bundle savedInstanceState);

    void onResume();

    void onPause();

    boolean hasSettings();
}
