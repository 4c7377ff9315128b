// Stand-in for the UMeng share SDK, which the registry does not serve: an image to share, by URL
// or as a bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    private final String url;
    private final Bitmap bitmap;

    public UMImage(Context context, String url) {
        this.url = url;
        bitmap = null;
    }

    public UMImage(Context context, Bitmap bitmap) {
        url = null;
        this.bitmap = bitmap;
    }

    public String getUrl() {
        return url;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
