/*
 * Binds GeneralizeProfitActivity's two text views and two recycler views from the root view, and
 * wires five click targets (back, word meanings, withdraw, income record and withdraw record) to
 * the matching activity methods through debounced listeners. Each clickable view is kept in a
 * field so unbind can remove its listener and drop the reference. unbind also nulls the four bound
 * fields and then the target, after which a second call throws.
 */
package cc.telnero.mlyx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.ui.widget.PriceFontTextView;

public class GeneralizeProfitActivity_ViewBinding<T extends GeneralizeProfitActivity> implements Unbinder {
    protected T target;

    private View backView;
    private View wordMeansView;
    private View withdrawView;
    private View incomeRecordView;
    private View withdrawRecordView;

    @UiThread
    public GeneralizeProfitActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.total_profit_tv = Utils.findRequiredViewAsType(source, R.id.total_profit_tv, "field 'total_profit_tv'", TextView.class);
        // Looked up as PriceFontTextView; the id must point to that widget type or binding fails
        // with an error naming the field.
        target.profit_balance_tv = Utils.findRequiredViewAsType(source, R.id.profit_balance_tv, "field 'profit_balance_tv'", PriceFontTextView.class);
        target.profit_select_rv = Utils.findRequiredViewAsType(source, R.id.profit_select_rv, "field 'profit_select_rv'", RecyclerView.class);
        target.profit_data_rv = Utils.findRequiredViewAsType(source, R.id.profit_data_rv, "field 'profit_data_rv'", RecyclerView.class);
        // The description string names the method in the error raised when the id is missing from
        // the layout.
        backView = Utils.findRequiredView(source, R.id.back_iv, "method 'back'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        wordMeansView = Utils.findRequiredView(source, R.id.word_means_tv, "method 'wordMeans'");
        wordMeansView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.wordMeans();
            }
        });
        // withdraw decides at click time between the account setup screen and the withdrawal form.
        withdrawView = Utils.findRequiredView(source, R.id.profit_withdraw_tv, "method 'withdraw'");
        withdrawView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.withdraw();
            }
        });
        incomeRecordView = Utils.findRequiredView(source, R.id.profit_income_record_tv, "method 'incomeRecord'");
        incomeRecordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.incomeRecord();
            }
        });
        withdrawRecordView = Utils.findRequiredView(source, R.id.profit_withdraw_record_tv, "method 'withdrawRecord'");
        withdrawRecordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.withdrawRecord();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.total_profit_tv = null;
        target.profit_balance_tv = null;
        target.profit_select_rv = null;
        target.profit_data_rv = null;

        // Listeners are cleared before the references are dropped, so these views stop calling
        // into the target.
        backView.setOnClickListener(null);
        backView = null;
        wordMeansView.setOnClickListener(null);
        wordMeansView = null;
        withdrawView.setOnClickListener(null);
        withdrawView = null;
        incomeRecordView.setOnClickListener(null);
        incomeRecordView = null;
        withdrawRecordView.setOnClickListener(null);
        withdrawRecordView = null;

        this.target = null;
    }
}
