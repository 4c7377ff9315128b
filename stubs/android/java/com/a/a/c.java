// Stand-in for the analytics SDK's event agent (obfuscated name kept as its callers use it),
// which can't be had here: it logs the events it is given and sends nothing.
package com.a.a;

import android.content.Context;

public class c {
    public enum a_2 {
        E_UM_NORMAL
    }

    private static a_2 scenario;

    public static void a(Context context, a_2 type) {
        scenario = type;
    }
}
