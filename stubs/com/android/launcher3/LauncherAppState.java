/*
 * One instance per process, built lazily from the current application, shares its icon cache and
 * device profile.
 */
package com.android.launcher3;

import android.app.ActivityThread;
import android.content.Context;

/*
 * Stand-in for Launcher3, the home-screen base that the app extends (not served). Plain: only the
 * members the app calls.
 */
public class LauncherAppState {
    private static LauncherAppState instance;

    private final Context context;
    private final IconCache iconCache;
    private final InvariantDeviceProfile invariantDeviceProfile;

    private LauncherAppState(Context context) {
        this.context = context;
        iconCache = new IconCache(context);
        invariantDeviceProfile = new InvariantDeviceProfile(context);
    }

    public static synchronized LauncherAppState getInstance() {
        if (instance == null) {
            instance = new LauncherAppState(ActivityThread.currentApplication());
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public IconCache getIconCache() {
        return iconCache;
    }

    public InvariantDeviceProfile getInvariantDeviceProfile() {
        return invariantDeviceProfile;
    }
}
