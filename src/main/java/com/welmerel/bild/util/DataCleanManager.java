/*
 * Empties a directory tree bottom-up, leaving the top directory in place.
 */
package com.welmerel.bild.util;

import java.io.File;

/**
 * Cache cleaning helpers.
 */
public class DataCleanManager {

    /**
     * Deletes everything inside the directory, sub-directories included, and keeps the directory
     * itself. A missing path or a plain file is left alone.
     */
    public static void deleteFilesByDirectory(File directory) {
        if (directory == null || !directory.exists() || !directory.isDirectory()) {
            return;
        }
        File[] files = directory.listFiles();
        // listFiles returns null on an I/O error, and then nothing is deleted.
        if (files == null) {
            return;
        }
        for (File item : files) {
            if (item.isDirectory()) {
                // Children go first, because File.delete fails on a directory that is not empty.
                deleteFilesByDirectory(item);
            }
            item.delete();
        }
    }
}
