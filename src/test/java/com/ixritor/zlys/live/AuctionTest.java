/*
 * Drives the auction screens end to end against the stub server, signing in as different phone
 * numbers through AppHost while an Other client acts as the second phone in room R1002. Each test
 * reaches PmPlayActivityUI or PublishActivityUI the same way: it opens LiveLbActivity with a name
 * and url, then calls the page's JavaScript bridge as a tapped row would. Assertions read rows
 * back from the server (bids, lots, orders, rooms) and the room messages the Other client heard.
 * The Other must join or publish before the app screen reads the room, and the saved SharedObject
 * is cleared before signing in as a different user.
 */
package com.ixritor.zlys.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixritor.zlys.AppHost;
import com.ixritor.zlys.R;
import com.ixritor.zlys.myactivity.EndLiveActivity;
import com.ixritor.zlys.myactivity.LiveLbActivity;
import com.ixritor.zlys.myactivity.PmPlayActivityUI;
import com.ixritor.zlys.myactivity.PublishActivityUI;
import com.ixritor.zlys.utils.SharedObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Auction rooms: bidding (PmPlayActivityUI), the anchor's lots (PublishActivityUI, flag 3), LiveLbActivity's routing. */
@RunWith(RobolectricTestRunner.class)
public class AuctionTest {

    /**
     * Lot members without the enclosing braces, so callers can splice them into a larger JSON
     * object: the stream extra info in bidOnLot1, and the AuctionPublish payload on the anchor's
     * side.
     */
    static final String LOT1 = "\"pro_cover\":\"\",\"pro_productName\":\"齐白石风格虾图\",\"pro_startPrice\":\"100.00\","
            + "\"pro_markupPrice\":\"10.00\",\"pro_deposit\":\"0\",\"pro_id\":\"1\"";

    /**
     * Emptying the server keeps bids, orders and status changes from earlier tests out of the
     * assertions; this matters because row() returns the newest matching row.
     */
    @Before
    public void freshServer() {
        Other.server().reset();
    }

    /** The list screen as MyActivity's rows open it. */
    static AppHost lists(String name, String url) {
        // The name extra picks the tab set, and the tests expect five tabs for 预约竞拍 and four for
        // 发起竞拍; the url is the page the list's WebView loads.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LiveLbActivity.class);
        i.putExtra("name", name);
        i.putExtra("url", url);
        return AppHost.start(i);
    }

    /**
     * Throws ClassCastException if the id resolves to a view that is not a TextView.
     */
    static String text(AppHost h, String id) {
        return ((TextView) h.find(id)).getText().toString();
    }

    /** 王五 enters R1002 from the 预约竞拍 list while 李四's stream carries lot 1 at auction, and bids. */
    static AppHost bidOnLot1(Other anchor) throws Exception {
        // The lot travels in the anchor's stream extra info and must be there before the bidder
        // enters, because the play screen is then checked to show the lot's name; curremtMaxMoney
        // "0" means no bid exists yet.
        anchor.publish(null, "{" + LOT1 + ",\"inAuction\":\"on\",\"curremtMaxMoney\":\"0\"}");
        AppHost.signIn("13800000003", "abc12345");
        AppHost h = lists("预约竞拍", "ordered_ilived.html");
        assertEquals(5, ((TabLayout) h.find("tab")).getTabCount());
        // The first tab loads the list url with ?index=0 appended.
        assertTrue(shadowOf(AppHost.first(h.top().getWindow().getDecorView(), WebView.class)).getLastLoadedUrl().endsWith("ordered_ilived.html?index=0"));
        // Stands in for the list page's own call when a room is tapped; waitReplies lets the
        // screen switch and its requests finish before the class is checked.
        h.js("Android.AuctionPlayUI", "{\"roomNo\":\"R1002\",\"roomId\":\"2\",\"title\":\"书画专场拍卖\",\"cover\":\"\"}");
        h.waitReplies();
        assertEquals(PmPlayActivityUI.class, h.top().getClass());
        assertEquals("齐白石风格虾图", text(h, "ppcontent"));
        // Places one bid and waits for the server to store it; both callers depend on this bid
        // existing when the method returns.
        h.tap("refyf");
        h.waitReplies();
        return h;
    }

    @Test
    public void bidderBidsSeesRankingAndIsRefusedOverOwnBid() throws Exception {
        Other anchor = new Other(null, "R1002", 1);
        AppHost h = bidOnLot1(anchor);
        assertEquals("关注", text(h, "guanzhu"));
        // With no earlier bid the server records the start price, 100.00, rather than 110.00 with
        // the 10.00 markup added.
        assertEquals("100.00", Other.row("bids", "lotId", "1").get("price"));
        assertEquals("￥100.00", text(h, "dqprice"));
        // Placing the bid also sends a room message with type 4, which the anchor's client hears.
        assertTrue(anchor.heard.toString().contains("\"type\":\"4\""));
        // Opens the ranking, which lists one row because a single bidder is in the room.
        h.tap("chujia");
        assertEquals(1, ((RecyclerView) h.find("recycel")).getAdapter().getItemCount());
        // A second bid from the holder of the top bid is turned away: the server still holds one
        // bid row and the shown price stays at 100.00.
        h.tap("readd");
        h.waitReplies();
        assertEquals(1, Other.server().rows("bids").size());
        assertEquals("￥100.00", text(h, "dqprice"));
    }

    @Test
    public void anchorSellsOneLotAndPassesAnother() throws Exception {
        Other bidder = new Other(null, "R1002", 1);
        // Reuses the bidder flow so that lot 1 carries a bid from user 3. The Other then leaves
        // the room and the saved user is cleared, so the app can enter the same room as its
        // anchor.
        bidOnLot1(bidder).top().finish();
        bidder.client.logoutRoom();
        SharedObject.save(RuntimeEnvironment.getApplication(), null);

        AppHost.signIn("13800000002", "abc12345");
        AppHost h = lists("发起竞拍", "started_ilived.html");
        assertEquals(4, ((TabLayout) h.find("tab")).getTabCount());
        h.js("Android.AuctionPublish", "{\"roomNo\":\"R1002\",\"id\":\"2\"," + LOT1 + ",\"pro_content\":\"镜心\"}");
        h.waitReplies();
        assertEquals(PublishActivityUI.class, h.top().getClass());
        // The viewer joins before the live starts so it is in the room when the lot messages go
        // out.
        Other viewer = new Other(h, "R1002", 2);
        // Starting the live sets the room's status to "0" and shows only btns1, the button that
        // starts a lot.
        h.tap("btn");
        h.waitReplies();
        assertEquals("0", Other.row("rooms", "id", "2").get("status"));
        assertTrue(h.find("btns1").isShown());
        assertFalse(h.find("btns").isShown());

        // lot 1, under way since 王五's bid, is taken up again and sold to him
        h.tap("btns1");
        // 确定 confirms the dialog that btns1 opens; after it, btns for ending the lot becomes
        // visible.
        h.tap("确定");
        h.waitReplies();
        assertTrue(h.find("btns").isShown());
        // Ending a lot that has a bid gives the lot status "2" and an order for user 3, and the
        // viewer hears a type 6 message.
        h.tap("btns");
        h.waitReplies();
        assertEquals("2", Other.row("lots", "id", "1").get("status"));
        assertEquals("3", Other.row("orders", "lotId", "1").get("userId"));
        assertTrue(viewer.heard.toString().contains("\"type\":\"6\""));

        // A type 9 message from the viewer's client brings lot 3 to the anchor's screen; its cover
        // key is pro_corver, unlike LOT1's pro_cover.
        viewer.send(h, 1, "{\"type\":\"9\",\"content\":{\"pro_corver\":\"\",\"pro_productName\":\"民国信札\",\"pro_startPrice\":\"80.00\","
                + "\"pro_markupPrice\":\"10.00\",\"pro_deposit\":\"0\",\"pro_id\":\"3\"}}");
        h.tap("btns1");
        h.tap("确定");
        h.waitReplies();
        // Lot 3 has no bids, so ending it leaves status "3", not the "2" that the sold lot 1 got;
        // while under way it shows "4".
        assertEquals("4", Other.row("lots", "id", "3").get("status"));
        h.tap("btns");
        h.waitReplies();
        assertEquals("3", Other.row("lots", "id", "3").get("status"));
        // kill followed by 确定 ends the live: the app moves to EndLiveActivity and the room's
        // status becomes "3".
        h.tap("kill");
        h.tap("确定");
        h.waitReplies();
        assertEquals(EndLiveActivity.class, h.top().getClass());
        assertEquals("3", Other.row("rooms", "id", "2").get("status"));
    }

    @Test
    public void anchorWhoOpensOwnCardFirstStillStartsTheLive() throws Exception {
        AppHost.signIn("13800000002", "abc12345");
        AppHost h = lists("发起竞拍", "started_ilived.html");
        h.js("Android.AuctionPublish", "{\"roomNo\":\"R1002\",\"id\":\"2\"," + LOT1 + "}");
        h.waitReplies();
        // headimg opens the anchor's own card, and the card's btn refuses to follow oneself with a
        // toast; cha closes the card, after which the screen's own btn must still start the live.
        h.tap("headimg");
        h.waitReplies();
        h.tap("btn");
        assertEquals("不可以关注自己哦!", ShadowToast.getTextOfLatestToast());
        h.tap("cha");
        h.tap("btn");
        h.waitReplies();
        assertTrue(h.find("btns1").isShown());
    }

    @Test
    public void lotWithDepositAsksForItAndTheUnpaidDepositKeepsBidsOut() throws Exception {
        // Lot 2 asks for a deposit of 100.00, while LOT1 asks for none.
        String lot2 = "\"pro_corver\":\"\",\"pro_productName\":\"清代扇面\",\"pro_startPrice\":\"500.00\",\"pro_markupPrice\":\"50.00\","
                + "\"pro_deposit\":\"100.00\",\"pro_id\":\"2\"";
        AppHost.signIn("13800000002", "abc12345");
        AppHost h = lists("发起竞拍", "started_ilived.html");
        h.js("Android.AuctionPublish", "{\"roomNo\":\"R1002\",\"id\":\"2\"," + LOT1 + "}");
        h.waitReplies();
        Other desk = new Other(h, "R1002", 2);
        h.tap("btn");
        // Lot 1 is started and ended with no bids, status "3", to clear the way for lot 2.
        h.tap("btns1");
        h.tap("确定");
        h.waitReplies();
        h.tap("btns");
        h.waitReplies();
        assertEquals("3", Other.row("lots", "id", "1").get("status"));
        desk.send(h, 1, "{\"type\":\"9\",\"content\":{" + lot2 + "}}");
        h.tap("btns1");
        h.tap("确定");
        h.waitReplies();
        assertEquals("4", Other.row("lots", "id", "2").get("status"));
        // The anchor's screen is closed and the saved user cleared; the desk client then publishes
        // lot 2 as the running lot, so the bidder enters a room already auctioning it.
        h.top().finish();
        h.settle();
        SharedObject.save(RuntimeEnvironment.getApplication(), null);

        desk.publish(null, "{" + lot2 + ",\"inAuction\":\"on\",\"curremtMaxMoney\":\"0\"}");
        AppHost.signIn("13800000003", "abc12345");
        h = lists("预约竞拍", "ordered_ilived.html");
        h.js("Android.AuctionPlayUI", "{\"roomNo\":\"R1002\",\"roomId\":\"2\",\"title\":\"书画专场拍卖\",\"cover\":\"\"}");
        h.waitReplies();
        h.tap("refyf");
        h.waitReplies();
        // With a deposit set, the bid button first asks whether to pay the 100.00 deposit.
        assertTrue(h.describe().contains("是否支付100.00元押金"));
        h.tap("确定");
        // Choosing wxx writes a deposit order with status "1"; a second tap on the bid button
        // still brings up the deposit question, and no bid row is ever written.
        h.tap("wxx");
        h.waitReplies();
        Map<String, Object> order = Other.row("orders", "lotId", "2");
        assertEquals("deposit", order.get("kind"));
        assertEquals("1", order.get("status"));
        h.tap("refyf");
        h.waitReplies();
        assertTrue(h.describe().contains("是否支付100.00元押金"));
        assertEquals(0, Other.server().rows("bids").size());
    }
}
