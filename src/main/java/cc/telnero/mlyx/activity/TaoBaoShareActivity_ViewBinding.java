/*
 * Binds TaoBaoShareActivity's views and click handlers. The constructor looks up each required
 * view in source and stores the three TextView fields on the target. It then attaches debouncing
 * click listeners that call the target's taoBaoShareRecord, back, taoBaoShare and filterClick
 * methods. Each clicked view is kept in its own field so unbind can detach its listener before
 * nulling every reference. unbind may run only once per binding.
 */
package cc.telnero.mlyx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

public class TaoBaoShareActivity_ViewBinding<T extends TaoBaoShareActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these holds one clicked view whose listener unbind removes; all are null after
     * unbind.
     */
    private View view2131755422;
    private View view2131755153;
    private View view2131755255;
    private View view2131755421;

    @UiThread
    public TaoBaoShareActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The record TextView is both a bound field and a click target, so one lookup serves both
        // and the same view is then cast for the field.
        view = Utils.findRequiredView(source, R.id.taobao_share_record_tv, "field 'taobao_share_record_tv' and method 'taoBaoShareRecord'");
        target.taobao_share_record_tv = Utils.castView(view, R.id.taobao_share_record_tv, "field 'taobao_share_record_tv'", TextView.class);
        view2131755422 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.taoBaoShareRecord();
            }
        });
        target.taobao_share_text_tv = Utils.findRequiredViewAsType(source, R.id.taobao_share_text_tv, "field 'taobao_share_text_tv'", TextView.class);
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'back'");
        view2131755153 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.share_tv, "method 'taoBaoShare'");
        view2131755255 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.taoBaoShare();
            }
        });
        view = Utils.findRequiredView(source, R.id.taobao_share_filter_iv, "method 'filterClick'");
        view2131755421 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.filterClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.taobao_share_record_tv = null;
        target.taobao_share_text_tv = null;
        target.title_tv = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        view2131755422.setOnClickListener(null);
        view2131755422 = null;
        view2131755153.setOnClickListener(null);
        view2131755153 = null;
        view2131755255.setOnClickListener(null);
        view2131755255 = null;
        view2131755421.setOnClickListener(null);
        view2131755421 = null;

        this.target = null;
    }
}
