package io.fabric.sdk.android;

/**
 * Stand-in for Fabric (not served; a crash-reporting service is not rebuilt here): a kit that
 * Fabric.with starts.
 */
public abstract class Kit {
}
