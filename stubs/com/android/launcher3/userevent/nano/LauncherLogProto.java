package com.android.launcher3.userevent.nano;

/*
 * Stand-in for Launcher3, the home-screen base that the app extends (not served). Plain: only the
 * members the app calls.
 */
public final class LauncherLogProto {
    public static final class Target {
    }
}
