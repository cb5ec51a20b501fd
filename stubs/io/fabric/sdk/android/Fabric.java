package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Fabric (not served; a crash-reporting service is not rebuilt here): it logs the
 * kits it is given and sends nothing.
 */
public final class Fabric {
    private Fabric() {
    }

    /**
     * Returns nothing, while Fabric's with returns the Fabric instance.
     */
    public static void with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            Log.d("Fabric", "kit " + kit.getClass().getSimpleName());
        }
    }
}
