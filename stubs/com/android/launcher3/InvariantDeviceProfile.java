package com.android.launcher3;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/*
 * Stand-in for Launcher3, the home-screen base that the app extends (not served). Plain: only the
 * members the app calls.
 */
public class InvariantDeviceProfile {
    public final int numColumns = 4;
    public final DeviceProfile portraitProfile;

    InvariantDeviceProfile(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int padding = Math.round(8 * metrics.density) * 2;
        portraitProfile = new DeviceProfile(shortSide, longSide, new Point(padding, padding));
    }
}
