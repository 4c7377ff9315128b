/*
 * Screen for choosing a new password. The done button reads the phone number and verification
 * number from the launching intent and sends them, with both typed entries, to the presenter,
 * whose reply comes back through resetPwdCompete. The reply's message is always toasted, and the
 * screen closes only when its result is 1.
 */
package cc.telnero.mlyx.app.activity;

import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.presenter.ResetPwdPresenter;
import cc.telnero.mlyx.app.view.ResetPwdView;
import cc.telnero.mlyx.common.utils.LogUtil;

import com.symetec.okmaster.base.BaseMvpActivity;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.widget.ClearEditText;

public class ResetPwdActivity extends BaseMvpActivity<ResetPwdView, ResetPwdPresenter> implements ResetPwdView {
    @BindView(R.id.cet_new_pwd)
    ClearEditText cetNewPwd;
    @BindView(R.id.cet_confirm_pwd)
    ClearEditText ceConfirmPwd;
    @BindView(R.id.btn_done)
    Button btnDone;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected int getStatusBarBackground() {
        return 0;
    }

    @Override
    protected boolean isLightMode() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @OnClick(R.id.iv_back)
    public void onBackClicked() {
        finish();
    }

    @Override
    public void initView() {

    }

    @OnClick(R.id.btn_done)
    public void onBtnDoneClicked() {
        String phoneNum = getIntent().getStringExtra("phone_num");
        // Without a verify_rand extra the presenter receives -1.
        int rand = getIntent().getIntExtra("verify_rand", -1);
        LogUtil.e(phoneNum + rand);
        // The two entries are not compared here; both go to the presenter exactly as typed.
        mPresenter.submitNewPwd(phoneNum, cetNewPwd.getText().toString(), ceConfirmPwd.getText().toString(), rand);
    }

    @Override
    public ResetPwdPresenter initPresenter() {
        return new ResetPwdPresenter();
    }

    @Override
    public void resetPwdCompete(HttpRespond respond) {
        toast(respond.message);
        // Any other result leaves the screen open after the toast.
        if (respond.result == 1)
            finish();
    }
}
