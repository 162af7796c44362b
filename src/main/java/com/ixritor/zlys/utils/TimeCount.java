package com.ixritor.zlys.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * The wait before a new SMS code can be asked for: while it runs the button is disabled and shows
 * the seconds left ("59s"); at the end it is enabled again and reads "重新获取".
 */
public class TimeCount extends CountDownTimer {

    private final Button button;

    public TimeCount(long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Disabled on every tick, so it stays off even if something enables it meanwhile.
        button.setEnabled(false);
        // Rounds up: 58,100 ms left shows "59s", and no tick ever shows "0s".
        button.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText("重新获取");
    }
}
