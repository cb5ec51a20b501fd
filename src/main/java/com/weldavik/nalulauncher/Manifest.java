/*
 * Holds permission names as string constants: one shortcut-install permission in the
 * com.android.launcher namespace and three in this app's own namespace.
 */
package com.weldavik.nalulauncher;

public final class  Manifest {
    public static final class permission {
        public static final String INSTALL_SHORTCUT = "com.android.launcher.permission.INSTALL_SHORTCUT";
    	public static final String READ_SETTINGS="com.weldavik.nalulauncher.READ_SETTINGS";
    	public static final String WRITE_SETTINGS="com.weldavik.nalulauncher.WRITE_SETTINGS";
    	public static final String C2D_MESSAGE="com.weldavik.nalulauncher.permission.C2D_MESSAGE";

    }
}
