package cc.telnero.mlyx.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

import cc.telnero.mlyx.AppApplication;

/**
 * Measures and empties the app's cache folders.
 */
public class CacheCleaner {

    /**
     * Empties the folder of images the app made (FileUtils.getImageDir()): posters and share
     * pictures are made again when next needed.
     */
    public static void clear() {
        FileUtils.delete(FileUtils.getImageDir(), true);
    }

    /**
     * Empties the app's internal cache folder and every folder or file named in paths.
     */
    public static void clearAppCache(Context context, String... paths) {
        FileUtils.delete(context.getCacheDir(), true);
        if (paths != null) {
            for (String path : paths) {
                if (path != null) {
                    FileUtils.delete(new File(path), true);
                }
            }
        }
    }

    /**
     * Empties the app's external cache folder, where the temporary share images go.
     */
    public static void clearExtraCache() {
        Context context = AppApplication.getInstance();
        File dir = context.getExternalCacheDir();
        if (dir != null) {
            FileUtils.delete(dir, true);
        }
    }

    /**
     * The bytes in a file or folder, counted through every subfolder.
     */
    private static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    /**
     * The size of a file or folder for display: "0KB" when empty, otherwise KB, MB or GB with
     * at most two decimals, e.g. 1536 bytes gives "1.5KB".
     */
    public static String getFormattedSize(File file) {
        double size = getSize(file);
        double kb = size / 1024;
        if (kb < 1024) {
            return format(kb) + "KB";
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return format(mb) + "MB";
        }
        return format(mb / 1024) + "GB";
    }

    private static String format(double value) {
        BigDecimal decimal = new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        if (decimal.signum() == 0) {
            return "0";
        }
        return decimal.toPlainString();
    }
}
