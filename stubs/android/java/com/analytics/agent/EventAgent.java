// Stand-in for an analytics agent, which can't be had here: it records events through
// com.a.a.c and sends nothing.
package com.analytics.agent;

import android.content.Context;

public class EventAgent {
    public static void onEvent(Context context, String eventId) {
        com.a.a.c.A(context, eventId);
    }
}
