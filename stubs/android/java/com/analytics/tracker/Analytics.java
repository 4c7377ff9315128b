// Stand-in for an analytics agent, which can't be had here: it records events through
// com.a.a.c and sends nothing.
package com.analytics.tracker;

import android.content.Context;

import java.util.Map;

public class Analytics {
    public static void onEvent(Context context, String eventId) {
        com.a.a.c.A(context, eventId);
    }

    public static void onEventWithParams(Context context, String eventId, Map<String, String> params) {
        com.a.a.c.b(context, eventId, params);
    }
}
