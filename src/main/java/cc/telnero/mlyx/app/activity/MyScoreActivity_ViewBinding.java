/*
 * Connects MyScoreActivity's annotated fields to the views in its layout and routes clicks on four
 * views to its handler methods. unbind undoes all of this. The constructor finds each required
 * view by id and casts it to the field's type. The clickable views are also kept in fields of this
 * class, so unbind can later detach their listeners. Each click goes through ButterKnife's
 * DebouncingOnClickListener, which filters out rapid repeated clicks before calling the handler.
 */
package cc.telnero.mlyx.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;

public class MyScoreActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; null after unbind, which is how a second unbind is detected.
     */
    private MyScoreActivity target;
    /**
     * These four fields hold the views that got click listeners, so unbind can remove exactly
     * those listeners.
     */
    private View view2131624130;
    private View view2131624234;
    private View view2131624173;
    private View view2131624174;

    @UiThread
    public MyScoreActivity_ViewBinding(MyScoreActivity target) {
        // Searches the window's decor view, so the activity's content must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyScoreActivity_ViewBinding(final MyScoreActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing; the text names the field and method for
        // that error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClicked'");
        // castView checks the view's class and throws with the given description if it is not an
        // ImageView.
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131624130 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
        // Views without a click handler are found and cast in one step.
        target.rvScoreRecords = Utils.findRequiredViewAsType(source, R.id.rv_score_records, "field 'rvScoreRecords'", RecyclerView.class);
        target.tvCurrentMoney = Utils.findRequiredViewAsType(source, R.id.tv_current_money, "field 'tvCurrentMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_score_record, "field 'tvScoreRecord' and method 'onRecordClicked'");
        target.tvScoreRecord = Utils.castView(view, R.id.tv_score_record, "field 'tvScoreRecord'", TextView.class);
        view2131624234 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRecordClicked();
            }
        });
        target.tvNotArrived = Utils.findRequiredViewAsType(source, R.id.tv_not_arrived, "field 'tvNotArrived'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_go_shop, "field 'tvGoShop' and method 'onShopClicked'");
        target.tvGoShop = Utils.castView(view, R.id.tv_go_shop, "field 'tvGoShop'", TextView.class);
        view2131624173 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShopClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onWithdrawClicked'");
        target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
        view2131624174 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWithdrawClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyScoreActivity target = this.target;
        // Calling unbind twice throws because target was cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so this binding is marked as used up even while the cleanup
        // runs.
        this.target = null;

        // Nulling the fields stops the activity from holding its views after unbind.
        target.ivBack = null;
        target.rvScoreRecords = null;
        target.tvCurrentMoney = null;
        target.tvScoreRecord = null;
        target.tvNotArrived = null;
        target.tvGoShop = null;
        target.tvWithdraw = null;

        // The listeners capture target, so each is removed before its view reference is dropped.
        this.view2131624130.setOnClickListener(null);
        this.view2131624130 = null;
        this.view2131624234.setOnClickListener(null);
        this.view2131624234 = null;
        this.view2131624173.setOnClickListener(null);
        this.view2131624173 = null;
        this.view2131624174.setOnClickListener(null);
        this.view2131624174 = null;
    }
}
