/*
 * Form for adding or editing one shipping address, with a three-level province, city and district
 * picker. initData reads "handle_flag" into currentId: 0 means a new address; otherwise the
 * presenter loads that address, and showCurrentAddress fills the form and then requests the region
 * data. showAreaPicker turns that data into the picker's nested lists and, in edit mode,
 * preselects the stored region. Picker choices fill tvPcd and the three region ids.
 * onHandleClicked sends every field, encrypted, to the presenter, and a successful save closes the
 * screen.
 */
package cc.telnero.mlyx.app.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.presenter.AddressEditPresenter;
import cc.telnero.mlyx.app.view.AddressEditView;
import cc.telnero.mlyx.common.utils.KeyBoardUtils;
import cc.telnero.mlyx.common.utils.SPUtils;
import cc.telnero.mlyx.common.utils.SafeUtils;

import com.bigkoo.pickerview.OptionsPickerView;
import com.symetec.okmaster.base.BaseMvpActivity;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.AddressBean;
import com.symetec.okmaster.model.AreaBean;
import com.symetec.okmaster.model.CityBean;
import com.symetec.okmaster.model.ProvinceBean;
import com.symetec.okmaster.utils.ToastUtils;
import com.symetec.okmaster.widget.ClearEditText;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressEditActivity extends BaseMvpActivity<AddressEditView, AddressEditPresenter> implements AddressEditView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.cet_name)
    ClearEditText cetName;
    @BindView(R.id.cet_phone_num)
    ClearEditText cetPhoneNum;
    @BindView(R.id.tv_pcd)
    TextView tvPcd;
    @BindView(R.id.cet_address)
    ClearEditText cetAddress;
    @BindView(R.id.cet_zip_code)
    ClearEditText cetZipCode;
    @BindView(R.id.btn_handle_address)
    Button btnHandleAddress;
    /**
     * Top level of the picker; created in initData and only refilled, so its size doubles as the
     * "region data loaded" check.
     */
    private List<ProvinceBean> provinceBeans;
    private List<List<CityBean>> cityBeans; //市
    private List<List<List<AreaBean>>> areaBeans; //区
    OptionsPickerView pvOptions;
    /**
     * Region ids sent as ProID, CityID and DisID; they stay 0 until a picker choice or the
     * edit-mode preselection sets them.
     */
    private int provinceId;
    private int cityId;
    private int areaId;
    private String token;
    /**
     * Id of the address being edited, or 0 for a new one; also sent as "id" in the save request.
     */
    private int currentId;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Set by showCurrentAddress; read only in edit mode.
     */
    private AddressBean addressBean;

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

    @OnClick(R.id.btn_handle_address)
    public void onHandleClicked() {

        // tvPcd is filled only by a picker choice or a matched preselection, so an empty region
        // text blocks the save until one has been made.
        if (TextUtils.isEmpty(cetName.getText()) || TextUtils.isEmpty(cetPhoneNum.getText())
                || TextUtils.isEmpty(tvPcd.getText()) || TextUtils.isEmpty(cetAddress.getText())
                || TextUtils.isEmpty(cetZipCode.getText())
                ) {
            ToastUtils.showShort(this, "信息不全，无法添加地址");
            return;
        }

        // The whole object is encrypted before it reaches the presenter.
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("FullName", cetName.getText().toString());
            requestData.put("Mobile", cetPhoneNum.getText().toString());
            requestData.put("ProID", provinceId);
            requestData.put("CityID", cityId);
            requestData.put("DisID", areaId);
            requestData.put("Address", cetAddress.getText().toString());
            requestData.put("PostCode", cetZipCode.getText().toString());
            requestData.put("id", currentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mPresenter.saveAddress(token, SafeUtils.encrypt(this, requestData.toString()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_edit;
    }

    @Override
    public void initView() {

    }

    @Override
    public AddressEditPresenter initPresenter() {
        return new AddressEditPresenter();
    }

    @Override
    public void initData() {
        provinceBeans = new ArrayList<>();
        token = (String) SPUtils.get(this, "user_token", "");
        // A missing extra defaults to 0, which is add mode.
        currentId = getIntent().getIntExtra("handle_flag", 0);
        if (currentId != 0) {
            tvTitle.setText("编辑收货地址");
            btnHandleAddress.setText("确认保存");
            showProgressDialog("正在加载");
            // In edit mode showAreaPicker reads addressBean, which only showCurrentAddress
            // assigns, so the regions are asked for once the address is in.
            mPresenter.requestAddressInfo(token, currentId);
        }
        //选项卡初始化
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The three indices address the parallel lists built in showAreaPicker: options2
                // indexes the chosen province's cities, and options3 indexes that city's
                // districts.
                ProvinceBean p = provinceBeans.get(options1);
                CityBean c = cityBeans.get(options1).get(options2);
                AreaBean a = areaBeans.get(options1).get(options2).get(options3);
                // Names are joined with no separator, so the label shows province, city and
                // district as one string.
                tvPcd.setText(p.name + c.name + a.name);
                provinceId = p.id;
                cityId = c.id;
                areaId = a.id;
            }
        })
                .setCancelText("取消")
                .setSubmitText("确定")
                .build();
    }

    @OnClick(R.id.ll_pcd)
    public void onPcdLayoutClicked() {
        // Opens the picker once region data is loaded; otherwise it requests the data, and in add
        // mode showAreaPicker opens the picker when the data arrives.
        if (provinceBeans.size() > 0) {
            KeyBoardUtils.closeKeybord(cetName, this);
            pvOptions.show();
        } else {
            mPresenter.requestPcdInfo();
        }
    }

    @Override
    public void showAreaPicker(HttpRespond<List<ProvinceBean>> beanList) {
        provinceBeans.clear();
        provinceBeans.addAll(beanList.data);

        // The picker wants three parallel lists: entry i holds province i's cities, and entry i, j
        // of areaBeans holds the districts of city j in province i.
        cityBeans = new ArrayList<>();  //初始化二级城市列表，省份
        for (int i = 0; i < provinceBeans.size(); i++) {
            cityBeans.add(beanList.data.get(i).cityBeans);
        }

        areaBeans = new ArrayList<>();  //初始化三级区域列表，省份中的单个城市
        for (int i = 0; i < cityBeans.size(); i++) {
            List<CityBean> cl = cityBeans.get(i);
            List<List<AreaBean>> all = new ArrayList<>();
            for (int j = 0; j < cl.size(); j++) {
                CityBean c = cl.get(j);
                List<AreaBean> al = c.areaBeans;
                all.add(al);
            }
            areaBeans.add(all);
        }

        pvOptions.setPicker(provinceBeans, cityBeans, areaBeans);   //设置选择器的数据源
        // In add mode the picker opens at once, since this response followed the user tapping the
        // region row.
        if (currentId == 0) {
            KeyBoardUtils.closeKeybord(cetName, this);
            pvOptions.show();   //当不是编辑模式弹出地址选择器
        } else {
            // Indices of the stored region within the lists, -1 while not found.
            int currentPid = -1;
            int currentCid = -1;
            int currentAid = -1;

            // Linear scan by id; if ids repeat, the last match wins. Example: province ids [11,
            // 12] and a stored provinceId of 12 give currentPid 1.
            for (int i = 0; i < provinceBeans.size(); i++) {
                ProvinceBean pb = provinceBeans.get(i);
                if (pb.id == addressBean.provinceId) currentPid = i;
            }
            // City and district are searched only inside the matched province and city, since
            // their lists are nested.
            if (currentPid != -1) {
                ProvinceBean pb = provinceBeans.get(currentPid);
                for (int i = 0; i < pb.cityBeans.size(); i++) {
                    CityBean cb = pb.cityBeans.get(i);
                    if (cb.id == addressBean.cityId) currentCid = i;
                }
                if (currentCid != -1) {
                    CityBean cb = pb.cityBeans.get(currentCid);
                    for (int i = 0; i < cb.areaBeans.size(); i++) {
                        AreaBean ab = cb.areaBeans.get(i);
                        if (ab.id == addressBean.areaId) currentAid = i;
                    }
                }
            }

            // Ends the loading dialog that initData started in edit mode.
            dismissProgressDialog();
            // Only a full match sets the ids and the label. With any level missing, the picker
            // opens at the first entries and the form keeps an empty region, so the user must pick
            // one before saving.
            if (currentPid != -1 && currentCid != -1 && currentAid != -1) {
                pvOptions.setSelectOptions(currentPid, currentCid, currentAid);
                ProvinceBean p = provinceBeans.get(currentPid);
                CityBean c = cityBeans.get(currentPid).get(currentCid);
                AreaBean a = areaBeans.get(currentPid).get(currentCid).get(currentAid);
                provinceId = p.id;
                cityId = c.id;
                areaId = a.id;
                tvPcd.setText(p.name + c.name + a.name);
            } else {
                pvOptions.setSelectOptions(0, 0, 0);
            }
        }
    }

    @Override
    public void onHandledFinish(HttpRespond result) {
        ToastUtils.showShort(this, result.message);
        if (result.result == 1) {
            // Closing returns to the address list, whose onResume reloads it.
            finish();
        }
    }

    @Override
    public void showCurrentAddress(HttpRespond<String> result) {
        // The address arrives encrypted and is decrypted and parsed before the form is filled.
        String data = SafeUtils.decrypt(this, result.data);
        addressBean = new Gson().fromJson(data, AddressBean.class);
        cetName.setText(addressBean.name);
        cetPhoneNum.setText(addressBean.phoneNum);
        cetAddress.setText(addressBean.addressText);
        cetZipCode.setText(addressBean.zipCode);
        mPresenter.requestPcdInfo();
    }
}
