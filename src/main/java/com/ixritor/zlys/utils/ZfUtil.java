package com.ixritor.zlys.utils;

import android.app.Activity;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;

/**
 * Stand-in for the WeChat Pay and Alipay SDK calls, which are not available here: no payment is
 * made, and each call answers "unpaid" the way the payment screens listen for it, by posting the
 * payment-failed event 11 (10 would be success).
 */
public class ZfUtil {

    public void wxzfMethod(String payInfo) {
        unpaid();
    }

    public void wxzfMethod1(Object payData) {
        unpaid();
    }

    public void zfbmethod(String orderInfo, Activity activity) {
        unpaid();
    }

    /**
     * All three entry points end here and ignore their arguments. Even a null argument posts 11,
     * and no path ever posts 10.
     */
    private void unpaid() {
        Log.e("ZfUtil", "no payment service: unpaid");
        // Screens that wait for a payment result get this event and take it as a failed payment.
        EventBus.getDefault().post(11);
    }
}
