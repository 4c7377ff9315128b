/*
 * Form that submits a partner application with a name and a number. The login token is read in
 * initView. On commit, the trimmed fields are checked, packed into JSON under "payname" and
 * "paynum", encrypted and passed to the presenter while a loading dialog shows. showResult closes
 * the dialog and shows the server message; on success it opens PartnerReviewActivity and finishes
 * this screen.
 */
package cc.telnero.mlyx.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.presenter.ApplyPartnerPresent;
import cc.telnero.mlyx.app.view.ApplyPartnerView;
import cc.telnero.mlyx.common.utils.SPUtils;
import cc.telnero.mlyx.common.utils.SafeUtils;

import com.symetec.okmaster.base.BaseMvpActivity;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyPartnerActivity extends BaseMvpActivity<ApplyPartnerView,ApplyPartnerPresent> implements ApplyPartnerView{

    @BindView(R.id.iv_back)
    ImageView  iv_back;
    @BindView(R.id.ap_edt_name)
    EditText   edt_name;
    @BindView(R.id.ap_edt_number)
    EditText   edt_number;
    @BindView(R.id.ap_btn_commit)
    Button     btn_commit;

    /**
     * Read from shared preferences in initView; empty when no token is stored.
     */
    String token;
    @OnClick({R.id.iv_back,R.id.ap_btn_commit})
    void onClick(View v){
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.ap_btn_commit:
                // Trimmed, so input of only spaces counts as empty.
                String name   = edt_name.getText().toString().trim();
                String number = edt_number.getText().toString().trim();

                if(TextUtils.isEmpty(name) || TextUtils.isEmpty(number)){
                    ToastUtils.showShort(this,"请输入信息");
                    return;
                }
                // Shown only after validation passes; showResult dismisses it.
                showProgressDialog("");
                JSONObject object = new JSONObject();
                try {
                    object.put("payname",name);
                    object.put("paynum",number);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String safeInfo = SafeUtils.encrypt(this,object.toString());
                mPresenter.ApplyPartner(token,safeInfo);
                break;
        }
    }

    @Override
    public ApplyPartnerPresent initPresenter() {
        return new ApplyPartnerPresent();
    }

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
        return R.layout.activity_apply_partner;
    }

    @Override
    public void initView() {
        token = (String) SPUtils.get(this, "user_token","");
    }

    @Override
    public void showResult(HttpRespond<String> result) {
        dismissProgressDialog();
        ToastUtils.showShort(this,result.message);
        // result 1 marks success; on failure the user stays on the form with the entered values.
        if(result.result==1) {
            startActivity(new Intent(this, PartnerReviewActivity.class));
            finish();
        }
    }
}
