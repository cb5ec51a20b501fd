package com.nytimes.android.external.fs3.filesystem;

import java.io.File;

/**
 * Replacement for Store's filesystem3 (not served): a folder that holds one file per path.
 */
public final class FileSystem {
    private final File root;

    FileSystem(File root) {
        this.root = root;
    }

    /**
     * Store's FileSystem is an interface with read and write; here there is only file().
     */
    public File file(String path) {
        return new File(root, path);
    }
}
