/*
 * Robolectric tests that drive the wallet screens through a signed-in AppHost and check both the
 * screen text and the server's rows after each step. Every test starts from wallet(), so the
 * account begins with 1000.00 gold and a 500.00 balance. The helpers convert balance to gold
 * through a popup, run the full withdrawal flow, count the rows in the shared record list, and
 * force its next page by scrolling to the end. The record and detail checks depend on the order of
 * earlier conversions or withdrawals, because the list shows the newest entry first.
 */
package com.ixritor.zlys.wallet;

import static com.ixritor.zlys.wallet.Phone.ME;
import static com.ixritor.zlys.wallet.Phone.server;
import static com.ixritor.zlys.wallet.Phone.tap;
import static com.ixritor.zlys.wallet.Phone.text;
import static com.ixritor.zlys.wallet.Phone.toast;
import static com.ixritor.zlys.wallet.Phone.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixritor.zlys.AppHost;
import com.ixritor.zlys.R;
import com.ixritor.zlys.myactivity.ChongZhiActivity;
import com.ixritor.zlys.myactivity.JyxqActivity;
import com.ixritor.zlys.myactivity.MyWebActivity;
import com.ixritor.zlys.myactivity.QianBaoActivity;
import com.ixritor.zlys.myactivity.TxXqActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** The wallet (QianBaoActivity): balances, gold conversion, recharge, withdrawal and the two record lists. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Signs in as ME and opens the wallet, so each test gets a fresh host on the same seeded
     * account.
     */
    private AppHost wallet() {
        AppHost h = Phone.signIn(ME);
        tap(h, "qianbaolaout");
        return h;
    }

    private static void convert(AppHost h, String money) throws Exception {
        h.tap("zhuanh");
        // Fills the popup's amount field with money and confirms it with its button.
        Phone.popup(h, "popview3", R.id.tewz, money, R.id.btn);
    }

    /** Withdraws to the seed card: amount, account picked from the card list, pay password. */
    private static void withdraw(AppHost h, String money, String payPassword) {
        tap(h, "txbtn");
        h.type("edmoney", money);
        // Lets the replies triggered by typing the amount settle before the account list is
        // opened.
        h.waitReplies();
        tap(h, "tixian");
        h.pick("recycelview", 0);
        tap(h, "btn");
        h.type("dialog_ppet", payPassword);
        h.waitReplies();
    }

    private static List<Map<String, Object>> trades() {
        return server().rows("trades");
    }

    private static int rows(AppHost h) {
        return ((RecyclerView) h.find("recycelview")).getAdapter().getItemCount();
    }

    /** Scrolls the record list to its end, which asks for the next page. */
    private static void scrollToEnd(AppHost h) {
        RecyclerView list = (RecyclerView) h.find("recycelview");
        // These are Android MeasureSpec modes: the width is exactly 1080 and the height is at most
        // 4000. They give the list real children, so the idle scroll state sees the last row.
        list.measure(1080 | 0x40000000, 4000 | 0x80000000);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        h.waitReplies();
    }

    @Test
    public void walletShowsGoldAndBalanceAndConvertsBalanceToGold() throws Exception {
        AppHost h = wallet();
        assertEquals("1000.00", text(h, "ktx"));
        assertEquals("500.00", text(h, "dj"));
        // The two conversions total 50.5, which lowers the balance from 500.00 to 449.50. Gold
        // rises by 353.5, which is 7 gold for each unit converted.
        convert(h, "20");
        convert(h, "30.5");
        assertEquals("1353.50", text(h, "ktx"));
        assertEquals("449.50", text(h, "dj"));
        tap(h, "txbtn");
        // The withdrawal screen's available amount mirrors the balance just reached.
        assertEquals("449.50", text(h, "txmoney"));
        h.back();
        // An amount of 450 exceeds 449.50, so the conversion is refused and neither the screen nor
        // the server value changes.
        convert(h, "450");
        assertEquals("余额不足", toast());
        assertEquals("449.50", text(h, "dj"));
        assertEquals("449.50", user(ME).get("balance"));
        assertEquals("1353.50", user(ME).get("gold"));
    }

    @Test
    public void rechargeOpensTheDepositPageAndCreditsNothing() {
        AppHost h = wallet();
        tap(h, "czbtn");
        assertTrue(h.top() instanceof MyWebActivity);
        assertTrue(Phone.lastUrl(h).endsWith("/gold_deposits.html"));
        // the recharge screen's own pay choices: billing, whose stand-in pays nothing
        h = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ChongZhiActivity.class));
        h.type("jine", "100");
        tap(h, "btnzf2");
        tap(h, "btn");
        tap(h, "btnzf1");
        tap(h, "btn");
        // The page and both pay choices leave the seeded values and the trade table untouched.
        assertEquals("500.00", user(ME).get("balance"));
        assertEquals("1000.00", user(ME).get("gold"));
        assertTrue(trades().isEmpty());
    }

    @Test
    public void withdrawalsWithThePayPasswordThenTheirRecordsAndDetail() {
        AppHost h = wallet();
        withdraw(h, "100", "123456");
        assertEquals("提现申请已提交", toast());
        assertTrue(h.top() instanceof QianBaoActivity);
        assertEquals("400.00", text(h, "dj"));
        withdraw(h, "50", "123456");
        assertEquals("350.00", text(h, "dj"));
        assertEquals(2, trades().size());
        // A fee of 0.60 on 100 and 0.30 on 50 both come to 0.6 percent of the amount.
        assertEquals("0.60", trades().get(0).get("transctionFuwu"));
        assertEquals("6222020200112345678", trades().get(1).get("bankNumber"));

        tap(h, "tixian");
        assertEquals(2, rows(h));
        // The empty-state text stays hidden once the list has rows.
        assertFalse(h.find("twsj").isShown());
        // Row 0 is the later 50.00 withdrawal, which is stored as trades().get(1), because the
        // list shows the newest entry first.
        h.pick("recycelview", 0);
        assertTrue(h.top() instanceof TxXqActivity);
        assertEquals("50.00元", text(h, "money"));
        assertEquals("0.30元", text(h, "moeny1"));
        assertEquals("工商银行 **** **** **** 5678", text(h, "yhk"));
        assertEquals("待提现", text(h, "zt"));
        assertEquals(trades().get(1).get("batch"), text(h, "hao"));
        h.back();
        // The second page comes back empty, so a no-more-data toast appears and no rows are added.
        scrollToEnd(h);
        assertEquals("没有更多数据了", toast());
        assertEquals(2, rows(h));
    }

    @Test
    public void withdrawalRefusals() {
        AppHost h = wallet();
        tap(h, "txbtn");
        // A lone decimal point is not a number, so no fee text appears.
        h.type("edmoney", ".");
        h.waitReplies();
        assertEquals("", text(h, "fl"));
        h.type("edmoney", "");
        tap(h, "btn");
        assertEquals("请输入提现金额", toast());
        h.type("edmoney", "100");
        tap(h, "btn");
        // An amount alone is refused until an account has been picked.
        assertEquals("请选择提现账户", toast());
        tap(h, "tixian");
        h.pick("recycelview", 0);
        tap(h, "btn");
        h.type("dialog_ppet", "654321");
        h.waitReplies();
        assertEquals("支付密码错误", toast());
        // The account picked earlier stays selected. The 600 is above the 500.00 balance, so even
        // the correct pay password is refused.
        h.type("edmoney", "600");
        tap(h, "btn");
        h.type("dialog_ppet", "123456");
        h.waitReplies();
        assertEquals("提现失败", toast());
        assertTrue(trades().isEmpty());
        assertEquals("500.00", user(ME).get("balance"));
        h.back();
        tap(h, "tixian");
        // With no withdrawals made, the record list shows its empty-state text instead of rows.
        assertEquals("暂无数据", text(h, "twsj"));
        assertTrue(h.find("twsj").isShown());
    }

    @Test
    public void tradeRecordsAndADetail() throws Exception {
        AppHost h = wallet();
        convert(h, "20");
        convert(h, "30");
        tap(h, "jiaoyijile");
        assertEquals(2, rows(h));
        // Row 1 is the older 20.00 conversion, shown as a negative amount in the trade detail.
        h.pick("recycelview", 1);
        assertTrue(h.top() instanceof JyxqActivity);
        assertEquals("余额转换金币: ", text(h, "cz"));
        assertEquals("-20.00元", text(h, "money"));
        assertEquals(trades().get(0).get("batch"), text(h, "hao"));
        h.back();
        scrollToEnd(h);
        assertEquals("没有更多数据了", toast());
        assertEquals(2, rows(h));
        // signed in on another phone: the refresh is refused and the rows stay
        Phone.postAs(ME, "service", "user_message");
        ((XRecyclerView) h.find("recycelview")).refresh();
        h.waitReplies();
        // This checks every toast shown, not only the most recent one.
        assertTrue(ShadowToast.showedToast("您已离线请重新登录"));
        assertEquals(2, rows(h));
    }
}
