package com.google.android.libraries.launcherclient;

import android.app.Activity;

/**
 * Stand-in for the launcher overlay client (the connection to the system's overlay feed, not
 * served and not present on this host): it follows the launcher's lifecycle and connects to nothing.
 */
public class LauncherClient {
    public LauncherClient(Activity activity) {
    }

    public void onAttachedToWindow() {
    }

    public void onDetachedFromWindow() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
