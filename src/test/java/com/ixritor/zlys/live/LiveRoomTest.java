/*
 * Runs the live-room screens through AppHost against the stub server: one test takes an anchor
 * from CreatLiveActivity through going live to EndLiveActivity and back to the room list, and the
 * other two act as user 3 watching room R1001, whose anchor is an Other client already publishing.
 * Every test starts from a reset server. Assertions check what the screens show, the rows the
 * server stored (rooms, follows, giftRecs, users, reports) and what the Other client heard. The
 * helpers liveTab, text and send are shared by the tests, and followOf3 looks up one follow row.
 */
package com.ixritor.zlys.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixritor.zlys.AppHost;
import com.ixritor.zlys.R;
import com.ixritor.zlys.myactivity.CreatLiveActivity;
import com.ixritor.zlys.myactivity.EndLiveActivity;
import com.ixritor.zlys.myactivity.PlayActivityUI;
import com.ixritor.zlys.myactivity.PublishActivityUI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/** Going live and watching: CreatLiveActivity, PublishActivityUI, EndLiveActivity, PlayActivityUI. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

    @Before
    public void freshServer() {
        Other.server().reset();
    }

    /**
     * Index 2 is the third tab of main_tab, the one the tests use for the live list; waitReplies
     * lets the list's requests answer before a test reads it.
     */
    static void liveTab(AppHost h) {
        ((TabLayout) h.top().findViewById(R.id.main_tab)).getTabAt(2).select();
        h.waitReplies();
    }

    static String text(AppHost h, String id) {
        return ((TextView) h.find(id)).getText().toString();
    }

    /**
     * The line goes out on the editor's done action, not on a button, so typing alone sends
     * nothing.
     */
    static void send(AppHost h, String line) {
        h.type("ed_chat", line);
        h.done("ed_chat");
    }

    @Test
    public void anchorCreatesRoomGoesLiveChatsAndEnds() throws Exception {
        // Permissions and a GPS fix are set up before sign-in so that room creation can read a
        // location; the created room then stores lat 31.25 and log 121.5.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.25);
        here.setLongitude(121.5);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(here);
        AppHost h = AppHost.signIn("13800000001", "abc12345");
        liveTab(h);
        h.tap("rekb");
        assertEquals(CreatLiveActivity.class, h.top().getClass());
        // The create screen checks its fields in order (title, then intro, then image), so each
        // tap with one more field filled brings up the next toast.
        h.tap("btn");
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        h.type("ed_title", "新年鉴宝");
        h.tap("btn");
        assertEquals("简介不能为空", ShadowToast.getTextOfLatestToast());
        h.type("ed_jj", "瓷器和字画");
        h.tap("btn");
        assertEquals("图片上传有误", ShadowToast.getTextOfLatestToast());

        h.tap("regl");
        // The product page's bridge call passes the ids "3,4"; the screen counts two and later
        // stores the string unchanged as relevanceProduct.
        h.js("Android.getWebStr", "{\"data\":\"3,4\"}");
        assertEquals("2", text(h, "number"));
        // Writes a real 8x8 PNG and answers request 188 with its file Uri as a picker would;
        // waitReplies lets the cover upload finish before btn submits.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        h.tap("img");
        shadowOf(h.top()).callOnActivityResult(188, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        h.waitReplies();
        h.tap("btn");
        h.waitReplies();

        assertEquals(PublishActivityUI.class, h.top().getClass());
        // The publish screen carries the room number in its "roomId" extra, and that value is used
        // to look up the room row.
        String roomNumber = h.top().getIntent().getStringExtra("roomId");
        Map<String, Object> room = Other.row("rooms", "roomNumber", roomNumber);
        assertEquals("新年鉴宝", room.get("title"));
        assertEquals("3,4", room.get("relevanceProduct"));
        assertTrue(String.valueOf(room.get("cover")).contains("/"));
        assertEquals("31.25", room.get("lat"));
        assertEquals("121.5", room.get("log"));

        // Joining as a viewer raises usernumber to 1; say and send then push a chat line and a
        // category 4 gift message into the anchor's screen.
        Other viewer = new Other(h, roomNumber, 2);
        assertEquals("1", text(h, "usernumber"));
        viewer.say(h, "3", "王五", "主播好");
        assertTrue(h.describe().contains("主播好"));
        viewer.send(h, 4, "{\"giftId\":\"2\",\"giftName\":\"墨宝\",\"sendCount\":\"3\",\"giftImage\":\"\",\"userName\":\"王五\",\"userIcon\":\"\"}");
        h.waitReplies();
        assertTrue(h.describe().contains("送出 墨宝"));
        send(h, "欢迎大家");
        assertTrue(viewer.heard.toString().contains("欢迎大家"));

        // btn on a plain live room sets status "0" but shows neither lot button, unlike an auction
        // room.
        h.tap("btn");
        h.waitReplies();
        assertEquals("0", Other.row("rooms", "roomNumber", roomNumber).get("status"));
        assertFalse(h.find("btns").isShown() || h.find("btns1").isShown());
        h.tap("gou");
        // The relevance list holds two rows, one for each product id picked earlier.
        assertEquals(2, ((RecyclerView) h.find("recycel")).getAdapter().getItemCount());
        h.tap("kill");
        h.tap("确定");
        h.waitReplies();
        assertEquals(EndLiveActivity.class, h.top().getClass());
        assertEquals("3", Other.row("rooms", "roomNumber", roomNumber).get("status"));
        // persennumber on the end screen counts the one viewer who joined.
        assertEquals("1", text(h, "persennumber"));
        // the ended room in the 直播 list shows 结束 and not 直播中
        h.tap("返回");
        // The ended room is found by searching for its title; the list's description is the
        // failure message, so a failed check prints it.
        h.type("ed_shaoppingname", "新年鉴宝");
        h.tap("搜索");
        h.waitReplies();
        String list = h.describe();
        assertTrue(list, list.contains("zta: 结束") && !list.contains("直播中"));
    }

    @Test
    public void viewerChatsFollowsGivesGiftsSeesRankingAndReports() {
        // The anchor must be publishing before the viewer opens the list, so room R1001 (周末古玩鉴赏)
        // appears and can be entered.
        Other anchor = new Other(null, "R1001", 1);
        anchor.client.startPublishing("R1001", "", 4);
        AppHost h = AppHost.signIn("13800000003", "abc12345");
        liveTab(h);
        assertTrue(h.describe().contains("周末古玩鉴赏"));
        h.pick("recycel", 0);
        h.waitReplies();
        assertEquals(PlayActivityUI.class, h.top().getClass());
        assertEquals("张三", text(h, "zbname"));
        assertTrue(anchor.heard.toString().contains("进入了房间"));

        send(h, "你好主播");
        assertTrue(anchor.heard.toString().contains("你好主播"));

        // In the seeded data user 3 already follows anchor 1, so the button starts at 已关注; the
        // first tap removes the follow row and the second adds it back.
        assertEquals("已关注", text(h, "guanzhu"));
        h.tap("guanzhu");
        h.waitReplies();
        assertEquals("关注", text(h, "guanzhu"));
        assertNull(followOf3());
        h.tap("guanzhu");
        h.waitReplies();
        assertEquals("已关注", text(h, "guanzhu"));
        assertNotNull(followOf3());
        assertTrue(anchor.heard.toString().contains("关注了主播"));

        h.tap("gift");
        // Gift index 1 with the count at list index 5 sends ten of giftId 2, and the server leaves
        // user 3 with 200.00 gold.
        h.pick("recycel", 1);
        h.tap("layout_gift");
        h.pick("number_recyview", 5);
        assertEquals("10", text(h, "giftnumber"));
        h.tap("song");
        h.waitReplies();
        Map<String, Object> rec = Other.row("giftRecs", "userId", "3");
        assertEquals("2", rec.get("giftId"));
        assertEquals("10", rec.get("number"));
        assertEquals("200.00", Other.row("users", "id", "3").get("gold"));
        assertTrue(anchor.heard.toString().contains("墨宝"));
        h.tap("layout_gift");
        // The count at index 0 costs more than the gold left, so the toast asks for a top-up.
        h.pick("number_recyview", 0);
        h.tap("song");
        h.waitReplies();
        assertEquals("金币不足,请充值", ShadowToast.getTextOfLatestToast());

        h.tap("renumber");
        assertEquals(1, ((RecyclerView) h.find("recycel")).getAdapter().getItemCount());

        h.tap("jb");
        // Reports with the reason at index 1 store subjectType "6"; a second report from the same
        // user is refused with 您已举报过.
        h.pick("recycelview", 1);
        h.tap("btn");
        h.waitReplies();
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertEquals("6", Other.row("reports", "userId", "3").get("subjectType"));
        h.tap("jb");
        h.tap("btn");
        h.waitReplies();
        assertEquals("您已举报过", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReopenedGiftPanelSendsTheFirstGiftThatItShowsChosen() {
        Other anchor = new Other(null, "R1001", 1);
        anchor.client.startPublishing("R1001", "", 4);
        AppHost h = AppHost.signIn("13800000003", "abc12345");
        liveTab(h);
        h.pick("recycel", 0);
        h.waitReplies();
        h.tap("gift");
        h.pick("recycel", 1);
        // Closes the gift popup without sending, after gift 1 was chosen.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        h.tap("gift");
        // The reopened panel sends giftId "1", the first gift, not the one picked before the popup
        // closed.
        h.tap("song");
        h.waitReplies();
        assertEquals("1", Other.row("giftRecs", "userId", "3").get("giftId"));
    }

    /**
     * Returns the follow by user 3 of subject 1 with type "3", or null when the scan finds none.
     */
    private static Map<String, Object> followOf3() {
        for (Map<String, Object> f : Other.server().rows("follows")) {
            if ("3".equals(f.get("userId")) && "1".equals(f.get("subjectId")) && "3".equals(f.get("type"))) return f;
        }
        return null;
    }
}
