package cc.telnero.mlyx.common.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on a "send code" label: while running it is disabled and shows the seconds left,
 * at the end it is enabled again and reads "重新获取".
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final TextView textView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        textView.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        textView.setText("重新获取");
        textView.setClickable(true);
    }
}
