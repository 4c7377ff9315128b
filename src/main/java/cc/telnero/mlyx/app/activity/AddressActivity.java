/*
 * Shows the user's shipping addresses in a list and lets them add, edit, delete, set a default or
 * pick one. Each onResume shows a loading dialog and asks the presenter for the list.
 * showAddressList decrypts and parses the reply into addressBeanList, the list the adapter shares.
 * onHandleDone reloads the list after a successful set-default or delete. Add and edit both open
 * AddressEditActivity with the "handle_flag" extra: 0 for a new address, otherwise the address id.
 */
package cc.telnero.mlyx.app.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.adapter.AddressListAdapter;
import cc.telnero.mlyx.app.dialog.TipDialog;
import cc.telnero.mlyx.app.presenter.AddressPresenter;
import cc.telnero.mlyx.app.view.AddressView;
import cc.telnero.mlyx.common.utils.SPUtils;
import cc.telnero.mlyx.common.utils.SafeUtils;

import com.symetec.okmaster.base.BaseMvpActivity;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.AddressBean;
import com.symetec.okmaster.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseMvpActivity<AddressView, AddressPresenter> implements AddressView, AddressListAdapter.HandleAddressListener {

    /**
     * Result code 0x14 (20), returned with the picked address from onItemClick.
     */
    public static final int RESULT_CODE = 0x14;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.rv_address_list)
    RecyclerView rvAddressList;
    @BindView(R.id.ll_no_address)
    LinearLayout ll_no_address;

    /**
     * The same list object the adapter was built with; it is refilled in place and never
     * reassigned, so the adapter keeps seeing current data.
     */
    private List<AddressBean> addressBeanList;
    private AddressListAdapter adapter;
    /**
     * Login token read from shared preferences in initData and sent with every presenter request;
     * empty when none is stored.
     */
    private String token;

    @Override
    protected int getStatusBarBackground() {
        return 0;
    }

    @Override
    protected boolean isLightMode() {
        return false;
    }

    @OnClick(R.id.iv_back)
    public void onBackClicked() {
        finish();
    }

    @OnClick(R.id.tv_add)
    public void onAddClicked() {
        Intent intent = new Intent(this, AddressEditActivity.class);
        // 0 tells AddressEditActivity to open in add mode, with an empty form and id 0 in the save
        // request.
        intent.putExtra("handle_flag", 0);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    public void initView() {
        rvAddressList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        token = (String) SPUtils.get(this, "user_token", "");
        addressBeanList = new ArrayList<>();
        adapter = new AddressListAdapter(addressBeanList);
        adapter.setListener(this);
        rvAddressList.setAdapter(adapter);
    }

    @Override
    public AddressPresenter initPresenter() {
        return new AddressPresenter();
    }

    @Override
    public void showAddressList(HttpRespond<String> result) {
        dismissProgressDialog();
        // result 1 marks success; any other value only shows the server message and leaves the old
        // list on screen.
        if (result.result == 1) {
            //解密
            String data = SafeUtils.decrypt(this, result.data);
            Type listType = new TypeToken<List<AddressBean>>() {
            }.getType();
            List<AddressBean> beanList = new Gson().fromJson(data, listType);
            // Clear and add rather than assign a new list, since the adapter holds this instance.
            addressBeanList.clear();
            addressBeanList.addAll(beanList);
            adapter.notifyDataSetChanged();
            // Toggles the empty-state layout after the refresh: 0 addresses shows it, 2 hide it.
            if (addressBeanList.size() == 0) { //数据为空
                ll_no_address.setVisibility(View.VISIBLE);
            } else {
                ll_no_address.setVisibility(View.GONE);
            }
        } else {
            ToastUtils.showShort(this, result.message);
        }
    }

    @Override
    public void onHandleDone(HttpRespond result) {
        ToastUtils.showShort(this, result.message);
        if (result.result == 1) {
            // Reload only on success; the toast is shown either way.
            mPresenter.requestAddressList(token);
        }
    }

    @Override
    public void onResume() {
        // Reloading here also refreshes the list after returning from AddressEditActivity.
        super.onResume();
        showProgressDialog("正在加载");
        mPresenter.requestAddressList(token);
    }

    @Override
    public void onSetDefault(int position) {
        mPresenter.setDefaultAddress(token, addressBeanList.get(position).id);
    }

    @Override
    public void onEdit(int position) {
        Intent intent = new Intent(this, AddressEditActivity.class);
        intent.putExtra("handle_flag", addressBeanList.get(position).id);
        startActivity(intent);
    }

    @Override
    public void onDelete(final int position) {
        TipDialog dialog = TipDialog.newInstance(new TipDialog.OnConfirmListener() {
            @Override
            public void onOkClick() {
                // The position is looked up only when the user confirms.
                mPresenter.deleteAddress(token, addressBeanList.get(position).id);
            }
        }, "确认删除当前地址？");
        dialog.show(getSupportFragmentManager(), "delete");
    }


    @Override
    public void onItemClick(int position) {
        // The result reuses the launching intent, so its extras, including "is_choose", travel
        // back with the chosen address.
        Intent intent = getIntent();
        intent.putExtra("data", addressBeanList.get(position));
        this.setResult(RESULT_CODE, intent);
        // The result is set on every tap, but the screen closes only when the caller asked to
        // choose.
        if (intent.getBooleanExtra("is_choose", false)) {
            finish();
        }
    }
}
