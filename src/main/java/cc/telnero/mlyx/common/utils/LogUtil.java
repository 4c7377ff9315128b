/*
 * Thin wrappers over Log.e: one uses the fixed tag below, the other the caller's tag.
 */
package cc.telnero.mlyx.common.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
