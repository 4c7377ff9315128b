/*
 * Shows the review-pending layout and does nothing in initView; the only action, bound with
 * @OnClick, finishes the screen.
 */
package cc.telnero.mlyx.app.activity;

import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.mlyx.R;

import com.symetec.okmaster.base.BaseActivity;

/**
 * Shown after ApplyPartnerActivity submitted an application: it is waiting for review. Done closes it.
 */
public class PartnerReviewActivity extends BaseActivity {
    @BindView(R.id.btn_done)
    Button btnDone;

    @Override
    protected int getStatusBarBackground() {
        return 0;
    }

    @Override
    protected boolean isLightMode() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_partner_review;
    }

    @Override
    public void initView() {
    }

    /**
     * ButterKnife calls this for taps on btn_done; the method must not be private, or the binding
     * cannot reach it.
     */
    @OnClick(R.id.btn_done)
    public void onDoneClicked() {
        finish();
    }
}
