package cc.telnero.mlyx.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A banner: a ViewPager over a list of models that turns to the next page by itself every
 * few seconds and goes round from the last page to the first. The pages are made by a
 * BannerViewFactory. Turning stops while a finger is on the banner and while it is off screen.
 */
public class BannerView extends FrameLayout {

    /**
     * Makes the page view of one model. position is the model's index in the data list.
     */
    public interface BannerViewFactory<T> {
        View createView(T model, int position, ViewGroup parent);
    }

    /** Time each page stays, in milliseconds. */
    private static final long INTERVAL = 3000;
    /** Copies of the list the looping pager can move through in either direction. */
    private static final int LOOPS = 1000;

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BannerViewFactory factory;
    private final List<Object> dataList = new ArrayList<>();
    private boolean started;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (dataList.size() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setOffscreenPageLimit(1);
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            BannerScroller scroller = new BannerScroller(context, new DecelerateInterpolator());
            scroller.setDuration(600);
            field.set(viewPager, scroller);
        } catch (Exception e) {
            // the pager keeps its own scroller
        }
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewFactory(BannerViewFactory factory) {
        this.factory = factory;
    }

    /**
     * Shows the models, from the first. A null list empties the banner.
     */
    public void setDataList(List<?> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        viewPager.setAdapter(new BannerAdapter());
        // Starts in the middle of the loop, on a copy of the first model.
        viewPager.setCurrentItem(dataList.size() > 1 ? dataList.size() * (LOOPS / 2) : 0, false);
    }

    /**
     * Starts turning the pages; with fewer than two models nothing turns.
     */
    public void start() {
        started = true;
        handler.removeCallbacks(turnPage);
        if (dataList.size() > 1) {
            handler.postDelayed(turnPage, INTERVAL);
        }
    }

    private void pause() {
        handler.removeCallbacks(turnPage);
    }

    private void resume() {
        if (started) {
            start();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            pause();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            resume();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        resume();
    }

    @Override
    protected void onDetachedFromWindow() {
        pause();
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            int size = dataList.size();
            return size > 1 ? size * LOOPS : size;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int index = position % dataList.size();
            View view = factory.createView(dataList.get(index), index, container);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
