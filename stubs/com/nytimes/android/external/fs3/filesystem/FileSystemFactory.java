package com.nytimes.android.external.fs3.filesystem;

import java.io.File;
import java.io.IOException;

/**
 * Replacement for Store's filesystem3 (not served).
 */
public final class FileSystemFactory {
    private FileSystemFactory() {
    }

    public static FileSystem create(File root) throws IOException {
        if (!root.isDirectory() && !root.mkdirs()) {
            throw new IOException("Cannot create " + root);
        }
        return new FileSystem(root);
    }
}
