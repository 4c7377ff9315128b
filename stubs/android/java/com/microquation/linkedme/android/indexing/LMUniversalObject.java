// Stand-in for the LinkedME deep-link SDK, which can't be had here: the link service is not
// reachable, so a deep link is made on the spot in the app's own scheme (mlyx://linkedme, which
// opens MiddleActivity), carrying the properties' channel, and reported to the callback (posted to
// the main thread, as the service would answer later).
package com.microquation.linkedme.android.indexing;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.microquation.linkedme.android.c.b;
import com.microquation.linkedme.android.util.LinkProperties;

public class LMUniversalObject {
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
        final String link = "mlyx://linkedme?channel=" + Uri.encode(properties.getChannel());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a(link, null);
            }
        });
    }
}
