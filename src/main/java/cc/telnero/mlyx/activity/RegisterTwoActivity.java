/*
 * Drives the second step of account registration, or a password reset when the launching intent's
 * "action" extra is "forget". The user enters a phone number, a code and a password twice, asks
 * for a verification code by SMS or by voice, and submits. Each button click lands in one of the
 * public handlers, and every server call goes through request(...) with a callback and the reply
 * type. A successful SMS send starts a 60-step countdown: a weakly referencing Handler posts
 * message 1 each second into tick(), and the countdown field is the shared state that gates
 * resends.
 */
package cc.telnero.mlyx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import cc.telnero.mlyx.net.ApiCallback;
import cc.telnero.mlyx.common.Constants;
import cc.telnero.mlyx.manager.UserManager;
import cc.telnero.mlyx.model.ApiResponse;
import cc.telnero.mlyx.model.LoginData;
import cc.telnero.mlyx.util.SpUtil;

import com.analytics.agent.EventAgent;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;

public class RegisterTwoActivity extends BaseActivity {

    @BindView(R.id.code_et)
    EditText code_et;
    @BindView(R.id.pw_et)
    EditText pw_et;
    @BindView(R.id.phone_et)
    EditText phone_et;
    @BindView(R.id.re_pw_et)
    EditText re_pw_et;
    @BindView(R.id.send_code_tv)
    TextView send_code_tv;
    @BindView(R.id.agreement_tv)
    TextView agreement_tv;
    @BindView(R.id.register_tv)
    TextView register_tv;
    @BindView(R.id.voice_code_tv)
    TextView voice_code_tv;
    /**
     * Value of the "data" intent extra, passed unchanged as the last argument of the register
     * call; null when the extra is absent.
     */
    private String extraData;
    private final String typeRegister = "1";
    private final String typeForget = "2";
    private final String agreementPath = "Public/registerAgreement";
    private final int countdownSeconds = 60;
    /**
     * Set once in init. It chooses the reset-password call over register in register() and changes
     * the title, the button label and the agreement link's visibility.
     */
    private boolean isForget = false;
    /**
     * Equal to countdownSeconds when no countdown is running. sendCode only sends at that value
     * with no tick pending. One more than it marks a send awaiting its reply, and values from 59
     * down to 1 mean a code was just sent.
     */
    private int countdown = 0;
    /**
     * Holds the activity only weakly, so queued delayed ticks don't keep a finished screen
     * reachable; message code 1 is the only one it acts on.
     */
    private final CountdownHandler handler = new CountdownHandler(this);

    // Called once per second while the resend countdown runs
    private void tick() {
        // Decrements before display, so the first tick after a send shows 59; at 0 the label is
        // replaced at once by resetCountdown.
        countdown--;
        send_code_tv.setText("重新获取" + countdown);
        send_code_tv.setTextColor(getResources().getColor(R.color.txt_color_normal));
        if (countdown < 1) {
            resetCountdown();
        } else {
            // The voice-code option stays hidden for countdown 59 to 40 and appears from 39 down,
            // that is after 20 ticks; resetCountdown does not hide it again.
            if (countdown < 40) {
                voice_code_tv.setVisibility(View.VISIBLE);
            } else {
                voice_code_tv.setVisibility(View.INVISIBLE);
            }
            // Each tick schedules the next, so the chain stops only through resetCountdown or when
            // the handler drops a tick because the activity is gone.
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_two);
        init();
    }

    private void init() {
        // Binding must come before any use of the view fields below.
        ButterKnife.bind(this);
        extraData = getIntent().getStringExtra("data");
        // Only the exact value "forget" selects reset mode; any other or missing action means
        // register.
        isForget = !TextUtils.isEmpty(getIntent().getStringExtra("action")) && "forget".equals(getIntent().getStringExtra("action"));
        setToolbarTitle(isForget ? getString(R.string.forgetPw) : getString(R.string.register));
        register_tv.setText(isForget ? "确认" : "确认注册");
        agreement_tv.setVisibility(isForget ? View.GONE : View.VISIBLE);
        if (!isForget) {
            EventAgent.onEvent(this, "user_reg");
        }
        send_code_tv.setText("获取验证码");
        // Starts in the idle state, equal to countdownSeconds, so the first sendCode is allowed.
        countdown = 60;
    }

    /**
     * Returns to the idle state by restoring the label and colour and removing every pending
     * message, so a tick that is already queued cannot run and decrement countdown again.
     */
    private void resetCountdown() {
        countdown = countdownSeconds;
        send_code_tv.setText("获取验证码");
        send_code_tv.setTextColor(getResources().getColor(R.color.wholeColor));
        handler.removeCallbacksAndMessages(null);
    }

    @OnClick(R.id.register_tv)
    public void register() {
        String code = code_et.getText().toString();
        String password = pw_et.getText().toString();
        String rePassword = re_pw_et.getText().toString();
        String phone = phone_et.getText().toString();
        // Checks run in this order and stop at the first failure, each with its own toast; for
        // example, an empty code with a filled phone shows the code tip even if the passwords also
        // differ.
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.phoneNumError));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.inputCodeTip));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast(getString(R.string.inputPwTip));
            return;
        }
        // Both passwords must be non-empty and equal, compared exactly with no trimming.
        if (TextUtils.isEmpty(rePassword) || !password.equals(rePassword)) {
            showToast(getString(R.string.inputRePwTip));
            return;
        }
        if (isForget) {
            updatePassword(phone, code, password);
        } else {
            registerUser(phone, code, password);
        }
    }

    @OnClick(R.id.agreement_tv)
    public void agreement() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", "http://api.mall.example/Touch/registerAgreement");
        startActivity(intent);
    }

    @OnClick(R.id.send_code_tv)
    public void sendCode() {
        String phone = phone_et.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.phoneNumError));
            return;
        }
        // Sends only when idle, meaning countdown equals countdownSeconds and no tick is queued.
        // The queue check matters right after a successful send, when onResult has put countdown
        // back to 60 but the first tick hasn't run yet.
        if (countdown == countdownSeconds && !handler.hasMessages(1)) {
            // Moving to 61 before the request blocks repeat taps while the reply is pending; both
            // callbacks put it back to 60.
            countdown = countdownSeconds + 1;
            sendSmsCode(phone);
        }
    }


    @OnClick(R.id.voice_code_tv)
    public void voiceCode() {
        final String phone = phone_et.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.phoneNumError));
            return;
        }
        // Reuses a generic two-button dialog layout and relabels its title, text and buttons; the
        // content fills the phone number into the voice_code_tips format.
        final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.MyDialogStyle).create();
        View rootView = LayoutInflater.from(this).inflate(R.layout.view_leader_profit_explain, null);
        TextView content_tv = (TextView) rootView.findViewById(R.id.profit_explain_content_tv);
        TextView title_tv = (TextView) rootView.findViewById(R.id.profit_explain_title_tv);
        TextView share_tv = (TextView) rootView.findViewById(R.id.share_tv);
        TextView know_tv = (TextView) rootView.findViewById(R.id.know_tv);
        content_tv.setText(String.format(getString(R.string.voice_code_tips), phone));
        share_tv.setText("现在接听");
        know_tv.setText("取消");
        title_tv.setText("语音验证码");
        rootView.findViewById(R.id.know_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        rootView.findViewById(R.id.share_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the accept button requests the voice code; the cancel button just
                // dismisses.
                sendVoiceCode(phone);
                alertDialog.dismiss();
            }
        });
        alertDialog.setView(rootView);
        alertDialog.show();
    }

    /**
     * Passes message 1 on to tick() while the activity is still reachable; if it has been
     * collected, the message is dropped and the chain of ticks ends.
     */
    private static class CountdownHandler extends Handler {
        private final WeakReference<RegisterTwoActivity> activityRef;

        public CountdownHandler(RegisterTwoActivity activity) {
            activityRef = new WeakReference<RegisterTwoActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RegisterTwoActivity activity = activityRef.get();
            if (msg.what == 1 && activity != null) {
                activity.tick();
            }
        }
    }

    /**
     * Records the completion event before the request, so it is sent whether or not registration
     * succeeds. On success the returned token goes to UserManager, getLinkText() is stored under
     * "sp_link_text", and the screen finishes; on failure only the throwable's message is shown.
     */
    private void registerUser(String phone, String code, String password) {
        EventAgent.onEvent(this, "user_reg_done");
        request(new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                onResult((ApiResponse) o);
            }

            public void onResult(ApiResponse<LoginData> response) {
                showToast(getString(R.string.registerSuccess));
                UserManager.setToken(response.getData().getToken());
                SpUtil.put(Constants.appContext, "sp_link_text", getLinkText());
                finish();
            }

            @Override
            public void onFailure(String errorMsg, Throwable t) {
                showToast(t.getMessage());
            }
        }, new TypeToken<ApiResponse<LoginData>>() {
        }.getType()).register(phone, code, password, extraData);
    }

    /**
     * Same pattern without a typed payload: success shows a toast and finishes, and failure shows
     * the throwable's message.
     */
    private void updatePassword(String phone, String code, String password) {
        request(new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                onResult((ApiResponse) o);
            }

            public void onResult(ApiResponse data) {
                showToast(getString(R.string.updateSuccess));
                finish();
            }

            @Override
            public void onFailure(String errorMsg, Throwable t) {
                showToast(t.getMessage());
            }
        }, new TypeToken<ApiResponse>() {
        }.getType()).resetPassword(phone, code, password);
    }

    /**
     * The purpose sent is "register" when the action extra is empty and "forget" otherwise, with
     * channel "sms".
     */
    private void sendSmsCode(String phone) {
        request(new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                onResult((ApiResponse) o);
            }

            public void onResult(ApiResponse data) {
                // Back to 60 with a tick one second out; this is what starts the countdown.
                countdown = countdownSeconds;
                handler.sendEmptyMessageDelayed(1, 1000);
                showToast("验证码已发送，请注意查收");
            }

            @Override
            public void onFailure(String errorMsg, Throwable t) {
                // Failure returns to idle with no tick queued, so the user can tap again at once.
                countdown = countdownSeconds;
                showToast(t.getMessage());
            }
        }, new TypeToken<ApiResponse>() {
        }.getType()).sendVerifyCode(phone, TextUtils.isEmpty(getIntent().getStringExtra("action")) ? "register" : "forget", "sms");
    }

    /**
     * Uses the same code endpoint with channel "voice". Success calls resetCountdown, which ends
     * any running SMS countdown so the SMS button works again; failure leaves the countdown as it
     * is.
     */
    private void sendVoiceCode(String phone) {
        request(new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                onResult((ApiResponse) o);
            }

            public void onResult(ApiResponse data) {
                resetCountdown();
                showToast("验证码已发送，请注意接听");
            }

            @Override
            public void onFailure(String errorMsg, Throwable t) {
                showToast(t.getMessage());
            }
        }, new TypeToken<ApiResponse>() {
        }.getType()).sendVerifyCode(phone, TextUtils.isEmpty(getIntent().getStringExtra("action")) ? "register" : "forget", "voice");
    }

}
