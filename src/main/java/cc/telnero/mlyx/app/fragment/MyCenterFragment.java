/*
 * Builds the "my" screen, showing the signed-in user's profile, earnings, invite code and a fixed
 * menu of entries. If the is_login flag in SPUtils is set, initData asks the presenter for user
 * info. showUserNameAndHeadImg then decrypts the reply into bean, fills the views, and saves the
 * authorization and partner flags back to SPUtils. The copy and become-partner handlers rely on
 * bean and do nothing until a reply has loaded it. Pull-to-refresh runs initData again. A result
 * coming back from the settings screen can close the host activity.
 */
package cc.telnero.mlyx.app.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.app.activity.AddressActivity;
import cc.telnero.mlyx.app.activity.BePartnerActivity;
import cc.telnero.mlyx.app.activity.BrowsingHistoryActivity;
import cc.telnero.mlyx.app.activity.CommonProblemActivity;
import cc.telnero.mlyx.app.activity.InComeActivity;
import cc.telnero.mlyx.app.activity.MyIntegralActivity;
import cc.telnero.mlyx.app.activity.MyMessageActivity;
import cc.telnero.mlyx.app.activity.MyPromotionActivity;
import cc.telnero.mlyx.app.activity.OrderActivity;
import cc.telnero.mlyx.app.activity.PersonalInfoActivity;
import cc.telnero.mlyx.app.activity.SettingsActivity;
import cc.telnero.mlyx.app.activity.ShareRecommendActivity;
import cc.telnero.mlyx.app.activity.WithDrawActivity;
import cc.telnero.mlyx.app.presenter.MyCenterPresenter;
import cc.telnero.mlyx.app.view.MyCenterView;
import cc.telnero.mlyx.common.utils.LogUtil;
import cc.telnero.mlyx.common.utils.SPUtils;
import cc.telnero.mlyx.common.utils.SafeUtils;
import cc.telnero.mlyx.common.widget.NestedListView;
import cc.telnero.mlyx.common.widget.RoundImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.symetec.okmaster.base.BaseMvpFragment;
import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.UserInfoBean;
import com.symetec.okmaster.utils.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的
 */
public class MyCenterFragment extends BaseMvpFragment<MyCenterView, MyCenterPresenter> implements MyCenterView,OnRefreshListener {
    /**
     * Menu labels; each position must match the same index in mRes and the case numbers in
     * handleUser.
     */
    private static final String[] mTitles = new String[]{"基本信息", "我的积分", "我的地址", "浏览历史", "常见问题", "系统设置"};
    private static final Integer[] mRes = new Integer[]{R.drawable.ic_user_info, R.drawable.ic_coupon, R.drawable.ic_address, R.drawable.ic_footprint, R.drawable.ic_problem, R.drawable.ic_setting};

    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.iv_avatar)
    RoundImageView ivAvatar;
    @BindView(R.id.lv_operate)
    NestedListView mLvOperate;
    @BindView(R.id.tv_my_money)
    TextView tvMyMoney;
    @BindView(R.id.tv_recommend_num)
    TextView tvRecommendNum;
    @BindView(R.id.tv_my_fans)
    TextView fans;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_unissued_money)
    TextView tvUnIssuedMoney;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.tv_member_type)
    TextView tvMemberType;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_last_month)
    TextView lastMonth;
    @BindView(R.id.tv_current_month)
    TextView currentMonth;
    @BindView(R.id.tv_current_day)
    TextView currentDay;

    /**
     * Mutable copies of mTitles and mRes that the OperateAdapter reads; both are rebuilt together
     * so the indexes stay paired.
     */
    private List<String> titles = new ArrayList<>();
    private List<Integer> ids = new ArrayList<>();
    /**
     * The last parsed user info, or null if no successful reply has arrived yet.
     */
    private UserInfoBean bean;


    /**
     * Only its length is read, in OperateAdapter.getView.
     */
    private String[] mSubTitles = {"查看全部订单"};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_center;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        titles.clear();
        ids.clear();
        titles.addAll(Arrays.asList(mTitles));
        ids.addAll(Arrays.asList(mRes));
        mLvOperate.setAdapter(new OperateAdapter());
        mLvOperate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                handleUser(position);
            }
        });
        refreshLayout.setOnRefreshListener(this);
        // This screen only supports pull-to-refresh, not paging.
        refreshLayout.setEnableLoadmore(false);
    }


    /**
     * Maps a menu position to its screen. Settings is the only one started for a result (request
     * code 2), which onActivityResult checks.
     */
    private void handleUser(int position) {
        switch (position) {
            case 0:
                //个人信息
                startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
                break;
            case 1:
                //我的积分
                getActivity().startActivity(new Intent(getActivity(), MyIntegralActivity.class));

                break;
            case 2:
                //我的地址
                startActivity(new Intent(getActivity(), AddressActivity.class));

                break;
            case 3:
                //浏览历史
                startActivity(new Intent(getContext(), BrowsingHistoryActivity.class));
                break;
            case 4:
                //常见问题
                startActivity(new Intent(getContext(), CommonProblemActivity.class));
                break;

            case 5:
                //系统设置
                startActivityForResult(new Intent(getActivity(), SettingsActivity.class), 2);
                break;
            default:
                break;
        }
    }


    @OnClick(R.id.iv_avatar)
    public void onHeadImgClicked() {
        startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
    }

    @OnClick(R.id.tv_user_phone)
    public void copy() {
        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a loaded user there is no invite code to copy, so the handler returns without a
        // toast.
        if (bean == null) {
            return;
        }
        // Copies only the raw invite code, not the "邀请码:" text shown in tvUserPhone.
        ClipData mClipData = ClipData.newPlainText("Label", bean.code);
        // getSystemService may return null; in that case nothing is copied, but the success toast
        // is still shown.
        if (cm != null) {
            cm.setPrimaryClip(mClipData);
        }
        ToastUtils.showShort(getActivity(), "复制成功");


    }

    @OnClick(R.id.iv_message)
    public void onMessageClicked() {
        startActivity(new Intent(getActivity(), MyMessageActivity.class));
    }

    //提现
    @OnClick(R.id.tv_my_money)
    public void withDraw() {
        startActivity(new Intent(getActivity(), WithDrawActivity.class));
    }

    //收益详情
    @OnClick({R.id.ll_shouyi_info, R.id.ll_last_month, R.id.ll_current_month, R.id.ll_current_day})
    public void onShouYiClicked() {
        getActivity().startActivity(new Intent(getActivity(), InComeActivity.class));
    }

    //订单详情
    @OnClick(R.id.ll_info)
    public void onOrderClicked() {
        startActivity(new Intent(getActivity(), OrderActivity.class));
    }

    //订单详情
    @OnClick(R.id.ll_order)
    public void onOrderClicked2() {
        startActivity(new Intent(getActivity(), OrderActivity.class));
    }

    //成为合伙人
    @OnClick(R.id.ll_be_partner)
    public void onBePartner() {
        if (bean == null) {
            return;
        }
        // Audit states 3 and 4 show the server's own auditState text instead of opening the
        // partner application. For example, auditStateVal 3 shows a toast and stops here.
        if (bean.auditStateVal == 3 || bean.auditStateVal == 4) {
            ToastUtils.showShort(getContext(),bean.auditState);
            return;
        }
        startActivity(new Intent(getActivity(), BePartnerActivity.class));

    }

    //我的粉丝
    @OnClick({R.id.ll_my_recommend, R.id.ll_my_recommend2})
    public void onFansClicked() {
        startActivity(new Intent(getActivity(), MyPromotionActivity.class));
    }




    //邀请好友
    @OnClick(R.id.tv_invite_friend)
    public void onInviteClicked() {
        startActivity(new Intent(getActivity(), ShareRecommendActivity.class));
    }

    //邀请好友
    @OnClick(R.id.tv_invite_friend2)
    public void onInviteClicked2() {
        startActivity(new Intent(getActivity(), ShareRecommendActivity.class));
    }

    @BindView(R.id.ll_partner_info)
    LinearLayout llPartnerInfo;

    /**
     * Draws one row per entry in titles, with the icon resource taken from the same index in ids.
     */
    private class OperateAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // Reuses recycled rows through the Holder tag, so each row layout is inflated and
            // looked up only once.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_my_operate, null);
                holder = new Holder();
                holder.mTitle = convertView.findViewById(R.id.tv_title);
                holder.mSubTitle = convertView.findViewById(R.id.tv_sub_title);
                holder.ivOperate = convertView.findViewById(R.id.iv_operate);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.mTitle.setText(titles.get(position));
            if (position < mSubTitles.length) {
                holder.mSubTitle.setText("");
            } else {
                holder.mSubTitle.setText("");

            }
            holder.ivOperate.setImageResource(ids.get(position));
            return convertView;
        }


        private class Holder {
            TextView mTitle;
            TextView mSubTitle;
            ImageView ivOperate ;
        }
    }

    @BindView(R.id.ll_not_partner)
    LinearLayout ll_not_partner;
    @BindView(R.id.ll_partner)
    LinearLayout ll_partner;

    @Override
    protected void initData() {
        // Both values come from SPUtils. When is_login is false no request is made, and the screen
        // keeps whatever it already shows.
        String userToken = (String) SPUtils.get(getContext(), "user_token", "");
        boolean isLogin = (boolean) SPUtils.get(getContext(), "is_login", false);
        if (isLogin) {
            mPresenter.requestUserInfo(userToken);
        }

    }

    @Override
    public MyCenterPresenter initPresenter() {
        return new MyCenterPresenter();
    }

    @Override
    public void showUserNameAndHeadImg(HttpRespond<String> respond) {
        // Ends the refresh spinner whether the reply succeeded or failed.
        refreshLayout.finishRefresh();

        if (1 == respond.result) {
            // Rebuilds the menu lists from the static arrays on every successful reply.
            titles.clear();
            ids.clear();
            titles.addAll(Arrays.asList(mTitles));
            ids.addAll(Arrays.asList(mRes));
            // 解密数据
            String decrypt = SafeUtils.decrypt(getContext(), respond.data);
            LogUtil.e(decrypt);
            Gson gson = new Gson();
            // The payload is decrypted with SafeUtils before Gson maps it onto UserInfoBean.
            bean = gson.fromJson(decrypt, UserInfoBean.class);
            tvNickname.setText(bean.nickName);
            tvUserPhone.setText(Html.fromHtml("邀请码: " + bean.code + "(<u>复制</u>)"));
            // memberType 0 means an ordinary member, and only the non-partner block is shown. Any
            // other value labels the user as a partner and shows the partner block instead.
            if (bean.memberType == 0) {
                tvMemberType.setText("普通会员");
                ll_partner.setVisibility(View.GONE);
                ll_not_partner.setVisibility(View.VISIBLE);
            } else {
                tvMemberType.setText("合伙人");
                ll_not_partner.setVisibility(View.GONE);
                ll_partner.setVisibility(View.VISIBLE);

            }

            RequestOptions options = new RequestOptions();
            // The launcher icon is shown while the avatar loads and if loading fails.
            options.error(R.mipmap.ic_launcher).placeholder(R.mipmap.ic_launcher);
            Glide.with(this).load(bean.headImgUrl).apply(options).into(ivAvatar);

            tvMyMoney.setText(bean.balance);
            tvBalance.setText(String.format("¥%s", bean.balance));
            tvRecommendNum.setText(bean.fansNum);
            tvUnIssuedMoney.setText(bean.unbalance);
            lastMonth.setText(bean.lastMonth);
            currentMonth.setText(bean.thisMonth);
            currentDay.setText(bean.thisDay);
            fans.setText(bean.fansNum);
            // Saves flags for other screens to read: has_tb_authorized is true only when
            // hasTbAuthorized is 1, and is_partner is true only when auditStateVal is 1.
            SPUtils.put(getContext(), "has_tb_authorized", bean.hasTbAuthorized == 1);
            SPUtils.put(getContext(), "is_partner", bean.auditStateVal == 1);
        } else {
            // Any non-1 result is treated as an expired login. Clearing is_login stops later
            // initData calls from requesting again.
            ToastUtils.showShort(getContext(), "登录过期，请退出并重新登录");
            SPUtils.put(getContext(), "is_login", false);
        }

    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // When logged in, the reply ends the refresh in showUserNameAndHeadImg. When not logged
        // in, no request is sent, so the refresh must be finished here or the spinner would keep
        // turning.
        initData();
        if (!(boolean) SPUtils.get(getContext(), "is_login", false)) {
            refreshlayout.finishRefresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the settings screen started in handleUser. A result code of 2 from it
        // closes the host activity.
        if (resultCode == 2 && requestCode == 2) {

            getActivity().finish();
        }
    }
}
