/*
 * Binds a withdrawal account: the name and account fields are pre-filled from UserManager's user
 * info, a verification code is sent by SMS or voice call, and bind submits name, account and code
 * through setBankAccount. After SMS is sent, a 60-second countdown runs on CountdownHandler. Each
 * tick posts message 1 one second ahead, and onCountdownTick handles it. countdown equal to
 * countdownSeconds means idle, and sendCode acts only in that state. On success a local
 * "bind_account" broadcast is sent and the screen finishes.
 */
package cc.telnero.mlyx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.manager.UserManager;
import cc.telnero.mlyx.net.ApiCallback;
import cc.telnero.mlyx.model.ApiResponse;
import cc.telnero.mlyx.model.UserInfo;

import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;

/**
 * Desc: 绑定支付宝账号
 */
public class WithdrawAccountActivity extends BaseActivity {

    @BindView(R.id.bind_account_name_et)
    EditText bind_account_name_et;

    @BindView(R.id.bind_account_phone_et)
    EditText bind_account_phone_et;

    @BindView(R.id.bind_account_code_et)
    EditText bind_account_code_et;

    @BindView(R.id.bind_account_code_tv)
    TextView bind_account_code_tv;

    @BindView(R.id.voice_code_tv)
    TextView voice_code_tv;

    /**
     * Holds the activity through a WeakReference, so pending tick messages do not keep a closed
     * activity alive; ticks stop once it is cleared.
     */
    private final CountdownHandler countdownHandler = new CountdownHandler(this);
    private final int countdownSeconds = 60;
    /**
     * Equals countdownSeconds while idle; during a countdown it runs from 59 down to 0.
     */
    private int countdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_account);

        init();
    }

    /**
     * Trace: SMS success sets 60, and the first tick shows 59. The voice option appears once
     * countdown drops below 40, from 39, about 21 seconds after sending. At 0, resetCountdown
     * restores the idle text.
     */
    private void onCountdownTick() {
        countdown--;

        bind_account_code_tv.setText("重新获取" + countdown);
        bind_account_code_tv.setTextColor(getResources().getColor(R.color.txt_color_normal));

        if (countdown < 1) {
            resetCountdown();
        } else {

            if (countdown < countdownSeconds - 20) {
                voice_code_tv.setVisibility(View.VISIBLE);
            } else {
                voice_code_tv.setVisibility(View.INVISIBLE);
            }

            // Each tick schedules the next one, forming a chain of one message per second until
            // reset.
            countdownHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    private void init() {
        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.aliAccount));

        // Starting idle lets the first code request go through.
        countdown = countdownSeconds;

        UserInfo userInfo = UserManager.getUserInfo();

        bind_account_phone_et.setText(userInfo.getBank_account());
        bind_account_name_et.setText(userInfo.getBank_account_real_name());
    }

    private void resetCountdown() {
        countdown = countdownSeconds;
        bind_account_code_tv.setText("获取验证码");
        bind_account_code_tv.setTextColor(getResources().getColor(R.color.wholeColor));

        // Drops any queued tick, so the chain stops even in mid-countdown, as after a voice code
        // is sent.
        countdownHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 绑定
     */
    @OnClick(R.id.bind_account_finish_tv)
    public void bind() {
        // Checked in order name, account, code; only the first empty one is reported.
        // Whitespace-only input counts as non-empty.
        final String code = bind_account_code_et.getText().toString();
        final String phone = bind_account_phone_et.getText().toString();
        final String name = bind_account_name_et.getText().toString();

        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.nameError));
        } else if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.accountError));
        } else if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.inputCodeTip));
        } else {
            bindAccount(name, phone, code);
        }
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.bind_account_code_tv)
    public void sendCode() {
        // Clicks during a countdown are ignored. The SMS goes to the stored mobile, not the typed
        // account field.
        if (countdown == countdownSeconds) {
            sendSmsCode(UserManager.getUserInfo().getMobile());
        }
    }

    /**
     * 语音验证码
     */
    @OnClick(R.id.voice_code_tv)
    public void voiceCode() {
        final String phone = bind_account_phone_et.getText().toString();

        final String mobile = UserManager.getUserInfo().getMobile();

        // The typed field only gates the dialog; the voice call still goes to the stored mobile
        // shown in the message.
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.phoneNumError));
        } else {
            // Reuses a two-button explanation layout, relabelling its share and know buttons as
            // answer-now and cancel.
            final AlertDialog dialog = new AlertDialog.Builder(this, R.style.MyDialogStyle).create();
            View layout = LayoutInflater.from(this).inflate(R.layout.view_leader_profit_explain, null);

            TextView profit_explain_content_tv = (TextView) layout.findViewById(R.id.profit_explain_content_tv);
            TextView profit_explain_title_tv = (TextView) layout.findViewById(R.id.profit_explain_title_tv);
            TextView share_tv = (TextView) layout.findViewById(R.id.share_tv);
            TextView know_tv = (TextView) layout.findViewById(R.id.know_tv);

            profit_explain_content_tv.setText(String.format(getString(R.string.voice_code_tips), mobile));
            share_tv.setText("现在接听");
            know_tv.setText("取消");
            profit_explain_title_tv.setText("语音验证码");

            layout.findViewById(R.id.know_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            layout.findViewById(R.id.share_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendVoiceCode(mobile);
                    dialog.dismiss();
                }
            });


            dialog.setView(layout);
            dialog.show();
        }
    }

    private static class CountdownHandler extends Handler {

        private final WeakReference<WithdrawAccountActivity> activityRef;

        public CountdownHandler(WithdrawAccountActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            WithdrawAccountActivity activity = activityRef.get();
            // Only message 1 is handled, and only while the activity is still reachable.
            if (msg.what == 1 && activity != null) {
                activity.onCountdownTick();
            }
        }
    }

    private void sendSmsCode(String mobile) {

        request(new ApiCallback() {

            @Override
            public void onSuccess(Object result) {
                onResponse((ApiResponse) result);
            }

            public void onResponse(ApiResponse response) {
                // The label does not change until the first tick, one second later.
                countdown = countdownSeconds;
                countdownHandler.sendEmptyMessageDelayed(1, 1000);
            }

            @Override
            public void onFailure(String errorCode, Throwable error) {
                // Failure leaves countdown idle, so the code button can be pressed again at once.
                showToast(error.getMessage());
            }
        }, new TypeToken<ApiResponse>() {
        }.getType()).sendVerifyCode(mobile, "set_bank_account", "sms");
    }

    private void sendVoiceCode(String mobile) {

        request(new ApiCallback() {

            @Override
            public void onSuccess(Object result) {
                onResponse((ApiResponse) result);
            }

            public void onResponse(ApiResponse response) {
                // Resetting cancels any running SMS countdown, so the SMS button is usable again
                // right away.
                resetCountdown();
                showToast("验证码已发送，请注意接听");
            }

            @Override
            public void onFailure(String errorCode, Throwable error) {
                showToast(error.getMessage());
            }
        }, new TypeToken<ApiResponse>() {
        }.getType()).sendVerifyCode(mobile, "set_bank_account", "voice");
    }

    private void bindAccount(String name, String phone, String smsCode) {

        request(new ApiCallback() {

            @Override
            public void onSuccess(Object result) {
                onResponse((ApiResponse) result);
            }

            public void onResponse(ApiResponse response) {
                // The "bind_account" action goes through LocalBroadcastManager, so only receivers
                // registered there in this process get it, before the screen closes.
                showToast("设置提现账号成功！");

                Intent intent = new Intent();
                intent.setAction("bind_account");
                LocalBroadcastManager.getInstance(WithdrawAccountActivity.this).sendBroadcast(intent);

                WithdrawAccountActivity.this.finish();
            }

            @Override
            public void onFailure(String errorCode, Throwable error) {
                showToast(error.getMessage());
            }
        }, new TypeToken<ApiResponse>() {
        }.getType()).setBankAccount(getToken(), name, phone, smsCode);
    }

}
