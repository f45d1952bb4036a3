/*
 * Both public methods walk the same two directories: the internal cache and, only while external
 * storage reports MEDIA_MOUNTED, the external cache. Private recursive helpers sum file lengths or
 * delete files before their folders, and the byte total is formatted last.
 */
package com.bravavio.keepjung.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Size and clearing of the app's cache directories (internal, and external when mounted), for
 * the About screen.
 */
public class CacheDataManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    // Deletes everything inside dir (and dir itself when it is a file or emptied subfolder).
    private static boolean deleteDir(File dir) {
        if (dir == null) {
            return true;
        }
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (String child : children) {
                if (!deleteDir(new File(dir, child))) {
                    return false;
                }
            }
        }
        // A folder can be deleted only once it is empty, hence children first. This also removes
        // the cache folder itself, and the first child that fails to delete stops the walk with
        // false.
        return dir.delete();
    }

    private static long getFolderSize(File file) {
        long size = 0;
        if (file == null) {
            return 0;
        }
        File[] files = file.listFiles();
        // listFiles gives null for a plain file, so that file's own length is counted.
        if (files == null) {
            return file.length();
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    private static String getFormatSize(double size) {
        double kb = size / 1024;
        // Under 1024 bytes reads as "0K". For example, 1,572,864 bytes gives kb 1536 and mb 1.5,
        // so "1.50MB".
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return String.format("%.2fKB", kb);
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return String.format("%.2fMB", mb);
        }
        return String.format("%.2fGB", gb);
    }
}
