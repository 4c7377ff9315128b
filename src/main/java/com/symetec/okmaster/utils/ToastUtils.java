/*
 * Shows the message as a toast of short duration, using the given context.
 */
package com.symetec.okmaster.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showShort(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
