// Stand-in for the UMeng push SDK, which the registry does not serve: push can't be had here, so
// the device is never registered and its registration id stays empty.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public String getRegistrationId() {
        return "";
    }
}
