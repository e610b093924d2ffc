package com.ralronix.qdgj.customView;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Verification-code countdown on a TextView: shows the seconds left, then makes the view
 * clickable again with the text for asking for a new code.
 */
public class TimeCount extends CountDownTimer {
    private TextView textView;

    public TimeCount(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setText((millisUntilFinished + 500) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        textView.setText("重新获取验证码");
        textView.setClickable(true);
    }
}
