package cc.telnero.mlyx.ui.widget.roundImage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import cc.telnero.mlyx.R;

/**
 * An ImageView drawn with rounded corners, or as an oval: the picture and the background are
 * both cut to the shape. In layouts: app:riv_corner_radius (a dimension) and app:riv_oval.
 */
public class RoundedImageView extends AppCompatImageView {

    private float cornerRadius;
    private boolean oval;

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    private final RectF bounds = new RectF();

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView, defStyleAttr, 0);
            cornerRadius = a.getDimension(R.styleable.RoundedImageView_riv_corner_radius, 0);
            oval = a.getBoolean(R.styleable.RoundedImageView_riv_oval, false);
            a.recycle();
        }
    }

    /**
     * Draws the view as the oval (a circle when square) inside its bounds.
     */
    public void setOval(boolean oval) {
        this.oval = oval;
        invalidate();
    }

    /**
     * Radius of the corners in pixels; used when the view is not an oval.
     */
    public void setCornerRadius(float radius) {
        this.cornerRadius = radius;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        if (!oval && cornerRadius <= 0) {
            super.draw(canvas);
            return;
        }
        bounds.set(0, 0, getWidth(), getHeight());
        int layer = canvas.saveLayer(bounds, null);
        super.draw(canvas);
        maskPath.reset();
        if (oval) {
            maskPath.addOval(bounds, Path.Direction.CW);
        } else {
            maskPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        // Everything outside the shape is cleared.
        maskPath.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(maskPath, maskPaint);
        canvas.restoreToCount(layer);
    }
}
