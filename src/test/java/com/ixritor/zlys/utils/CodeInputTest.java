/*
 * Runs two Robolectric checks on input widgets. The first expects a six-cell password field to
 * report its digits to the finish listener exactly once, when the last cell fills, and to ignore
 * any further input. The second expects a one-minute countdown to keep a button disabled, showing
 * the seconds left, until the time runs out. Each test builds a bare activity only to get a
 * context. The countdown test moves the main looper by hand, so ticks happen only when it is
 * idled.
 */
package com.ixritor.zlys.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.ixritor.zlys.wegiht.PayPwdEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The two inputs of the payment and SMS screens: the password cells and the code button's wait.
 */
@RunWith(RobolectricTestRunner.class)
public class CodeInputTest {

    @Test
    public void payPwdEditTextHandsOverTheDigitsOnceAllCellsAreFilled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayPwdEditText ppet = new PayPwdEditText(activity);
        ppet.initStyle(0, 6, 0.33f, android.R.color.black, android.R.color.black, 30);
        List<String> finished = new ArrayList<>();
        ppet.setOnTextFinishListener(finished::add);
        // The widget's first child is the real text field, so digits are appended to it directly.
        EditText input = (EditText) ppet.getChildAt(0);

        // Five digits leave the listener silent. The sixth fires it once, and the seventh must
        // neither fire it again nor enter the text.
        input.append("12345");
        assertTrue(finished.isEmpty());
        input.append("6");
        input.append("7");

        assertEquals(1, finished.size());
        assertEquals("123456", finished.get(0));
        assertEquals("123456", input.getText().toString());
    }

    @Test
    public void timeCountLocksTheButtonForAMinute() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Button button = new Button(activity);
        new TimeCount(60000, 1000, button).start();
        // Runs the start work queued on the main looper without moving the clock, so the first
        // label is 60s.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(button.isEnabled());
        assertEquals("60s", button.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(button.isEnabled());
        assertEquals("30s", button.getText().toString());

        // Thirty more seconds would reach the 60-second end, and one extra makes sure the finish
        // step has run, which re-enables the button and sets the retry text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(button.isEnabled());
        assertEquals("重新获取", button.getText().toString());
    }
}
