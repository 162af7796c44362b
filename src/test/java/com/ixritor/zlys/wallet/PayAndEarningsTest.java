/*
 * Checks setting the pay password and its refusals, the pay screens, and the earnings screens
 * against the stub server. The pay-password tests sign in a seed user who has no pay password and
 * follow the settings path. Their results are read back from the server's user row, where the
 * password is expected as a SHA-256 hex digest. The pay-screen test opens screens directly with
 * intents, and billing is expected to leave every order unpaid. The earnings test has other seed
 * users post gifts and purchases straight to the server before the screens load.
 */
package com.ixritor.zlys.wallet;

import static com.ixritor.zlys.wallet.Phone.ME;
import static com.ixritor.zlys.wallet.Phone.postAs;
import static com.ixritor.zlys.wallet.Phone.server;
import static com.ixritor.zlys.wallet.Phone.tap;
import static com.ixritor.zlys.wallet.Phone.text;
import static com.ixritor.zlys.wallet.Phone.toast;
import static com.ixritor.zlys.wallet.Phone.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ixritor.zlys.AppHost;
import com.ixritor.zlys.myactivity.CgXqActivity;
import com.ixritor.zlys.myactivity.MyActivity;
import com.ixritor.zlys.myactivity.SetZfPwdActivity;
import com.ixritor.zlys.myactivity.WebZfActivity;
import com.ixritor.zlys.myactivity.ZbSyActivity;
import com.ixritor.zlys.myactivity.ZfActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** The pay password (set, checked), the pay screens (billing answers unpaid), and live and course earnings. */
@RunWith(RobolectricTestRunner.class)
public class PayAndEarningsTest {

    /**
     * The seed user whose stored pay password is empty, as the last check of the refusal test
     * expects.
     */
    private static final String NO_PAY_PASSWORD = "13800000003";

    private static AppHost setPayPassword() {
        AppHost h = Phone.signIn(NO_PAY_PASSWORD);
        tap(h, "shezhe");
        tap(h, "pwdzfre");
        assertTrue(h.top() instanceof SetZfPwdActivity);
        return h;
    }

    private static String sha256(String s) throws Exception {
        // Formats the digest as lowercase hex padded to 64 characters, since BigInteger drops
        // leading zero digits; signum 1 keeps the value non-negative.
        return String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))));
    }

    private static int rows(AppHost h, String list) {
        return ((RecyclerView) h.find(list)).getAdapter().getItemCount();
    }

    private static Intent intent(Class<?> screen) {
        // An explicit intent, so a screen can be opened directly without its menu path.
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void setThePayPasswordWithAPhoneCode() throws Exception {
        AppHost h = setPayPassword();
        // The password fields stay hidden until the code step passes.
        assertFalse(h.find("eqpwd").isShown());
        tap(h, "getyzm");
        assertEquals("发送成功请耐心等待", toast());
        h.type("txxtsf", server().lastCode(NO_PAY_PASSWORD));
        tap(h, "tj");
        // one step at a time: the code gives way to the password
        assertFalse(h.find("txxtsf").isShown());
        assertTrue(h.find("eqpwd").isShown());
        h.type("edpwd1", "654321");
        h.type("eqpwd", "654321");
        tap(h, "tj");
        assertTrue(h.find("rewc").isShown());
        assertFalse(h.find("tj").isShown());
        // The server must hold the SHA-256 hex of 654321, not the digits themselves.
        assertEquals(sha256("654321"), user(NO_PAY_PASSWORD).get("payPassword"));
    }

    @Test
    public void payPasswordRefusals() {
        AppHost h = setPayPassword();
        tap(h, "tj");
        assertEquals("请输入动态验证码", toast());
        // A code typed before any was requested must be rejected.
        h.type("txxtsf", "123456");
        tap(h, "tj");
        assertEquals("请检查验证码是否正确", toast());
        tap(h, "getyzm");
        String code = server().lastCode(NO_PAY_PASSWORD);
        h.type("txxtsf", code.equals("000000") ? "111111" : "000000");
        tap(h, "tj");
        assertEquals("请检查验证码是否正确", toast());
        assertFalse(h.find("eqpwd").isShown());
        // After the failed tries, the issued code still passes.
        h.type("txxtsf", code);
        tap(h, "tj");
        h.type("edpwd1", "654321");
        h.type("eqpwd", "654322");
        tap(h, "tj");
        assertEquals("请确认输入密码是否一致", toast());
        // A mismatch must leave the stored pay password empty.
        assertEquals("", user(NO_PAY_PASSWORD).get("payPassword"));
    }

    @Test
    public void payScreensAskThePayPasswordAndBillingAnswersUnpaid() throws Exception {
        // Signs in only to set up the session; the returned host is not used, and the pay screen
        // is started on its own.
        Phone.signIn(ME);
        AppHost h = AppHost.start(intent(ZfActivity.class));
        tap(h, "rb3");
        tap(h, "btn");
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay.isShowing());
        // Filling the dialog's password field is expected to submit with no button tap, and to
        // close the dialog once the reply is handled.
        h.type("dialog_ppet", "123456");
        h.waitReplies();
        assertFalse(pay.isShowing());

        h = AppHost.start(intent(WebZfActivity.class).putExtra("id", "7"));
        assertTrue(Phone.lastUrl(h).endsWith("/goods_payment.html?op_id=7"));
        // The page's JavaScript bridge must hand over the signed-in user's login identity.
        assertEquals(user(ME).get("appLoginIdentity"), h.js("Android.getUuid"));
        h.js("Android.wxPay", "{\"orderId\":\"7\"}");
        // With billing answering unpaid, the page is told to show the payment error.
        assertEquals("javascript:payError()", Phone.lastUrl(h));
        h.js("Android.startAaddress");
        // The address call opens another screen, so back returns to the pay page before the next
        // bridge call.
        h.back();
        h.js("Android.zfbPay", "orderId=7");
        assertEquals("javascript:payError()", Phone.lastUrl(h));
        // Neither failed payment may record a trade or change the 500.00 balance.
        assertTrue(server().rows("trades").isEmpty());
        assertEquals("500.00", user(ME).get("balance"));
        h.js("Android.startPwd");
        assertTrue(h.top() instanceof SetZfPwdActivity);
    }

    @Test
    public void liveEarningsCourseEarningsAndTheCollectionDetail() throws Exception {
        AppHost h = Phone.signIn(ME);
        // Another user sends gifts to room R1001: five of gift 1, then two of gift 2.
        postAs(NO_PAY_PASSWORD, "service", "insert_live_gift_rec", "roomId", "R1001", "giftId", "1", "number", "5");
        postAs(NO_PAY_PASSWORD, "service", "insert_live_gift_rec", "roomId", "R1001", "giftId", "2", "number", "2");
        postAs(NO_PAY_PASSWORD, "service", "insert_buy_tell_story", "id", "2");
        // 13800000002 first gets 10 through update_user_money, then buys the same story.
        postAs("13800000002", "service", "update_user_money", "money", "10");
        postAs("13800000002", "service", "insert_buy_tell_story", "id", "2");
        double sum = 0;
        // Adds every purchase row's money as a double, so the label is ￥ followed by Java's double
        // text; a sum of 10 would give ￥10.0.
        for (java.util.Map<String, Object> p : server().rows("purchases")) sum += Double.parseDouble((String) p.get("money"));

        tap(h, "kcsylaout");
        assertEquals(2, rows(h, "syrecycel"));
        assertEquals("￥" + sum, text(h, "money"));
        h.back();

        tap(h, "ktcglaout");
        assertTrue(h.top() instanceof CgXqActivity);
        assertEquals("藏馆详情", text(h, "titlename"));
        assertEquals(3, rows(h, "recycelview"));
        h.back();

        // Starts the 我的 screen anew on top of the stack, and settle lets it load before the tap.
        h.top().startActivity(intent(MyActivity.class));
        h.settle();
        tap(h, "zbsylaout");
        assertTrue(h.top() instanceof ZbSyActivity);
        // Live earnings must total 25.00 from the two gift records posted above.
        assertEquals("25.00", text(h, "money"));
        assertEquals(1, rows(h, "recycel"));
    }
}
