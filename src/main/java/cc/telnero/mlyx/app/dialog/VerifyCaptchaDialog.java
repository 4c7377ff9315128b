/*
 * Builds its own layout in onCreateView rather than an AlertDialog, so OK is a plain button that
 * does not close the dialog. The phone and the captcha image address come from the arguments, and
 * the listener from a field set in newInstance.
 */
package cc.telnero.mlyx.app.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cc.telnero.mlyx.R;

import com.bumptech.glide.Glide;

/**
 * Shows the captcha image for the phone number. OK hands the typed captcha to the listener and
 * leaves the dialog open; the caller dismisses it once the SMS is sent.
 */
public class VerifyCaptchaDialog extends DialogFragment {

    public interface OnVerifyListener {
        void onOkClick(String captcha);
    }

    /**
     * Not kept in the arguments, so it is null in a recreated dialog, and OK then only checks the
     * input.
     */
    private OnVerifyListener listener;

    public static VerifyCaptchaDialog newInstance(String phone, String captchaUrl, OnVerifyListener listener) {
        VerifyCaptchaDialog dialog = new VerifyCaptchaDialog();
        dialog.listener = listener;
        Bundle args = new Bundle();
        args.putString("phone", phone);
        args.putString("captcha_url", captchaUrl);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_verify_captcha, container, false);
        TextView tvPhone = view.findViewById(R.id.tv_captcha_phone);
        ImageView ivCaptcha = view.findViewById(R.id.iv_captcha);
        final EditText etCaptcha = view.findViewById(R.id.et_captcha);
        tvPhone.setText("短信验证码将发送至" + getArguments().getString("phone"));
        // Glide.with(this) ties the image load to this fragment's lifecycle, so it stops when the
        // fragment goes away.
        Glide.with(this).load(getArguments().getString("captcha_url")).into(ivCaptcha);
        view.findViewById(R.id.btn_captcha_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String captcha = etCaptcha.getText().toString().trim();
                // Empty or space-only input shows a toast and stops, so the listener only ever
                // sees trimmed, non-empty text.
                if (TextUtils.isEmpty(captcha)) {
                    Toast.makeText(getContext(), "请输入图形验证码", Toast.LENGTH_SHORT).show();
                } else if (listener != null) {
                    listener.onOkClick(captcha);
                }
            }
        });
        return view;
    }
}
