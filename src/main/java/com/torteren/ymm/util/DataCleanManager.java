/*
 * Measures and empties the app's cache folders. The internal cache is always used, and the
 * external cache only when the storage state is MEDIA_MOUNTED. getFolderSize adds up file lengths
 * recursively. deleteContents removes everything below a folder but keeps the folder itself.
 * getFormatSize turns the byte total into KB, MB or GB text with up to two decimals.
 */
package com.torteren.ymm.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Size and clearing of the app's cache folders (internal, and external when mounted).
 */
public class DataCleanManager {

    /**
     * Total size of the cache folders, e.g. "0KB", "512KB", "1.2MB".
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /**
     * Deletes everything inside the cache folders.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static long getFolderSize(File file) {
        // getExternalCacheDir can return null, and both null and a missing path count as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable folder, which then adds 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // The child's own contents go first, because File.delete fails on a folder that is
                // not empty.
                deleteContents(child);
                child.delete();
            }
        }
    }

    private static String getFormatSize(long bytes) {
        double kb = bytes / 1024.0;
        // Under 1024 bytes reports "0KB": 500 bytes gives 0.49 KB.
        if (kb < 1) {
            return "0KB";
        }
        DecimalFormat df = new DecimalFormat("0.##");
        // 1536 bytes gives 1.5 KB, shown as "1.5KB". 1258291 bytes gives 1228.8 KB, which goes on
        // to 1.2 MB, shown as "1.2MB".
        if (kb < 1024) {
            return df.format(kb) + "KB";
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return df.format(mb) + "MB";
        }
        return df.format(mb / 1024) + "GB";
    }
}
