/*
 * Connects ActiveFashionActivity to its inflated layout. The constructor finds each bound view by
 * id in source and stores it in the activity's fields. It then attaches debounced click listeners
 * that call back, girlClick and boyClick. unbind undoes every step, clearing the listeners and
 * nulling both the activity's fields and the held views. unbind may run only once, because a
 * second call finds target null and throws.
 */
package cc.telnero.mlyx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

public class ActiveFashionActivity_ViewBinding<T extends ActiveFashionActivity> implements Unbinder {
    protected T target;
    /**
     * The click views are kept so unbind can detach their listeners.
     */
    private View view2131755153;
    private View view2131755154;
    private View view2131755157;

    @UiThread
    public ActiveFashionActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // A required lookup: if the layout lacks this id, or the view has another type, binding
        // fails at once instead of leaving the field null.
        target.fashion_girl_tv = Utils.findRequiredViewAsType(source, R.id.fashion_girl_tv, "field 'fashion_girl_tv'", TextView.class);
        target.fashion_girl_iv = Utils.findRequiredViewAsType(source, R.id.fashion_girl_iv, "field 'fashion_girl_iv'", ImageView.class);
        target.fashion_boy_tv = Utils.findRequiredViewAsType(source, R.id.fashion_boy_tv, "field 'fashion_boy_tv'", TextView.class);
        target.fashion_boy_iv = Utils.findRequiredViewAsType(source, R.id.fashion_boy_iv, "field 'fashion_boy_iv'", ImageView.class);
        target.content_vp = Utils.findRequiredViewAsType(source, R.id.content_vp, "field 'content_vp'", ViewPager.class);
        view2131755153 = Utils.findRequiredView(source, R.id.back_iv, "method 'back'");
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled, so a quick double tap runs back only once.
        view2131755153.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view2131755154 = Utils.findRequiredView(source, R.id.fashion_girl_ll, "method 'girlClick'");
        view2131755154.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.girlClick();
            }
        });
        view2131755157 = Utils.findRequiredView(source, R.id.fashion_boy_ll, "method 'boyClick'");
        view2131755157.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.boyClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local and checked first, so a second unbind throws a clear error instead of
        // failing on views that are already null.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.fashion_girl_tv = null;
        target.fashion_girl_iv = null;
        target.fashion_boy_tv = null;
        target.fashion_boy_iv = null;
        target.content_vp = null;

        view2131755153.setOnClickListener(null);
        view2131755153 = null;
        view2131755154.setOnClickListener(null);
        view2131755154 = null;
        view2131755157.setOnClickListener(null);
        view2131755157 = null;

        this.target = null;
    }
}
