// Stand-in for RxGalleryFinal, which the registry does not serve: its log helper.
package cn.finalteam.rxgalleryfinal.utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "RxGalleryFinal";

    public static void i(String message) {
        Log.i(TAG, message);
    }
}
