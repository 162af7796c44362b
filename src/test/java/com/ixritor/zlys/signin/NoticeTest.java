/*
 * Robolectric tests drive the profile tab's notification center, learning records and followed
 * shops, and also the MyActivity screen. Each screen is checked against the stub server's
 * messages, records, follows and shops rows. The server handle is taken once per test instance and
 * reset before each test. profile signs in and opens 我的, row lays out a RecyclerView so its
 * holders exist, and unread counts one user's unread messages straight from the server. Most
 * actions are followed by waitReplies, so the server's answers are on screen before the asserts
 * run.
 */
package com.ixritor.zlys.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixritor.zlys.AppHost;
import com.ixritor.zlys.MainActivity;
import com.ixritor.zlys.R;
import com.ixritor.zlys.myactivity.MyActivity;
import com.ixritor.zlys.myactivity.MyGzDpActivity;
import com.ixritor.zlys.myactivity.MyWebDpActivity;
import com.ixritor.zlys.myactivity.ShdzActivity;
import com.ixritor.zlys.myactivity.TzzxActivity;
import com.ixritor.zlys.myactivity.XxJlActivity;
import com.ixritor.zlys.myactivity.XxxqActivity;
import com.ixritor.zlys.utils.SharedObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import stubserver.StubServer;

/** Notifications, learning records, followed shops, and the home page twin with the shop page's bridge. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    private final StubServer server = StubServer.ensureStarted(8686);

    @Before
    public void seed() {
        server.reset();
    }

    private static AppHost profile(String phone) {
        AppHost host = AppHost.signIn(phone, "abc12345");
        host.tab("我的");
        return host;
    }

    /** The laid-out view of row {@code row} of a RecyclerView. */
    private static View row(AppHost host, String listId, int row) {
        // Unlike ShopTabTest.row, this does not scroll, so only rows within the first 4000 pixels
        // have a holder; a later row leads to a NullPointerException.
        RecyclerView rv = (RecyclerView) host.find(listId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(row).itemView;
    }

    private static String text(AppHost host, String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    private int unread(String userId) {
        int n = 0;
        // Both fields are compared as strings, and "0" marks a message unread; values stored with
        // another type are not counted.
        for (Map<String, Object> m : server.rows("messages")) if (userId.equals(m.get("userId")) && "0".equals(m.get("isRead"))) n++;
        return n;
    }

    @Test
    public void notificationListDetailBadgeAndReadAll() {
        AppHost host = profile("13800000003");
        host.tap("tongzhilaout");
        host.waitReplies();
        assertEquals(TzzxActivity.class, host.top().getClass());
        assertEquals(2, ((RecyclerView) host.find("recycevew")).getAdapter().getItemCount());
        // Opening the second notification's detail leaves one message unread for user 3.
        host.pick("recycevew", 1);
        host.waitReplies();
        assertEquals(XxxqActivity.class, host.top().getClass());
        String shown = host.describe();
        assertTrue(shown, shown.contains("name: 系统通知") && shown.contains("time: 2026-12-01"));
        assertEquals(1, unread("3"));
        // Two backs leave the detail and the list; the wait lets the profile tab's replies arrive
        // before the badge is read.
        host.back();
        host.back();
        host.waitReplies();
        assertEquals(MainActivity.class, host.top().getClass());
        assertEquals("1", text(host, "numbers"));

        host.tap("tongzhilaout");
        host.waitReplies();
        // righttext on the list marks every message of this user read on the server.
        host.tap("righttext");
        host.waitReplies();
        assertEquals(0, unread("3"));
        host.back();
        host.waitReplies();
        // With no message unread, the badge is hidden rather than showing "0".
        assertEquals(View.GONE, host.find("numbers").getVisibility());
    }

    @Test
    public void learningRecordsShowAndClear() throws Exception {
        AppHost host = profile("13800000004");
        // a section listened to (as the course player reports it)
        HttpURLConnection c = (HttpURLConnection) new URL(RuntimeEnvironment.getApplication().getString(R.string.server_url)).openConnection();
        c.setDoOutput(true);
        // Closing the stream in try-with-resources sends the body before getResponseCode reads the
        // answer.
        try (OutputStream out = c.getOutputStream()) {
            out.write(("service=insert_story_record&id=1&duration=30&uuid="
                    + SharedObject.readObject(host.top()).getAppLoginIdentity()).getBytes("UTF-8"));
        }
        assertEquals(200, c.getResponseCode());

        host.tap("xxjllaout");
        host.waitReplies();
        assertEquals(XxJlActivity.class, host.top().getClass());
        assertEquals(1, ((RecyclerView) host.find("recycelview")).getAdapter().getItemCount());
        host.tap("qingkong");
        host.waitReplies();
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) host.find("recycelview")).getAdapter().getItemCount());
        // Clearing deletes the records on the server as well as on the screen.
        assertTrue(server.rows("records").isEmpty());
        // A second clear on an empty list shows a toast.
        host.tap("qingkong");
        assertEquals("已经没有数据了...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void followedShopsListAndUnfollow() {
        AppHost host = profile("13800000003");
        host.tap("gzdplaout");
        host.waitReplies();
        assertEquals(MyGzDpActivity.class, host.top().getClass());
        View shop = row(host, "xrecycel", 0);
        String name = ((TextView) shop.findViewById(R.id.name)).getText().toString();
        // The first followed shop's name must be the name of shop id 1 in the server's shops
        // table.
        assertEquals(server.rows("shops").stream().filter(s -> "1".equals(s.get("id"))).findFirst().get().get("name"), name);
        // The unfollow tap opens a confirm dialog, and settle shows it so that 确定 can be tapped.
        shop.findViewById(R.id.sc).performClick();
        host.settle();
        host.tap("确定");
        host.waitReplies();
        assertEquals(0, ((RecyclerView) host.find("xrecycel")).getAdapter().getItemCount());
        // No follow of type "2" is left for user 3.
        assertTrue(server.rows("follows").stream().noneMatch(f -> "3".equals(f.get("userId")) && "2".equals(f.get("type"))));
    }

    @Test
    public void homeTwinOpensOwnShopPageWithItsBridge() throws Exception {
        AppHost host = AppHost.signIn("13800000001", "abc12345");
        // MyActivity is started directly with the signed-in screen as context, and the new host
        // replaces the old one.
        host = AppHost.start(new Intent(host.top(), MyActivity.class));
        host.waitReplies();
        host.tap("wddplaout");
        host.waitReplies();
        assertEquals(MyWebDpActivity.class, host.top().getClass());
        WebView web = (WebView) host.find("web");
        // Takes the shop owned by user 1, whose id must end the store page URL.
        String shopId = String.valueOf(server.rows("shops").stream().filter(s -> "1".equals(s.get("userId"))).findFirst().get().get("id"));
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("store_home_page.html?id=" + shopId));
        // The page's bridge hands back the same login identity the app saved.
        assertEquals(SharedObject.readObject(host.top()).getAppLoginIdentity(), host.js("Android.getUuid"));
        host.js("Android.startAaddress");
        assertEquals(ShdzActivity.class, host.top().getClass());
    }

    @Test
    public void homeTwinTellsAUserWithoutShop() {
        // User 4 owns no shop, so the shop row reports this with a toast.
        AppHost host = AppHost.signIn("13800000004", "abc12345");
        host = AppHost.start(new Intent(host.top(), MyActivity.class));
        host.waitReplies();
        host.tap("wddplaout");
        host.waitReplies();
        assertEquals("您还没有店铺", ShadowToast.getTextOfLatestToast());
    }
}
