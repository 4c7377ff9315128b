package cc.telnero.mlyx.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.style.ImageSpan;

/**
 * A picture set before a title as a tag, e.g. the shop's mark: scaled to the height of the text
 * with its proportions kept and centred on the text line.
 */
public class TagImageSpan extends ImageSpan {

    private final Drawable tag;

    public TagImageSpan(Context context, int resourceId) {
        super(context, resourceId);
        tag = ContextCompat.getDrawable(context, resourceId);
    }

    @Override
    public Drawable getDrawable() {
        return tag;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint.FontMetricsInt textFm = paint.getFontMetricsInt();
        int height = textFm.descent - textFm.ascent;
        int intrinsicWidth = tag.getIntrinsicWidth();
        int intrinsicHeight = tag.getIntrinsicHeight();
        int width = intrinsicWidth > 0 && intrinsicHeight > 0
                ? Math.round((float) intrinsicWidth * height / intrinsicHeight) : height;
        tag.setBounds(0, 0, width, height);
        if (fm != null) {
            fm.ascent = textFm.ascent;
            fm.descent = textFm.descent;
            fm.top = textFm.top;
            fm.bottom = textFm.bottom;
        }
        return width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // y is the baseline; the text's middle is half way between ascent and descent.
        int transY = y + (fm.descent + fm.ascent) / 2 - tag.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        tag.draw(canvas);
        canvas.restore();
    }
}
