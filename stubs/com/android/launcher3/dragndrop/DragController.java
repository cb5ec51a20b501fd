package com.android.launcher3.dragndrop;

/*
 * Stand-in for Launcher3, the home-screen base that the app extends (not served). Plain: only the
 * members the app calls.
 */
public class DragController {
    /** Drops are completed at once here, never deferred. */
    public boolean isDeferringDrag() {
        return false;
    }
}
