package cc.telnero.mlyx.common.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cc.telnero.mlyx.common.utils.SPUtils;

/**
 * A ViewPager that pages only through setCurrentItem, never by swiping. Its last page needs a
 * login: while "is_login" is not set, choosing it calls the CheckLoginListener with its index
 * instead of showing it.
 */
public class NoScrollViewPager extends ViewPager {

    public interface CheckLoginListener {
        void jumpToLogin(int num);
    }

    private CheckLoginListener checkLoginListener;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCheckLoginListener(CheckLoginListener checkLoginListener) {
        this.checkLoginListener = checkLoginListener;
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (item == getAdapter().getCount() - 1 && checkLoginListener != null
                && !(boolean) SPUtils.get(getContext(), "is_login", false)) {
            checkLoginListener.jumpToLogin(item);
            return;
        }
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
