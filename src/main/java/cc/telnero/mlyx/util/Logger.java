/*
 * Writes messages to the Android log under one tag: e at error level, log at debug, with null
 * logged as "null".
 */
package cc.telnero.mlyx.util;

import android.util.Log;

/**
 * The app's log, under one tag.
 */
public class Logger {
    private static final String TAG = "mlyx";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
