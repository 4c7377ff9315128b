/*
 * Shows the user's profile page and keeps it in step with the server. initViews binds the views,
 * paints the cached user and starts requestUserInfo. On success that request stores the user with
 * UserManager, redraws the view, may show a timed invite dialog, and may send the Alibc session's
 * avatar and nick back through bindTaobaoAccount, which reloads again. A local broadcast receiver,
 * registered in onCreateView and removed in onDestroy, reloads on account events and clears the
 * view on logout. Click handlers gate most screens behind checkLogin, and the Alibc order and cart
 * pages also need an Alibc login, whose result arrives through onActivityResult.
 */
package cc.telnero.mlyx.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.telnero.mlyx.AppApplication;
import cc.telnero.mlyx.R;
import cc.telnero.mlyx.activity.GeneralizeProfitActivity;
import cc.telnero.mlyx.activity.LoginActivity;
import cc.telnero.mlyx.activity.LookHistoryActivity;
import cc.telnero.mlyx.activity.MainActivity;
import cc.telnero.mlyx.activity.MyTeamActivity;
import cc.telnero.mlyx.activity.OrderActivity;
import cc.telnero.mlyx.activity.ServiceCentreActivity;
import cc.telnero.mlyx.activity.SettingActivity;
import cc.telnero.mlyx.activity.ShareAppActivity1;
import cc.telnero.mlyx.activity.TaoBaoShareActivity;
import cc.telnero.mlyx.activity.WebViewActivity;
import cc.telnero.mlyx.common.Constants;
import cc.telnero.mlyx.manager.UserManager;
import cc.telnero.mlyx.callback.ApiCallback;
import cc.telnero.mlyx.model.ApiResponse;
import cc.telnero.mlyx.model.ConfigData;
import cc.telnero.mlyx.model.UserInfo;
import cc.telnero.mlyx.util.DeviceUtil;
import cc.telnero.mlyx.util.ImageLoader;
import cc.telnero.mlyx.util.Logger;
import cc.telnero.mlyx.util.SpUtil;

import com.ali.auth.third.ui.context.CallbackContext;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人中心fragment
 */

public class UserFragment extends BaseFragment {

    /**
     * Request code that checkCameraPermissions sends with its permission request;
     * onRequestPermissionsResult matches on it to run that check again.
     */
    private final int PERMISSION_REQUEST_CODE = 11;
    @BindView(R.id.user_name_tv)
    TextView user_name_tv;
    @BindView(R.id.user_version_tv)
    TextView user_version_tv;
    @BindView(R.id.user_level_tv)
    TextView user_level_tv;
    @BindView(R.id.user_avatar_riv)
    ImageView user_avatar_riv;
    @BindView(R.id.user_income_ll)
    LinearLayout user_income_ll;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refresh_srl;
    @BindView(R.id.user_invite_tip_tv)
    TextView user_invite_tip_tv;
    @BindView(R.id.user_order_rl)
    RelativeLayout user_order_rl;
    @BindView(R.id.user_team_rl)
    RelativeLayout user_team_rl;
    @BindView(R.id.user_generalize_rl)
    RelativeLayout user_generalize_rl;
    @BindView(R.id.user_test_rl)
    RelativeLayout user_test_rl;
    @BindView(R.id.user_today_income_tv)
    TextView user_today_income_tv;
    @BindView(R.id.user_today_order_tv)
    TextView user_today_order_tv;
    @BindView(R.id.user_month_income_tv)
    TextView user_month_income_tv;
    @BindView(R.id.user_taobao_share_iv)
    ImageView user_taobao_share_iv;
    /**
     * Wall-clock millis of the last successful user-info response. It stays zero until one
     * arrives, so refresh() passes its ten-minute test until then.
     */
    private long lastRefreshTime;
    /**
     * Host activity saved in onAttach. It is the Context for intents, permission checks, dialogs
     * and the broadcast manager, so it must be set before onCreateView registers the receiver.
     */
    private Activity activity;
    private View contentView;
    /**
     * Kept across calls so showInviteDialog reuses one dialog. The logout broadcast sets it to
     * null so that the next user gets a new one.
     */
    private AlertDialog inviteDialog;
    /**
     * Handles only the actions added to the filter in onCreateView. Account-changing events reload
     * user info from the server, while user_exit drops the invite dialog and paints the logged-out
     * state.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.log("intent.getAction() == " + intent.getAction());
            switch (intent.getAction()) {
                case "login_success":
                case "modify_pw":
                case "bind_account":
                case "withdraw_success":
                case "update_invite_code":
                    refreshUserInfo();
                    break;
                case "user_exit":
                    inviteDialog = null;
                    // Passing null forces the logged-out branch of updateUserView even if a token
                    // is still present.
                    updateUserView(null);
                    break;
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_user;
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        ButterKnife.bind(this, contentView);
        this.contentView = contentView;
        // Paints the stored user, or the logged-out state, straight away, so the page has content
        // before the network reply from refreshUserInfo arrives.
        updateUserView(getUserInfo());

        // The share image shows only when a cached ConfigData exists and its
        // getIs_taobao_new_user() value equals "1"; with no stored config it stays hidden.
        user_taobao_share_iv.setVisibility(getCachedUserSetting() == null ? View.GONE : "1".equals(getCachedUserSetting().getIs_taobao_new_user()) ? View.VISIBLE : View.GONE);
        user_version_tv.setText("2.0.4");


        // Only pull-to-refresh is enabled, and the pull runs the same non-forced user-info request
        // that startup runs.
        refresh_srl.setEnableLoadmore(false);
        refresh_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshUserInfo();
            }
        });
        refreshUserInfo();
        // The test row stays hidden, so its test() click handler cannot be reached from this
        // layout.
        user_test_rl.setVisibility(View.GONE);
        Logger.log("asdas == " + DeviceUtil.getSignature(activity, "MD5"));
        Logger.log("asdas111 == " + DeviceUtil.getSignature(activity, "SHA1"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("login_success");
        intentFilter.addAction("modify_pw");
        intentFilter.addAction("user_exit");
        intentFilter.addAction("bind_account");
        intentFilter.addAction("withdraw_success");
        intentFilter.addAction("update_invite_code");
        // Unregistering before registering means a recreated view does not add a second
        // registration of the same receiver, which would deliver each broadcast twice.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(loginReceiver);
        LocalBroadcastManager.getInstance(activity).registerReceiver(loginReceiver, intentFilter);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Has two states. With no token or a null user, it hides the level, promotion, team, income
     * and order views and shows the unLogin text with the config's invite tip. Otherwise it fills
     * the views from userInfo. Level "0" still shows the level label but hides the other four, so
     * level "0" shows only the name and level, while level "2" shows all of them.
     */
    private void updateUserView(UserInfo userInfo) {
        if (TextUtils.isEmpty(baseActivity.getToken()) || userInfo == null) {
            user_level_tv.setVisibility(View.GONE);
            user_generalize_rl.setVisibility(View.GONE);
            user_team_rl.setVisibility(View.GONE);
            user_name_tv.setText(getString(R.string.unLogin));
            // A missing cached config gives an empty tip instead of dereferencing null.
            user_invite_tip_tv.setText(getCachedUserSetting() == null ? "" : getCachedUserSetting().getInvite_tip());
            user_avatar_riv.setImageResource(R.drawable.shape_oval_white);
            user_income_ll.setVisibility(View.GONE);
            user_order_rl.setVisibility(View.GONE);
        } else {
            user_level_tv.setVisibility(View.VISIBLE);
            user_generalize_rl.setVisibility("0".equals(userInfo.getLevel()) ? View.GONE : View.VISIBLE);
            user_team_rl.setVisibility("0".equals(userInfo.getLevel()) ? View.GONE : View.VISIBLE);
            user_income_ll.setVisibility("0".equals(userInfo.getLevel()) ? View.GONE : View.VISIBLE);
            user_order_rl.setVisibility("0".equals(userInfo.getLevel()) ? View.GONE : View.VISIBLE);
            user_name_tv.setText(userInfo.getNickname());
            user_level_tv.setText(userInfo.getLevel_name());
            user_invite_tip_tv.setText(userInfo.getInvite_tip());
            // An empty avatar URL sets the launcher icon directly. Otherwise the same icon is the
            // placeholder while ImageLoader fetches the URL.
            if (TextUtils.isEmpty(userInfo.getAvatar())) {
                user_avatar_riv.setImageResource(R.mipmap.ic_launcher_196);
            } else {
                ImageLoader.getInstance().load(userInfo.getAvatar())
                        .placeholder(R.mipmap.ic_launcher_196)
                        .into(user_avatar_riv);
            }
            user_today_income_tv.setText(userInfo.getToday_paid_commission());
            user_today_order_tv.setText(userInfo.getToday_order_num());
            user_month_income_tv.setText(userInfo.getCurrent_month_paid_commission());
        }
    }

    /**
     * Public entry point for reloading. It reloads only after views exist and more than 600000 ms
     * have passed since the last successful load. A load 5 minutes ago (300000 ms) is skipped; one
     * 11 minutes ago (660000 ms) triggers a reload.
     */
    public void refresh() {
        if (contentView != null && (System.currentTimeMillis() - lastRefreshTime) > 1000 * 60 * 10)//大于10分钟
        {
            refreshUserInfo();
        }
    }

    /**
     * Returns true when a token is present. Otherwise it opens LoginActivity and returns false, so
     * callers skip their own navigation.
     */
    private boolean checkLogin() {
        if (TextUtils.isEmpty(getToken())) {
            startActivity(new Intent(activity, LoginActivity.class));
            return false;
        }
        return true;
    }

    /**
     * Returns true only when camera, external-storage read and audio recording are all granted. If
     * any one is missing, it requests all three under PERMISSION_REQUEST_CODE and returns false,
     * and the answer arrives in onRequestPermissionsResult.
     */
    private boolean checkCameraPermissions() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA
                    , Manifest.permission.RECORD_AUDIO, Manifest.permission
                    .READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);

            return false;
        } else {
            return true;
        }
    }

    /**
     * 打开升级页面
     */
    private void openUpgradePage() {
        com.a.a.c.A(activity, "user_upgrade");
        Intent intent = new Intent(activity, WebViewActivity.class);
        // Reads getUserInfo() without a null check, so a stored user must exist. Its level goes
        // into the level query parameter.
        intent.putExtra("url", "http://api.shop.example/Touch/upgrade?level=" + getUserInfo().getLevel());
        intent.putExtra("showShare", true);
        startActivity(intent);
    }


    /**
     * Writes the device IP and two signature digests to Logger and does nothing else.
     */
    @OnClick(R.id.user_test_rl)
    public void test() {
        Logger.log("ip == " + DeviceUtil.getIp(activity));
        Logger.log("asdas == " + DeviceUtil.getSignature(activity, "MD5"));
        Logger.log("asdas111 == " + DeviceUtil.getSignature(activity, "SHA1"));
    }

    /**
     * Opens the same GeneralizeProfitActivity as the promotion row, but records source "top"
     * instead of "menu" and does not go through checkLogin.
     */
    @OnClick(R.id.user_today_order_tv)
    public void todayOrder() {
        HashMap<String, String> map = new HashMap<>();
        map.put("source", "top");
        com.a.a.c.b(activity, "user_balance", map);

        startActivity(new Intent(activity, GeneralizeProfitActivity.class));
    }

    @OnClick(R.id.user_taobao_share_iv)
    public void taoBaoShare() {
        com.a.a.c.A(activity, "user_taobao_new_user");

        // With a token but no stored user, the tap only fetches user info with forceRefresh set to
        // true and opens nothing. The share screen opens on a tap where that condition no longer
        // holds.
        if (!TextUtils.isEmpty(getToken()) && getUserInfo() == null) {
            requestUserInfo(true);
        } else {
            startActivity(new Intent(activity, TaoBaoShareActivity.class));
        }
    }

    @OnClick(R.id.user_generalize_rl)
    public void generalizeProfit() {
        HashMap<String, String> map = new HashMap<>();
        map.put("source", "menu");
        com.a.a.c.b(activity, "user_balance", map);

        if (checkLogin()) {
            startActivity(new Intent(activity, GeneralizeProfitActivity.class));
        }
    }

    @OnClick(R.id.user_team_rl)
    public void myTeam() {
        com.a.a.c.A(activity, "user_team");
        if (checkLogin()) {
            startActivity(new Intent(activity, MyTeamActivity.class));
        }
    }

    @OnClick(R.id.user_level_tv)
    public void userGrade1() {
        openUpgradePage();
    }

    /**
     * Tapping the name sends a logged-out user to LoginActivity; when a token is present the tap
     * does nothing.
     */
    @OnClick(R.id.user_name_tv)
    public void login() {
        checkLogin();
    }

    @OnClick(R.id.user_setting_rl)
    public void setting() {
        com.a.a.c.A(activity, "user_setting");
        startActivity(new Intent(activity, SettingActivity.class));
    }

    @OnClick(R.id.user_help_rl)
    public void lesson() {
        com.a.a.c.A(activity, "user_help");
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", "http://api.shop.example/Touch/help");
        startActivity(intent);
    }

    @OnClick(R.id.user_service_rl)
    public void serviceCentre() {
        startActivity(new Intent(activity, ServiceCentreActivity.class));
    }

    /**
     * There are two gates: the app token through checkLogin, then the Alibc session. Without an
     * Alibc session it only starts loginTaobao, so the orders page opens on a later tap.
     */
    @OnClick(R.id.user_order_rl)
    public void openOrder() {
        com.a.a.c.A(activity, "user_taobao_order");

        if (checkLogin()) {
            if (AlibcLogin.getInstance().isLogin()) {
                openTaobaoOrders();
            } else {
                loginTaobao();
            }
        }
    }

    @OnClick(R.id.user_cart_rl)
    public void openCart() {
        com.a.a.c.A(activity, "user_taobao_cart");

        // Same two-step gate as openOrder, leading to the cart page instead.
        if (checkLogin()) {
            if (AlibcLogin.getInstance().isLogin()) {
                openTaobaoCart();
            } else {
                loginTaobao();
            }
        }
    }

    @OnClick(R.id.user_history_rl)
    public void lookHistory() {
        com.a.a.c.A(activity, "user_browse_history");
        startActivity(new Intent(activity, LookHistoryActivity.class));
    }


    @OnClick(R.id.user_my_order_rl)
    public void userOrder() {
        com.a.a.c.A(activity, "user_order");
        startActivity(new Intent(activity, OrderActivity.class));
    }

    /**
     * Requests write access through ActivityCompat on the activity with code 1, so the answer goes
     * to the activity's callback rather than through PERMISSION_REQUEST_CODE here. The share
     * screen opens only on a later tap once access is granted.
     */
    @OnClick(R.id.user_share_rl)
    public void shareApp() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            Toast.makeText(activity, "请打开文件读取权限", Toast.LENGTH_SHORT).show();
        } else {
            startActivity(new Intent(activity, ShareAppActivity1.class));
        }
    }

    /**
     * Casts the host, so this fragment must be attached to a MainActivity; true is passed on to
     * its checkUpdate.
     */
    @OnClick(R.id.user_update_rl)
    public void checkUpdate() {
        ((MainActivity) activity).checkUpdate(true);
    }

    /**
     * 打开淘宝订单页面
     */
    private void openTaobaoOrders() {
        // Opens the Alibc orders page in H5 mode with null taoke params and the two extra
        // parameters. Both callbacks only log the outcome.
        AlibcMyOrdersPage alibcPage = new AlibcMyOrdersPage(0, true);
        //提供给三方传递配置参数
        Map<String, String> exParams = new HashMap<>();
        exParams.put("isv_code", "appisvcode");
        exParams.put("alibaba", "阿里巴巴");
        // 设置页面打开方式
        AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.H5, false);
        // 使用show接口打开我的订单页面，不传taokeparam
        AlibcTrade.show(activity, alibcPage, alibcShowParams, null, exParams, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
// 交易成功回调
                Logger.log("alibcTradeResult == " + alibcTradeResult);
            }

            @Override
            public void onFailure(int code, String msg) {
// 交易失败回调
                Logger.log("code == " + code + "&" + msg);
            }
        });
    }

    /**
     * Shows the Alibc login. On success it sends the session's avatar URL and nick to
     * bindTaobaoAccount, whose success reloads user info; failure only shows a toast. The order or
     * cart page that triggered the login is not opened afterwards.
     */
    public void loginTaobao() {
        Logger.log("loginForTaoBaologinForTaoBao");
        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult) {
                // 登录成功回调
                Toast.makeText(activity, "登录成功 ", Toast.LENGTH_LONG).show();

                //获取淘宝用户信息
                Logger.log("获取淘宝用户信息 == " + AlibcLogin.getInstance().getSession().avatarUrl);
                bindTaobaoAccount(AlibcLogin.getInstance().getSession().avatarUrl, AlibcLogin.getInstance().getSession().nick);
            }

            @Override
            public void onFailure(int code, String msg) {
                // 登录失败回调
                Toast.makeText(activity, "登录失败 ", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 打开淘宝购物车
     */
    private void openTaobaoCart() {
        // Follows the same flow as openTaobaoOrders for the cart page; AlibcTrade.show again gets
        // null where taoke params go.
        AlibcMyCartsPage alibcPage = new AlibcMyCartsPage();
        //提供给三方传递配置参数
        Map<String, String> exParams = new HashMap<>();
        exParams.put("isv_code", "appisvcode");
        exParams.put("alibaba", "阿里巴巴");

        // 百川sdk提供的淘客参数
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams();
        // 设置页面打开方式
        AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.H5, false);

        // 使用show接口打开购物车页面，传递自定义参数exParams
        AlibcTrade.show(activity, alibcPage, alibcShowParams, null, exParams, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                // 交易成功回调
                Logger.log("alibcTradeResult == " + alibcTradeResult);

            }

            @Override
            public void onFailure(int code, String msg) {
                // 交易失败回调
                Logger.log("code == " + code + "&" + msg);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Tears down the Alibc trade SDK together with this fragment, then removes the receiver
        // that onCreateView registered.
        AlibcTradeSDK.destory();
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(loginReceiver);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //用于处理登录
        Logger.log("onActivityResultonActivityResult == ");
        // Forwarding the result lets the Alibc login started in loginTaobao finish and call its
        // AlibcLoginCallback.
        CallbackContext.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Non-forced load, used by startup, pull-to-refresh, refresh() and the broadcast receiver.
     */
    private void refreshUserInfo() {
        requestUserInfo(false);
    }



    /**
     * On success it records the time so that refresh() throttles, repaints, stores the user with
     * UserManager and considers the invite dialog. If an Alibc session is logged in and the
     * returned user has an empty avatar, it sends the session's avatar and nick, and that success
     * triggers another load. Errors are ignored, leaving the old view and lastRefreshTime.
     * forceRefresh and refresh_srl are only passed through to baseActivity.request.
     */
    private void requestUserInfo(boolean forceRefresh) {
        baseActivity.request(new ApiCallback<ApiResponse<UserInfo>>() {
            @Override
            public void onSuccess(ApiResponse<UserInfo> response) {
                lastRefreshTime = System.currentTimeMillis();
                updateUserView(response.getData());
                UserManager.saveUserInfo(response.getData());
                showInviteDialog(response.getData());
                if (AlibcLogin.getInstance().isLogin() && TextUtils.isEmpty(response.getData().getAvatar())) {

                    bindTaobaoAccount(AlibcLogin.getInstance().getSession().avatarUrl, AlibcLogin.getInstance().getSession().nick);
                }
            }

            @Override
            public void onError(String msg, Throwable e) {
            }
        }, new TypeToken<ApiResponse<UserInfo>>() {
        }.getType(), refresh_srl, forceRefresh).getUserInfo(getToken());
    }

    /**
     * Sends the token, avatar and nick. Any success reloads user info so the view shows what the
     * server now holds; errors are ignored.
     */
    private void bindTaobaoAccount(String avatar, String nickName) {
        baseActivity.request(new ApiCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                refreshUserInfo();
            }

            @Override
            public void onError(String msg, Throwable e) {
            }
        }, new TypeToken<ApiResponse>() {
        }.getType()).updateTaobao(getToken(), avatar, nickName);
    }

    /**
     * Reads the config object through SpUtil under the Constants name and key. Both callers treat
     * a null result as no config.
     */
    private ConfigData getCachedUserSetting() {
        return (ConfigData) SpUtil.get(AppApplication.getInstance().getApplicationContext(),
                Constants.CONFIG_SP_NAME, Constants.CONFIG_KEY);
    }


    /**
     * Shows the invite prompt at most once per 259200000 ms (three days). It returns early for a
     * null user, for level "0" or "5", within that window, or while the dialog is already showing.
     * For example, if it was last shown 2 days ago, 172800000 < 259200000 and it returns; if 4
     * days ago, it is shown and the time is reset.
     */
    private void showInviteDialog(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }

        if ("0".equals(userInfo.getLevel()) || "5".equals(userInfo.getLevel())) {
            return;
        }

        // 三天内只提示一次
        if (System.currentTimeMillis() - UserManager.getLastInviteTime() < 259200000L) {
            return;
        }
        // Creates the dialog only once. A reused dialog gets a newly inflated view and listeners
        // on each show.
        if (inviteDialog == null) {
            inviteDialog = new AlertDialog.Builder(activity, R.style.MyDialogStyle).create();
        } else if (inviteDialog.isShowing()) {
            return;
        }
        // The explain layout is reused here, with its title, button text and body replaced by
        // invite content.
        View view = LayoutInflater.from(activity).inflate(R.layout.view_leader_profit_explain, null);
        TextView profit_explain_tv = (TextView) view.findViewById(R.id.profit_explain_content_tv);
        TextView profit_explain_title_tv = (TextView) view.findViewById(R.id.profit_explain_title_tv);
        TextView share_tv = (TextView) view.findViewById(R.id.share_tv);
        profit_explain_title_tv.setText("邀请提示");
        share_tv.setText("去邀请");
        profit_explain_tv.setText(userInfo.getInvite_more_tip());

        view.findViewById(R.id.know_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inviteDialog.dismiss();
            }
        });
        view.findViewById(R.id.share_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.a.a.c.A(activity, "agent_invite_window");

                Intent intent = new Intent(activity, ShareAppActivity1.class);
                startActivity(intent);
                // Dismissing after starting the share screen closes the prompt so that it is not
                // still showing when the user comes back.
                inviteDialog.dismiss();
            }
        });

        inviteDialog.setView(view);
        inviteDialog.show();
        // The time is recorded only when the dialog is actually shown, so an early return does not
        // delay the next prompt.
        UserManager.setLastInviteTime(System.currentTimeMillis());

    }


    /**
     * For PERMISSION_REQUEST_CODE it runs checkCameraPermissions again, which requests once more
     * if any of the three permissions is still denied. Other codes, including the 1 used by
     * shareApp, go to the default case.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                checkCameraPermissions();
                break;
            default:
                break;
        }
    }


}
