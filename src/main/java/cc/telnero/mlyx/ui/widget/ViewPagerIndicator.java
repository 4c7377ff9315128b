/*
 * Keeps the marks in step with a ViewPager through three listeners. A page change moves the
 * selected mark. An adapter change moves the data observer to the new adapter. A data change
 * re-reads the page count and current item, then remeasures. Until setupWithViewPager is given a
 * pager that has an adapter, the count is 0 and nothing is drawn.
 */
package cc.telnero.mlyx.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of marks, one per page of a ViewPager, centred in the view; the mark of the page shown
 * is drawn with the selected drawable, the others with the normal one.
 */
public class ViewPagerIndicator extends View {

    private Drawable normalDrawable;
    private Drawable selectedDrawable;
    /**
     * Sizes are raw pixels, not scaled by screen density.
     */
    private int indicatorWidth = 12;
    private int indicatorHeight = 12;
    private int indicatorMargin = 12;

    private ViewPager viewPager;
    private PagerAdapter adapter;
    /**
     * Index of the selected page; onDraw picks the selected drawable for the mark with the same
     * index, and when current is not below the count no mark is selected.
     */
    private int current;

    /**
     * The count is unchanged on a page change, so only a redraw is needed, not a new measure.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            current = position;
            invalidate();
        }
    };

    /**
     * A pager can swap its adapter at any time; this re-points the data observer and refreshes the
     * count.
     */
    private final ViewPager.OnAdapterChangeListener adapterListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(ViewPager pager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
            watchAdapter(newAdapter);
        }
    };

    /**
     * Fires on the adapter's notifyDataSetChanged, when the page count may have changed.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refresh();
        }
    };

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default marks: light grey for other pages, white for the page shown.
        setDotColors(Color.LTGRAY, Color.WHITE);
    }

    /**
     * The marks of the other pages and of the page shown.
     */
    public void setIndicatorDrawables(Drawable normal, Drawable selected) {
        normalDrawable = normal;
        selectedDrawable = selected;
        invalidate();
    }

    /**
     * Round marks in two colours: the other pages and the page shown.
     */
    public void setDotColors(int normalColor, int selectedColor) {
        setIndicatorDrawables(oval(normalColor), oval(selectedColor));
    }

    /**
     * Width and height of each mark, in pixels.
     */
    public void setIndicatorSize(int width, int height) {
        indicatorWidth = width;
        indicatorHeight = height;
        // The size changes the measured width and height, so a new layout is requested, not just a
        // redraw.
        requestLayout();
        invalidate();
    }

    /**
     * Space between two marks, in pixels.
     */
    public void setIndicatorMargin(int margin) {
        indicatorMargin = margin;
        requestLayout();
        invalidate();
    }

    /**
     * Follows the pager's pages: one mark per page of its adapter, the current one selected.
     * Calling it again, with the same pager or another, moves the indicator over.
     */
    public void setupWithViewPager(ViewPager pager) {
        // Listeners are removed from the previous pager first, so it stops updating this view;
        // they are final fields, so the same instances that were added are the ones removed.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
            viewPager.removeOnAdapterChangeListener(adapterListener);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
            pager.addOnAdapterChangeListener(adapterListener);
        }
        // A null pager leaves no adapter, which gives zero marks.
        watchAdapter(pager == null ? null : pager.getAdapter());
    }

    private void watchAdapter(PagerAdapter newAdapter) {
        // The observer is taken off the old adapter before it goes on the new one, so only one
        // adapter at a time can trigger refresh.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        refresh();
    }

    private void refresh() {
        // The pager may have moved while its data changed, so the selection is read from it
        // instead of kept.
        current = viewPager == null ? 0 : viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private static Drawable oval(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Example: 5 pages, 12-pixel marks and a 12-pixel gap give 5 * 12 + 4 * 12 = 108 pixels
        // plus padding.
        int width = getPaddingLeft() + getPaddingRight()
                + (count > 0 ? count * indicatorWidth + (count - 1) * indicatorMargin : 0);
        int height = getPaddingTop() + getPaddingBottom() + indicatorHeight;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        // Nothing is drawn with no pages or when either drawable has been set to null.
        if (count == 0 || normalDrawable == null || selectedDrawable == null) {
            return;
        }
        int rowWidth = count * indicatorWidth + (count - 1) * indicatorMargin;
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Centres the row; a row wider than the content area gives a negative offset. Example:
        // content 100 and row 108 start the row 4 pixels left of the padding.
        int left = getPaddingLeft() + (contentWidth - rowWidth) / 2;
        int top = getPaddingTop() + (contentHeight - indicatorHeight) / 2;
        for (int i = 0; i < count; i++) {
            Drawable drawable = i == current ? selectedDrawable : normalDrawable;
            drawable.setBounds(left, top, left + indicatorWidth, top + indicatorHeight);
            drawable.draw(canvas);
            left += indicatorWidth + indicatorMargin;
        }
    }
}
