package cc.telnero.mlyx.ui.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * A Scroller for a ViewPager whose page changes take a set time, whatever distance they cover.
 */
public class BannerScroller extends Scroller {

    private int duration = 250;

    public BannerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    /**
     * The time of every page change, in milliseconds.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
