package com.ixritor.zlys.utils;

import java.io.File;

/**
 * Size of a file or of all files in a folder.
 */
public class FileSizeUtil {

    /**
     * The size in the unit sizeType (1 B, 2 KB, 3 MB, 4 GB).
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        double size = sizeOf(new File(filePath));
        // sizeType 1 divides by nothing; each step above divides once by 1024, so 3 gives MB.
        for (int i = 1; i < sizeType; i++) {
            size /= 1024;
        }
        return size;
    }

    private static long sizeOf(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles gives null for a folder it cannot read, which then counts as 0.
        if (files != null) {
            for (File f : files) {
                size += sizeOf(f);
            }
        }
        return size;
    }
}
