// Stand-in for the analytics SDK's set-up (obfuscated name kept as its callers use it), which
// can't be had here: it keeps what it was given and sends nothing.
package com.a.b;

import android.content.Context;

public class a_2 {
    private static Context context;
    private static boolean logEnabled;

    public static void b(Context ctx, int deviceType, String pushSecret) {
        context = ctx;
    }

    public static void av(boolean enabled) {
        logEnabled = enabled;
    }
}
