// Stand-in for the LinkedME deep-link SDK, which can't be had here: it keeps its settings; the
// deep link itself reaches the app as an intent to the activity named by bA.
package com.microquation.linkedme.android;

import android.content.Context;

public class LinkedME {
    private static LinkedME instance;
    private Context context;
    private boolean immediate;
    private String middleActivity;

    public static LinkedME N(Context context) {
        iE().context = context.getApplicationContext();
        return instance;
    }

    public static LinkedME iE() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /** Whether a waiting deep link opens at once. */
    public void Y(boolean immediate) {
        this.immediate = immediate;
    }

    /** The activity that receives deep links. */
    public void bA(String activityName) {
        this.middleActivity = activityName;
    }
}
