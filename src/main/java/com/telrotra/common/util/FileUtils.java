/*
 * Wipes the app's storage areas, and measures and formats folder sizes. Each clear method resolves
 * a directory and hands it to deleteFilesIn, and clearAll runs them in turn, followed by any extra
 * paths. getFormattedSize feeds the recursive byte total from getFolderSize into formatSize.
 */
package com.telrotra.common.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.math.BigDecimal;

public class FileUtils {


    /**
     * 清除app缓存
     */
    public static void clearCache(Context activity) {
        File dir = activity.getCacheDir();
        deleteFilesIn(dir);
    }

    /**
     * 是否存在，删除所有sharedPref文件
     */
    public static void clearSharedPrefs(Context context) {
        // The shared_prefs and databases paths are built by hand under /data/data/<package>, not
        // taken from a Context method.
        File dir = new File("/data/data/" + context.getPackageName() + "/shared_prefs");
        deleteFilesIn(dir);
    }

    /**
     * 删除所有database文件
     */
    public static void clearDatabases(Context context) {
        File dir = new File("/data/data/" + context.getPackageName() + "/databases");
        deleteFilesIn(dir);
    }

    public static void deleteDatabase(Context context, String dbName) {
        // Unlike clearDatabases, this goes through Context.deleteDatabase for a single named
        // database.
        context.deleteDatabase(dbName);
    }

    public static void clearFiles(Context context) {
        File dir = context.getFilesDir();
        deleteFilesIn(dir);
    }

    /**
     * 删除外部缓存内容
     */
    public static void clearExternalCache(Context context) {
        // Runs only when external storage is mounted; getExternalCacheDir can still return null,
        // which deleteFilesIn accepts.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = context.getExternalCacheDir();
            deleteFilesIn(dir);
        }
    }

    /**
     * 删除指定路径缓存文件
     */
    public static void clearPath(String path) {
        File dir = new File(path);
        deleteFilesIn(dir);
    }

    /**
     * 删除所有缓存文件
     */
    public static void clearAll(Context context, String... paths) {
        clearCache(context);
        clearExternalCache(context);
        clearDatabases(context);
        clearSharedPrefs(context);
        clearFiles(context);
        // A null varargs array is skipped. With no extra paths Java passes an empty array, and the
        // loop does nothing.
        if (paths != null) {
            for (String path : paths) {
                clearPath(path);
            }
        }
    }

    /**
     * 删除文件夹中的文件
     */
    private static void deleteFilesIn(File dir) {
        // Removes only the direct children. File.delete fails on a non-empty subdirectory, so such
        // subdirectories and their contents stay.
        if (dir != null && dir.exists() && dir.isDirectory()) {
            for (File child : dir.listFiles()) {
                child.delete();
            }
        }
    }

    /**
     * 取得文件夹大小
     */
    public static long getFolderSize(File f) throws Exception {
        long size = 0;
        try {
            // Files are summed by length and directories by recursion. If f is not a directory,
            // listFiles returns null, the exception is caught and 0 is returned.
            File[] flist = f.listFiles();
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getFolderSize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 删除文件或遍历删除文件夹
     *
     * @param srcPath    路径
     * @param isDeleteMe 是否删除自身
     */
    public static void deleteRecursively(String srcPath, boolean isDeleteMe) {
        if (TextUtils.isEmpty(srcPath)) {
            return;
        }
        try {
            File file = new File(srcPath);
            // Children are removed first, each with isDeleteMe true, so a directory is empty by
            // the time its own delete is tried. With isDeleteMe false the top directory is emptied
            // but kept.
            if (file.isDirectory()) {// 是目录
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i].getAbsolutePath(), true);// 递归删除子文件
                }
            }
            if (isDeleteMe) {// 删除自身
                if (file.isDirectory()) { // 是目录
                    // If some child could not be removed, the directory is left in place.
                    if (file.listFiles().length == 0) {
                        file.delete(); // 删除自身
                    }
                } else { // 是文件
                    file.delete(); // 删除自身
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Divides by 1024 per step and stops at the first unit where the next quotient would fall
     * below 1. For example, 1536 gives k = 1.5 and returns "1.50 KB", while 512 returns "512.0 B"
     * without rounding.
     */
    public static String formatSize(double blockSize) {

        final int H = 1024;
        double size = blockSize;
        String formatSize = "";
        boolean isByte = false;
        boolean isKb = false;
        boolean isMb = false;
        boolean isG = false;
        double k = size / H;

        isByte = k < 1;

        if (isByte) {
            formatSize = size + " B";
            return formatSize;
        }
        double m = k / H;
        isKb = m < 1;

        if (isKb) {

            // Going through Double.toString keeps the BigDecimal at the double's short decimal
            // form before rounding half up to two places.
            BigDecimal bg = new BigDecimal(Double.toString(k));
            formatSize = bg.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " KB";
            return formatSize;

        }
        double g = m / H;
        isMb = g < 1;

        if (isMb) {

            BigDecimal bg = new BigDecimal(Double.toString(m));
            formatSize = bg.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " MB";
            return formatSize;
        }
        double t = g / H;
        isG = t < 1;

        if (isG) {
            BigDecimal bg = new BigDecimal(Double.toString(g));
            formatSize = bg.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " GB";
            return formatSize;
        }
        BigDecimal bg = new BigDecimal(t);
        formatSize = bg.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " TB";
        return formatSize;
    }

    public static String getFormattedSize(File file) throws Exception {
        return formatSize(getFolderSize(file));
    }

}
