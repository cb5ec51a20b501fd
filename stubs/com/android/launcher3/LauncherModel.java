package com.android.launcher3;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;

/*
 * Stand-in for Launcher3, the home-screen base that the app extends (not served). Plain: only the
 * members the app calls.
 */
public class LauncherModel {
    private final ArrayList<AppInfo> apps = new ArrayList<>();

    /** The launchable activities, from the package manager. */
    ArrayList<AppInfo> loadAllApps(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent launchable = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        apps.clear();
        for (ResolveInfo info : packageManager.queryIntentActivities(launchable, 0)) {
            apps.add(new AppInfo(new android.content.ComponentName(info.activityInfo.packageName, info.activityInfo.name),
                    info.loadLabel(packageManager)));
        }
        return new ArrayList<>(apps);
    }

    public AppInfo getAppInfo(String packageName, String activityName) {
        for (AppInfo app : apps) {
            if (app.componentName.getPackageName().equals(packageName) && app.componentName.getClassName().equals(activityName)) {
                return app;
            }
        }
        return null;
    }
}
