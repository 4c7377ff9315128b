// Stand-in for the LinkedME deep-link SDK, which can't be had here: a deep link is created by the
// link service, which can't be reached, so creating one reports an error to the callback (posted
// to the main thread, as the service would answer later) and the caller falls back to its own
// link.
package com.microquation.linkedme.android.indexing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.microquation.linkedme.android.c.b;
import com.microquation.linkedme.android.f.a_2;
import com.microquation.linkedme.android.util.LinkProperties;

public class LMUniversalObject {
    /** The error code reported when no link could be created: the link service is not here. */
    public static final int NO_LINK_SERVICE = -113;

    private String title;

    /** Sets the title of the linked content. */
    public LMUniversalObject bB(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    /** Creates a deep link for these properties and reports it to the callback. */
    public void a(Context context, LinkProperties properties, final b callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a(null, new a_2(NO_LINK_SERVICE, "link service not reachable here"));
            }
        });
    }
}
