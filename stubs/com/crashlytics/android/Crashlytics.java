package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * Stand-in for Crashlytics (not served; a crash-reporting service is not rebuilt here).
 */
public class Crashlytics extends Kit {
}
