package cc.telnero.mlyx.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker of strings: a vertical list that shows three rows and snaps so that one item sits in
 * the middle row, between two lines. That item is the selection; when a scroll comes to rest on
 * a new one, the OnWheelViewListener hears of it.
 */
public class WheelView extends ScrollView {

    /**
     * Hears the item a scroll came to rest on. Override what you need.
     */
    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, String item) {
        }
    }

    /** Rows shown above and below the middle one. */
    private static final int OFFSET = 1;
    private static final int SELECTED_COLOR = 0xFF333333;
    private static final int OTHER_COLOR = 0xFFBBBBBB;

    private final LinearLayout container;
    private final List<String> items = new ArrayList<>();
    private int itemHeight;
    private int selectedIndex;
    private OnWheelViewListener listener;

    private int lastScrollY;
    private final Runnable settleCheck = new Runnable() {
        @Override
        public void run() {
            int scrollY = getScrollY();
            if (scrollY != lastScrollY) {
                lastScrollY = scrollY;
                postDelayed(this, 50);
                return;
            }
            settle();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
    }

    /**
     * The strings to pick from. The selection stays at its index where the new list has one,
     * otherwise it goes to the first item.
     */
    public void setItems(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        container.removeAllViews();
        for (int i = 0; i < OFFSET; i++) {
            container.addView(createRow(""));
        }
        for (String item : items) {
            container.addView(createRow(item));
        }
        for (int i = 0; i < OFFSET; i++) {
            container.addView(createRow(""));
        }
        if (selectedIndex >= items.size()) {
            selectedIndex = 0;
        }
        View row = container.getChildAt(0);
        row.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemHeight = row.getMeasuredHeight();
        requestLayout();
        setBackground(new SelectionLines());
        scrollToSelection();
    }

    /**
     * Makes the item at index the selection and scrolls it into the middle row. The listener is
     * not told.
     */
    public void setSeletion(int index) {
        if (index < 0 || index >= items.size()) {
            return;
        }
        selectedIndex = index;
        scrollToSelection();
    }

    public int getSeletedIndex() {
        return selectedIndex;
    }

    /**
     * The selected string, null when there are no items.
     */
    public String getSeletedItem() {
        return items.isEmpty() ? null : items.get(selectedIndex);
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    private TextView createRow(String text) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        tv.setPadding(padding, padding, padding, padding);
        tv.setText(text);
        return tv;
    }

    private void scrollToSelection() {
        final int y = selectedIndex * itemHeight;
        scrollTo(0, y);
        // Before the first layout the scroll range is still empty, so it is set again after it.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, y);
                refreshColors();
            }
        });
        refreshColors();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (itemHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * (OFFSET * 2 + 1), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshColors();
    }

    @Override
    public void fling(int velocityY) {
        super.fling(velocityY / 3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            lastScrollY = getScrollY();
            removeCallbacks(settleCheck);
            postDelayed(settleCheck, 50);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Brings the row nearest the middle into it and reports it when it changed.
     */
    private void settle() {
        if (itemHeight == 0 || items.isEmpty()) {
            return;
        }
        int index = Math.round((float) getScrollY() / itemHeight);
        index = Math.max(0, Math.min(items.size() - 1, index));
        smoothScrollTo(0, index * itemHeight);
        if (index != selectedIndex) {
            selectedIndex = index;
            if (listener != null) {
                listener.onSelected(selectedIndex, items.get(selectedIndex));
            }
        }
    }

    /**
     * The row in the middle is dark, the others light.
     */
    private void refreshColors() {
        if (itemHeight == 0) {
            return;
        }
        int middle = Math.round((float) getScrollY() / itemHeight) + OFFSET;
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TextView) container.getChildAt(i)).setTextColor(i == middle ? SELECTED_COLOR : OTHER_COLOR);
        }
    }

    /**
     * Two thin lines above and below the middle row.
     */
    private class SelectionLines extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        SelectionLines() {
            paint.setColor(Color.LTGRAY);
            paint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        }

        @Override
        public void draw(Canvas canvas) {
            int width = getBounds().width();
            float top = itemHeight * OFFSET;
            float bottom = itemHeight * (OFFSET + 1);
            canvas.drawLine(width / 6f, top, width * 5 / 6f, top, paint);
            canvas.drawLine(width / 6f, bottom, width * 5 / 6f, bottom, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
