/*
 * Gives every instance one bold condensed sans typeface, set after the superclass constructor, so
 * it replaces any typeface set through XML attributes or style.
 */
package cc.telnero.mlyx.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView for prices: the figures in the condensed bold sans face.
 */
public class PriceFontTextView extends AppCompatTextView {

    /**
     * Created once when the class loads and shared by all instances.
     */
    private static final Typeface PRICE_FACE = Typeface.create("sans-serif-condensed", Typeface.BOLD);

    public PriceFontTextView(Context context) {
        super(context);
        setTypeface(PRICE_FACE);
    }

    public PriceFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(PRICE_FACE);
    }

    public PriceFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(PRICE_FACE);
    }
}
