package com.android.launcher3;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.android.launcher3.compat.UserHandleCompat;

import java.util.HashMap;
import java.util.Map;

/*
 * Stand-in for Launcher3, the home-screen base that the app extends (not served). Plain: only the
 * members the app calls.
 */
public class IconCache {
    private final Context context;
    private final Map<String, Bitmap> icons = new HashMap<>();

    IconCache(Context context) {
        this.context = context;
    }

    /** The activity's icon, or the default activity icon when the activity is unknown. */
    public synchronized Bitmap getIcon(Intent intent, UserHandleCompat user) {
        String key = intent.getComponent().flattenToString();
        Bitmap icon = icons.get(key);
        if (icon == null) {
            PackageManager packageManager = context.getPackageManager();
            Drawable drawable;
            try {
                drawable = packageManager.getActivityIcon(intent.getComponent());
            } catch (PackageManager.NameNotFoundException e) {
                drawable = packageManager.getDefaultActivityIcon();
            }
            icon = Utilities.createIconBitmap(drawable, context);
            icons.put(key, icon);
        }
        return icon;
    }
}
