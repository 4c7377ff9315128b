// Stand-in for the youth banner library, which the registry does not serve: shows one banner
// image (PATH is an entry of Banner.setImages) in an ImageView the banner made.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
