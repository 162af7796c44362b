/*
 * Drives the wallet's bank-card screens end to end on a Robolectric phone signed in as the first
 * seed user. A local stub server answers the app and is also read directly, both for its card rows
 * and for the SMS codes it issues. Helpers open the card list, submit a card number, and count
 * either the list's rows or the server's cards for user 1. Each test starts through a sign-in that
 * resets the server, so the user begins with exactly one seed card.
 */
package com.ixritor.zlys.wallet;

import static com.ixritor.zlys.wallet.Phone.ME;
import static com.ixritor.zlys.wallet.Phone.server;
import static com.ixritor.zlys.wallet.Phone.tap;
import static com.ixritor.zlys.wallet.Phone.text;
import static com.ixritor.zlys.wallet.Phone.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.ixritor.zlys.AppHost;
import com.ixritor.zlys.myactivity.AddcardActivity;
import com.ixritor.zlys.myactivity.BdCardActivity;
import com.ixritor.zlys.myactivity.JieChuBdActivity;
import com.ixritor.zlys.myactivity.YhkmangerActivity;
import com.ixritor.zlys.myactivity.YhkxqActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** Bank cards from the wallet: the list, adding and binding one with a phone code, a card's detail and unbinding it. */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

    /**
     * Signs in fresh, then opens the wallet and its bank-card list.
     */
    private static AppHost cards() {
        AppHost h = Phone.signIn(ME);
        tap(h, "qianbaolaout");
        tap(h, "yinhangk");
        return h;
    }

    /**
     * Returns on whatever screen the submit leads to, so callers check the top screen or the toast
     * themselves.
     */
    private static AppHost addCard(AppHost h, String number) {
        tap(h, "addcard");
        h.type("eqcardh", number);
        tap(h, "btn");
        return h;
    }

    /**
     * Keeps only rows whose userId is the string "1", taken to be ME's, so other users' cards
     * don't count; the list from rows must therefore allow removal.
     */
    private static List<Map<String, Object>> myCards() {
        List<Map<String, Object>> cards = server().rows("cards");
        cards.removeIf(c -> !"1".equals(c.get("userId")));
        return cards;
    }

    private static int rows(AppHost h) {
        return ((RecyclerView) h.find("recycelview")).getAdapter().getItemCount();
    }

    @Test
    public void addAndBindCardsWithAPhoneCode() {
        AppHost h = cards();
        // The seed data gives this user one card before any is added.
        assertEquals(1, rows(h));
        StringBuilder banks = new StringBuilder();
        for (String number : new String[]{"6217000010001234567", "6228480010009876543"}) {
            addCard(h, number);
            assertTrue(h.top() instanceof BdCardActivity);
            banks.append(text(h, "cardname")).append(text(h, "yhname")).append(text(h, "zhanghaotext")).append(';');
            tap(h, "getyzm");
            // The typed code is the one the stub server last issued for this phone, read from the
            // server rather than from a message.
            h.type("txxtsf", server().lastCode(ME));
            tap(h, "tj");
            assertEquals("绑定成功", toast());
            assertTrue(h.top() instanceof YhkmangerActivity);
        }
        // The bind screen masks all but the last four digits, so 6217000010001234567 shows as ****
        // **** **** 4567.
        assertEquals("建设银行储蓄卡**** **** **** 4567;农业银行储蓄卡**** **** **** 6543;", banks.toString());
        assertEquals(3, rows(h));
        // One seed card plus the two new ones; get(1) being the first card added relies on the
        // server keeping rows in insertion order.
        assertEquals(3, myCards().size());
        assertEquals("建设银行", myCards().get(1).get("bankName"));
    }

    @Test
    public void bindingSendsTheCodeTheUserTyped() {
        AppHost h = cards();
        addCard(h, "6217000010001234567");
        tap(h, "getyzm");
        // Types a code sure to differ from the issued one: 111111 when the issued code happens to
        // be 000000, otherwise 000000.
        h.type("txxtsf", server().lastCode(ME).equals("000000") ? "111111" : "000000");
        tap(h, "tj");
        assertEquals("验证码错误或已过期", toast());
        assertEquals(1, myCards().size());
    }

    @Test
    public void aCardsDetailAndUnbinding() {
        AppHost h = cards();
        // Row 0 is the seed card, ending in 5678.
        h.pick("recycelview", 0);
        assertTrue(h.top() instanceof YhkxqActivity);
        assertEquals("工商银行", text(h, "yhname"));
        assertEquals("**** **** **** 5678", text(h, "zhanghaotext"));
        assertEquals("储蓄卡", text(h, "type"));
        tap(h, "btn");
        assertTrue(h.top() instanceof JieChuBdActivity);
        // The bound phone number is shown with only its first three and last four digits.
        assertEquals("本次操作需要短信确认,请输入138****0001收到短信验证码", text(h, "t1"));
        tap(h, "getyzm");
        h.type("txxtsf", server().lastCode(ME));
        tap(h, "btn");
        assertEquals("解绑成功", toast());
        assertTrue(h.top() instanceof YhkmangerActivity);
        assertEquals(0, rows(h));
        assertTrue(myCards().isEmpty());
    }

    @Test
    public void cardRefusals() {
        AppHost h = cards();
        addCard(h, "");
        assertEquals("卡号不能为空", toast());
        // An 11-digit number is refused as malformed, while the 19-digit number starting 6100
        // passes that check and is refused as unsupported.
        h.type("eqcardh", "62220202001");
        tap(h, "btn");
        assertEquals("卡号格式有误", toast());
        h.type("eqcardh", "6100000000000000000");
        tap(h, "btn");
        assertEquals("暂不支持该银行卡", toast());
        h.back();
        assertTrue(h.top() instanceof AddcardActivity);
        // This number ends in 5678 like the seed card, and binding it is expected to be refused as
        // already bound, even with a valid code.
        h.type("eqcardh", "6222020200112345678");
        tap(h, "btn");
        // Submitting before any code is typed must be refused first.
        tap(h, "tj");
        assertEquals("动态验证码不能为空", toast());
        tap(h, "getyzm");
        h.type("txxtsf", server().lastCode(ME));
        tap(h, "tj");
        assertEquals("该银行卡已绑定", toast());
        assertEquals(1, myCards().size());

        // Two backs leave the bind and add screens and return to the list.
        h.back();
        h.back();
        h.pick("recycelview", 0);
        tap(h, "btn");
        // The first tap opens the unbind screen from the detail, and the second submits with no
        // code typed.
        tap(h, "btn");
        assertEquals("动态验证码有误", toast());
        tap(h, "getyzm");
        String code = server().lastCode(ME);
        h.type("txxtsf", code.equals("000000") ? "111111" : "000000");
        tap(h, "btn");
        assertEquals("验证码错误或已过期", toast());
        assertEquals(1, myCards().size());
    }
}
