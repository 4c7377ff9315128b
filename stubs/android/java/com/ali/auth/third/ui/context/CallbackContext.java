// Stand-in for the Alibaba sign-in SDK: the sign-in service is not rebuilt here, so no sign-in is
// ever waiting for an activity result and none is taken.
package com.ali.auth.third.ui.context;

import android.content.Intent;

public class CallbackContext {
    /** Hands an activity result to a waiting sign-in; false, as none ever waits here. */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
