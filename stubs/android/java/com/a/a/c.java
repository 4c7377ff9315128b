// Stand-in for the analytics SDK's event agent (obfuscated name kept as its callers use it),
// which can't be had here: it records the events it is given, in order, and sends nothing. The
// other analytics agents the app calls (com.analytics.tracker.Analytics,
// com.stats.agent.Analytics, com.analytics.agent.EventAgent) record through it.
package com.a.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class c {
    public enum a_2 {
        E_UM_NORMAL
    }

    /** One recorded event. */
    public static class Event {
        public final String name;
        public final Map<String, String> params;
        /** The counted value, or null for a plain event. */
        public final Integer value;

        Event(String name, Map<String, String> params, Integer value) {
            this.name = name;
            this.params = params == null ? Collections.<String, String>emptyMap() : new HashMap<>(params);
            this.value = value;
        }
    }

    private static a_2 scenario;
    private static final List<Event> events = new ArrayList<>();

    /** Sets the kind of app that reports. */
    public static void a(Context context, a_2 type) {
        scenario = type;
    }

    /** Records an event. */
    public static void A(Context context, String eventId) {
        record(new Event(eventId, null, null));
    }

    /** Records an event with its attributes. */
    public static void b(Context context, String eventId, Map<String, String> params) {
        record(new Event(eventId, params, null));
    }

    /** Records an event with its attributes and a counted value. */
    public static void a(Context context, String eventId, Map<String, String> params, int value) {
        record(new Event(eventId, params, value));
    }

    private static synchronized void record(Event event) {
        events.add(event);
    }

    /** The events recorded so far, oldest first. */
    public static synchronized List<Event> events() {
        return new ArrayList<>(events);
    }
}
