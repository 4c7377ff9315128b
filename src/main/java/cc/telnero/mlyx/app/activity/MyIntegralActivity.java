/*
 * Shows the user's current points balance and a list of point records. initView creates an empty
 * list that is shared with the adapter. initData reads the saved token, shows a progress dialog
 * and asks the presenter for the records. The presenter answers through showMyIntegral, which
 * hides the dialog, decrypts and parses the reply and refills that same list so the adapter sees
 * the change. Clicks either close this screen or open the record-info or store screens.
 */
package cc.telnero.mlyx.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.adapter.MyIntegralAdapter;
import cc.telnero.mlyx.app.presenter.MyIntegralPresenter;
import cc.telnero.mlyx.app.view.MyIntegralView;
import cc.telnero.mlyx.common.utils.SPUtils;
import cc.telnero.mlyx.common.utils.SafeUtils;

import com.symetec.okmaster.base.BaseMvpActivity;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.MyIntegralBean;
import com.symetec.okmaster.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的积分详情界面
 */
public class MyIntegralActivity extends BaseMvpActivity<MyIntegralView, MyIntegralPresenter> implements MyIntegralView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_current_integral)
    TextView tv_current_integral;
    @BindView(R.id.tv_integral_record)
    TextView tvIntegralRecord;
    @BindView(R.id.btn_go_shop)
    Button btnGoShop;
    @BindView(R.id.lv_integral_record)
    ListView lvIntegralRecord;
    private MyIntegralAdapter adapter;
    /**
     * Backing list handed to the adapter in initView; it is cleared and refilled in place so the
     * adapter always keeps the same list object.
     */
    private List<MyIntegralBean.PointsBean> lists;

    @OnClick({ R.id.iv_back, R.id.tv_integral_record, R.id.btn_go_shop })
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_integral_record:
                Intent intent = new Intent(MyIntegralActivity.this, IntegralInfoActivity.class);
                startActivity(intent);
                break;
            // Opening the store also finishes this screen, so going back from the store skips it.
            case R.id.btn_go_shop:
                startActivity(new Intent(this, IntegralStoreActivity.class));
                finish();
                break;
            default:
                break;


        }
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
        return R.layout.activity_my_integral;
    }

    @Override
    public void initView() {
        lists = new ArrayList<>();
        adapter = new MyIntegralAdapter(this, lists);
        lvIntegralRecord.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Falls back to an empty string when no token has been saved.
        String token = (String) SPUtils.get(this, "user_token", "");
        showProgressDialog("");
        // Asks for page 1 with a page size of 20; no later page is requested anywhere in this
        // class.
        mPresenter.getMyIntegral(token, 1, 20);

    }

    @Override
    public MyIntegralPresenter initPresenter() {
        return new MyIntegralPresenter();
    }

    @Override
    public void showMyIntegral(HttpRespond<String> respond) {
        // Dismissed before the result check so the dialog closes on both success and failure.
        dismissProgressDialog();
        // A result of 1 is treated as success; any other value only shows the server's message as
        // a toast.
        if (respond.result == 1) {
            // The payload arrives encrypted and is decrypted to JSON before Gson maps it onto
            // MyIntegralBean.
            String type = SafeUtils.decrypt(this, respond.data);
            MyIntegralBean integralBean = new Gson().fromJson(type, MyIntegralBean.class);
            tv_current_integral.setText(integralBean.getCurpoint());
            lists.clear();
            lists.addAll(integralBean.getPoints());
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShort(this, respond.message);
        }
    }
}
