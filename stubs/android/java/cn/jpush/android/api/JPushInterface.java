// Stand-in for the JPush SDK, which the registry does not serve: push can't be had here, so it
// only keeps that it was started.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean started;

    public static void init(Context context) {
        started = true;
    }
}
