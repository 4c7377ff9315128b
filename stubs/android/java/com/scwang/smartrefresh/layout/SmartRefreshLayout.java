// Stand-in for SmartRefreshLayout 1.x, which the registry does not serve: a vertical ViewGroup
// around its content with a header and a footer made by the default creators. Pulling down at the
// top of the content (or autoRefresh()) starts a refresh and calls the refresh listener; pulling
// up at the bottom (or autoLoadmore()) starts a load-more and calls the load-more listener. The
// header or footer shows while one runs; finishRefresh() and finishLoadmore() end them. A disabled
// refresh or load-more never calls its listener.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * Shows the header or footer only by switching its visibility, unlike the library, which slides
 * them in with the content as the finger pulls and animates them back; here nothing moves while a
 * finger drags.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static final int DRAG_NONE = 0;
    private static final int DRAG_REFRESH = 1;
    private static final int DRAG_LOADMORE = 2;

    private static DefaultRefreshHeaderCreater headerCreator;
    private static DefaultRefreshFooterCreater footerCreator;
    private int[] primaryColorIds = new int[0];

    private View header;
    private View footer;
    private Runnable refreshListener;
    private Runnable loadmoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loading;

    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    private int drag = DRAG_NONE;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creator) {
        footerCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content fills what the header and footer leave.
        for (int i = 0; i < getChildCount(); i++) {
            LayoutParams params = (LayoutParams) getChildAt(i).getLayoutParams();
            if (params.height == LayoutParams.MATCH_PARENT) {
                params.height = 0;
                params.weight = 1;
            }
        }
        Object created = headerCreator == null ? null : headerCreator.createRefreshHeader(getContext(), this);
        if (created instanceof View) {
            header = (View) created;
            header.setVisibility(GONE);
            addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        created = footerCreator == null ? null : footerCreator.createRefreshFooter(getContext(), this);
        if (created instanceof View) {
            footer = (View) created;
            footer.setVisibility(GONE);
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        applyColors(header);
        applyColors(footer);
    }

    private void applyColors(View view) {
        if (view == null) {
            return;
        }
        if (primaryColorIds.length > 0) {
            view.setBackgroundColor(getResources().getColor(primaryColorIds[0]));
        }
        if (primaryColorIds.length > 1 && view instanceof TextView) {
            ((TextView) view).setTextColor(getResources().getColor(primaryColorIds[1]));
        }
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... ids) {
        primaryColorIds = ids;
        applyColors(header);
        applyColors(footer);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        refreshListener = () -> listener.onRefresh(this);
        loadmoreListener = () -> listener.onLoadmore(this);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = () -> listener.onRefresh(this);
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = () -> listener.onLoadmore(this);
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadmore(boolean enabled) {
        enableLoadmore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // The header is hidden at once here; the library animates it away.
        refreshing = false;
        if (header != null) {
            header.setVisibility(GONE);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        loading = false;
        if (footer != null) {
            footer.setVisibility(GONE);
        }
        return this;
    }

    /**
     * Starts a refresh as a pull down would; false when refresh is disabled, one is running or no
     * listener would end it.
     */
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading || refreshListener == null) {
            return false;
        }
        refreshing = true;
        if (header != null) {
            header.setVisibility(VISIBLE);
        }
        // The listener runs at once here, while the library first animates the header into view.
        refreshListener.run();
        return true;
    }

    /**
     * Starts a load-more as a pull up would; false when load-more is disabled, one is running or no
     * listener would end it.
     */
    public boolean autoLoadmore() {
        if (!enableLoadmore || refreshing || loading || loadmoreListener == null) {
            return false;
        }
        loading = true;
        if (footer != null) {
            footer.setVisibility(VISIBLE);
        }
        loadmoreListener.run();
        return true;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    /** Which pull the finger's move from downY starts, if any. */
    private int dragFor(float y) {
        float dy = y - downY;
        View content = content();
        if (dy > touchSlop && enableRefresh && !refreshing && !loading
                && (content == null || !content.canScrollVertically(-1))) {
            return DRAG_REFRESH;
        }
        if (dy < -touchSlop && enableLoadmore && !refreshing && !loading
                && (content == null || !content.canScrollVertically(1))) {
            return DRAG_LOADMORE;
        }
        return DRAG_NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                drag = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                drag = dragFor(ev.getY());
                return drag != DRAG_NONE;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                drag = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (drag == DRAG_NONE) {
                    drag = dragFor(ev.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
                float distance = Math.abs(ev.getY() - downY);
                if (distance >= triggerDistance) {
                    if (drag == DRAG_REFRESH) {
                        autoRefresh();
                    } else if (drag == DRAG_LOADMORE) {
                        autoLoadmore();
                    }
                }
                drag = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                drag = DRAG_NONE;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
