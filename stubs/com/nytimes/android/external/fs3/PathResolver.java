package com.nytimes.android.external.fs3;

/**
 * Replacement for Store's filesystem3 (not served): turns a store key into a relative file path.
 */
public interface PathResolver<Key> {
    String resolve(Key key);
}
