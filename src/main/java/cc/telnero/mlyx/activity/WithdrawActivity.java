/*
 * Shows the user's balance and withdrawal account and lets them request a withdrawal. On creation
 * it binds views, registers a local receiver for "bind_account" and fills the screen from the
 * cached UserInfo plus limits from the app config. That broadcast triggers a server fetch that
 * replaces the account, redraws it and saves it again. Pressing apply checks for a bound account
 * and a balance above the minimum, then asks for confirmation and submits. On success it
 * broadcasts "withdraw_success", and closing the result dialog finishes the activity; onDestroy
 * unregisters the receiver.
 */
package cc.telnero.mlyx.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.manager.UserManager;
import cc.telnero.mlyx.callback.ApiCallback;
import cc.telnero.mlyx.model.UserInfo;
import cc.telnero.mlyx.model.ApiResponse;

import com.google.gson.reflect.TypeToken;

public class WithdrawActivity extends BaseActivity {

    @BindView(R.id.more_iv)
    ImageView more_iv;
    @BindView(R.id.withdraw_balance_tv)
    TextView withdraw_balance_tv;
    @BindView(R.id.withdraw_account_tv)
    TextView withdraw_account_tv;
    @BindView(R.id.unbind_tips_tv)
    TextView unbind_tips_tv;
    @BindView(R.id.withdraw_min_tv)
    TextView withdraw_min_tv;
    @BindView(R.id.withdraw_arrive_day_tv)
    TextView withdraw_arrive_day_tv;

    /**
     * Only the "bind_account" action is acted on, so this check and the filter in init must name
     * the same string; the user is fetched again rather than read from the intent.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("bind_account".equals(intent.getAction())) {
                refreshAccount();
            }
        }
    };

    /**
     * Current user snapshot; the view updates and both click handlers read it, and refreshAccount
     * replaces it.
     */
    private UserInfo account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_withdraw);
        init();
    }

    private void init() {
        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.balanceWithdraw));
        IntentFilter filter = new IntentFilter();
        filter.addAction("bind_account");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        // The first thing shown is the locally saved copy, not a fresh server answer; a later
        // bind_account broadcast replaces it.
        account = UserManager.getUserInfo();
        refreshViews();
        withdraw_min_tv.setText(getAppConfig().getMin_withdraw_money());
        withdraw_arrive_day_tv.setText(getAppConfig().getSettle_account_days());
    }

    /**
     * An empty or null bank account shows the unbound hint and the arrow, and both hide once an
     * account exists, matching bindAccount, which only opens the binding screen when unbound.
     */
    private void refreshViews() {
        withdraw_balance_tv.setText(account.getAccount_balance());
        withdraw_account_tv.setText(account.getBank_account());
        if (TextUtils.isEmpty(account.getBank_account())) {
            unbind_tips_tv.setVisibility(View.VISIBLE);
            more_iv.setVisibility(View.VISIBLE);
        } else {
            unbind_tips_tv.setVisibility(View.GONE);
            more_iv.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.withdraw_account_rl)
    public void bindAccount() {
        // The account row opens the binding screen only while no account is bound; once one is
        // bound, the tap does nothing.
        if (TextUtils.isEmpty(account.getBank_account())) {
            openActivity(WithdrawAccountActivity.class);
        }
    }

    @OnClick(R.id.withdraw_apply_tv)
    public void withdraw() {
        if (TextUtils.isEmpty(account.getBank_account())) {
            showToast("请设置提现账户");
        }
        else {
            // Balance and minimum are compared as floats, and min falls back to 20 when the config
            // value is not a number.
            float balance = Float.parseFloat(account.getAccount_balance());
            float min = 20;
            try {
                min = Float.parseFloat(getAppConfig().getMin_withdraw_money());
            } catch (NumberFormatException e) {
            }
            // The test is strictly greater: with a minimum of 20, a balance of 20 still gets the
            // invite dialog, while 20.5 goes on to confirmation.
            if (balance > min) {
                confirmWithdraw();
            } else {
                AlertDialog dialog = new AlertDialog.Builder(this).setPositiveButton("分享app", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openActivity(ShareAppActivity1.class);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create();
                // The minimum is cast to int for the message, so a minimum of 20.5 reads as 20.
                dialog.setMessage("满" + (int) min + "元方可提现，快去邀请好友赚钱吧");
                dialog.show();
            }
        }
    }

    /**
     * The dialog has only a positive button, and submitting happens solely through it.
     */
    private void confirmWithdraw() {
        AlertDialog dialog = new AlertDialog.Builder(this).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                submitWithdraw();
            }
        }).create();
        dialog.setMessage("提现到支付宝：" + account.getBank_account());
        dialog.show();
    }

    private void refreshAccount() {

        // Errors are ignored, leaving the previous account on screen. On success the new data is
        // shown first and then saved through UserManager, so a later init starts from it.
        request(new ApiCallback<ApiResponse<UserInfo>>() {
            @Override
            public void onError(String code, Throwable t) {

            }

            @Override
            public void onSuccess(ApiResponse<UserInfo> userInfoApiResponse) {
                account = userInfoApiResponse.getData();
                refreshViews();
                UserManager.saveUserInfo(userInfoApiResponse.getData());
            }
        }, new TypeToken<ApiResponse<UserInfo>>() {
        }.getType(), null, false).getUserInfo(getToken());
    }

    private void submitWithdraw() {
        // Success and failure both show the result dialog, with the server message or the
        // throwable's message; only success broadcasts withdraw_success to local listeners.
        request(new ApiCallback<ApiResponse>() {
            @Override
            public void onError(String code, Throwable t) {
                showResultDialog(false, t.getMessage());
            }

            @Override
            public void onSuccess(ApiResponse apiResponse) {
                showResultDialog(true, apiResponse.getMsg());
                Intent intent = new Intent();
                intent.setAction("withdraw_success");
                LocalBroadcastManager.getInstance(WithdrawActivity.this).sendBroadcast(intent);
            }
        }, new TypeToken<ApiResponse>() {
        }.getType(), null, false).applyWithdraw(getToken());

    }


    /**
     * Reuses the profit-explain layout with a title chosen by result. Both the button and the
     * dismiss listener call finish, so any way of closing the dialog ends the activity, and
     * tapping outside does not close it.
     */
    private void showResultDialog(boolean result, String msg) {
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.CustomDialogUnBg).create();
        View dialogView = LayoutInflater.from(this).inflate(R.layout.view_profit_explain, null);
        TextView profit_explain_title_tv = (TextView) dialogView.findViewById(R.id.profit_explain_title_tv);
        TextView profit_explain_content_tv = (TextView) dialogView.findViewById(R.id.profit_explain_content_tv);
        profit_explain_title_tv.setText(result ? "提现成功" : "提现失败");
        profit_explain_content_tv.setText(msg);
        dialogView.findViewById(R.id.know_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                finish();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        dialog.setView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }
}
