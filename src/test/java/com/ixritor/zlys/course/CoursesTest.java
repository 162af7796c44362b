/*
 * Checks the course screens against the stub server on port 8686, using a tall w360dp-h1400dp
 * screen. Before each test, seed() starts or reuses that server and resets its data, lets
 * Robolectric bind the app's real services, and makes every media source report a 300000 ms
 * duration. The chapter test reads that duration back through ZlApplication. Each test signs in
 * through AppHost, starts screens by Intent, and then checks the top activity, toasts, popups, web
 * page URLs, bridge answers and the server's rows.
 */
package com.ixritor.zlys.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixritor.zlys.AppHost;
import com.ixritor.zlys.R;
import com.ixritor.zlys.application.ZlApplication;
import com.ixritor.zlys.myactivity.GmKcActivity;
import com.ixritor.zlys.myactivity.JgsXqActivity;
import com.ixritor.zlys.myactivity.JyPlayActivityUI;
import com.ixritor.zlys.myactivity.KcXqActivity;
import com.ixritor.zlys.myactivity.LiuyanActivity;
import com.ixritor.zlys.myactivity.LyActivity;
import com.ixritor.zlys.myactivity.MsClassActivity;
import com.ixritor.zlys.myactivity.SczjActivity;
import com.ixritor.zlys.myactivity.SqkkActivity;
import com.ixritor.zlys.myactivity.WdkcActivity;
import com.ixritor.zlys.myactivity.XxJlActivity;
import com.ixritor.zlys.myactivity.ZhuanJiActivity;
import com.ixritor.zlys.myactivity.ZjPlActivity;
import com.ixritor.zlys.myactivity.ZjlbActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** Courses: the course tab, a teacher's classes, a course's detail, a chapter with its player and comments, learning records. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class CoursesTest {

    /**
     * The stub server is shared with the app under test; each test reads its rows to see what the
     * screens sent.
     */
    private StubServer server;

    @Before
    public void seed() {
        // ensureStarted reuses a running server on 8686, so reset() is what gives each test the
        // same seed rows.
        server = StubServer.ensureStarted(8686);
        server.reset();
        // the phone runs the app's own services when a screen binds them
        System.setProperty("robolectric.bindRealServices", "true");
        // The provider ignores the data source, so every media source reports 300000 ms with no
        // preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300000, 0));
    }

    @Test
    public void courseTabShowsItsSectionsAndTeacherClasses() throws Exception {
        AppHost host = AppHost.signIn("13800000001", "abc12345");
        host.tab("课程");
        host.waitReplies();
        String tab = host.describe();
        // Both course titles must appear in the course tab's text once the replies are in; the
        // message of the assertion is the whole description.
        assertTrue(tab, tab.contains("国画花鸟入门") && tab.contains("瓷器鉴定常识"));

        host.top().startActivity(new Intent(host.top(), MsClassActivity.class));
        host.settle();
        WebView web = AppHost.first(host.top().getWindow().getDecorView(), WebView.class);
        // The classification page loads from this exact URL.
        assertEquals("http://www.courseapp.example/mobile/v2/course_classification_list.html", shadowOf(web).getLastLoadedUrl());
        // getUuid must answer with the appLoginIdentity of the first users row.
        assertEquals(server.rows("users").get(0).get("appLoginIdentity"), host.js("Android.getUuid"));
        // 发布 and the share icon wait for the page to say which it offers
        assertTrue(!host.find("fabu").isShown() && !host.find("wxfx").isShown());
        // Type "2" shows fabu but keeps wxfx hidden.
        host.js("Android.PicOrText", "{\"type\":\"2\",\"data\":\"publish.html\"}");
        assertTrue(host.find("fabu").isShown() && !host.find("wxfx").isShown());
    }

    @Test
    public void courseDetailShowsItsTwoPagesAndReportChoices() {
        AppHost host = AppHost.signIn("13800000001", "abc12345");
        host.top().startActivity(new Intent(host.top(), KcXqActivity.class));
        host.settle();
        TabLayout tabs = host.top().findViewById(R.id.tab);
        // The detail screen opens on the 内容列表 tab, and choosing 课程介绍 moves the vp pager to item 1.
        assertEquals("内容列表", tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
        host.tab("课程介绍");
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) host.top().findViewById(R.id.vp)).getCurrentItem());
        // rejb opens a popup whose recycelview list offers 11 report reasons.
        host.tap("rejb");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView reasons = popup.getContentView().findViewById(R.id.recycelview);
        assertEquals(11, reasons.getAdapter().getItemCount());
    }

    @Test
    public void chapterRecordsListeningTakesCommentsAndRecordsCanBeCleared() {
        AppHost host = AppHost.signIn("13800000003", "abc12345");
        // Album id "1" with type "1"; its list shows 免费 and its first chapter opens JgsXqActivity.
        host.top().startActivity(new Intent(host.top(), ZhuanJiActivity.class).putExtra("id", "1").putExtra("type", "1"));
        host.waitReplies();
        assertTrue(host.describe().contains("免费"));
        host.pick("recycelview", 0);
        host.waitReplies();
        assertEquals(JgsXqActivity.class, host.top().getClass());
        // the background player (Myservice) took the chapter and plays it
        assertEquals("1", ZlApplication.seviceid);
        // endtimes holds the 300000 ms duration set in seed(), so it shows the player really
        // prepared the chapter.
        assertEquals(300000, ZlApplication.endtimes);

        host.tap("fb");
        // An empty ed_ly is refused with a toast before anything is sent.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        host.type("ed_ly", "讲得真好");
        host.tap("fb");
        host.waitReplies();
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> comments = server.rows("comments");
        assertEquals("讲得真好", comments.get(0).get("commentContent"));
        // The comment row is stored with the chapter's id "1" as subjectId, and the new comment
        // shows on the screen.
        assertEquals("1", comments.get(0).get("subjectId"));
        assertTrue(host.describe().contains("讲得真好"));

        host.top().startActivity(new Intent(host.top(), XxJlActivity.class));
        host.waitReplies();
        assertTrue(host.describe().contains("王羲之与兰亭"));
        // qingkong empties the records table on the server.
        host.tap("qingkong");
        host.waitReplies();
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.rows("records").isEmpty());
        // A second tap on the now empty list gets the other toast instead of the success toast.
        host.tap("qingkong");
        assertEquals("已经没有数据了...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myCoursesLeadToApplyChaptersAndUpload() throws Exception {
        // The account ending in 04 owns courses, so WdkcActivity shows its 课程列表.
        AppHost host = AppHost.signIn("13800000004", "abc12345");
        host.top().startActivity(new Intent(host.top(), WdkcActivity.class));
        host.settle();
        assertTrue(host.describe().contains("课程列表"));
        host.tap("ckzj");
        assertEquals(ZjlbActivity.class, host.top().getClass());
        host.back();
        host.tap("cxbj");
        assertEquals(SqkkActivity.class, host.top().getClass());
        WebView web = AppHost.first(host.top().getWindow().getDecorView(), WebView.class);
        // cxbj opens SqkkActivity, which loads apply_course.html in its WebView.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("apply_course.html"));
        host.back();

        // a chapter's 重新编辑 (ZjlbActivity) opens the upload screen: a video from the gallery, then back to the chapters
        host.top().startActivity(new Intent(host.top(), SczjActivity.class));
        host.settle();
        host.tap("xiangji");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // xc in the xiangji popup is the gallery choice; Media.pick then hands the screen
        // chapter1.mp4 with request code 66.
        popup.getContentView().findViewById(R.id.xc).performClick();
        Media.pick(host.top(), 66, "chapter1.mp4", 0);
        assertEquals("视频已选好", ShadowToast.getTextOfLatestToast());
        // Once a video is chosen, btn leads back to ZjlbActivity.
        host.tap("btn");
        assertEquals(ZjlbActivity.class, host.top().getClass());

        // or a video recorded with the camera
        host.top().startActivity(new Intent(host.top(), SczjActivity.class));
        host.settle();
        host.tap("xiangji");
        // The toast is cleared so the coming assertion cannot pass on the gallery pick's identical
        // toast.
        ShadowToast.reset();
        host.tap("拍摄");
        java.io.File shot = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "chapter2.mp4");
        // A 2048-byte file of zeros stands in for the recorded video, which host.file passes on to
        // the camera path.
        java.nio.file.Files.write(shot.toPath(), new byte[2048]);
        host.file(shot.getPath());
        assertEquals("视频已选好", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void courseLiveRoomOpensAsTheCourseListSendsIt() {
        AppHost host = AppHost.signIn("13800000003", "abc12345");
        // The extras match what the course list sends: an empty pic, the room id R1003, Id "3" and
        // a title.
        host.top().startActivity(new Intent(host.top(), JyPlayActivityUI.class).putExtra("pic", "")
                .putExtra("roomId", "R1003").putExtra("Id", "3").putExtra("title", "书法入门公开课"));
        host.waitReplies();
        assertEquals(JyPlayActivityUI.class, host.top().getClass());
        assertTrue(host.describe(), host.describe().contains("赵老师"));

        host.tap("guanzhu");
        host.waitReplies();
        // Following writes a follows row for user 3 with subjectId "4" and type "3".
        assertTrue(server.rows("follows").stream().anyMatch(f -> "3".equals(f.get("userId")) && "4".equals(f.get("subjectId")) && "3".equals(f.get("type"))));
        host.tap("gift");
        PopupWindow gifts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        gifts.getContentView().findViewById(R.id.song).performClick();
        host.waitReplies();
        Map<String, Object> rec = server.rows("giftRecs").get(0);
        // The gift record's roomId is "3", the Id extra, not the R1003 room id.
        assertEquals("3", rec.get("roomId"));
        String gold = server.rows("users").stream().filter(u -> "3".equals(u.get("id"))).findFirst().get().get("gold").toString();
        // User 3's gold reads 299.0 after one gift, compared with a tolerance of 0.001.
        assertEquals(299.0, Double.parseDouble(gold), 0.001);
    }

    @Test
    public void aReopenedGiftPanelSendsTheGiftItMarks() {
        AppHost host = AppHost.signIn("13800000003", "abc12345");
        host.top().startActivity(new Intent(host.top(), JyPlayActivityUI.class).putExtra("pic", "")
                .putExtra("roomId", "R1003").putExtra("Id", "3").putExtra("title", "书法入门公开课"));
        host.waitReplies();
        host.tap("gift");
        // The gift at position 1 is marked, the panel is dismissed and opened again, and song must
        // still send that gift, recorded as giftId "1".
        host.pick("recycel", 1);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        host.tap("gift");
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.song).performClick();
        host.waitReplies();
        assertEquals("1", server.rows("giftRecs").get(0).get("giftId"));
    }

    @Test
    public void messagesAndBoughtCoursesScreens() {
        AppHost host = AppHost.signIn("13800000001", "abc12345");
        host.top().startActivity(new Intent(host.top(), LiuyanActivity.class));
        host.settle();
        assertTrue(host.describe().contains("留言"));
        // The messages screen lists three items in rlv_item for this account.
        assertEquals(3, ((RecyclerView) host.find("rlv_item")).getAdapter().getItemCount());
        host.back();

        host.top().startActivity(new Intent(host.top(), LyActivity.class));
        host.settle();
        assertTrue(host.describe().contains("你好啊"));
        host.back();

        host.top().startActivity(new Intent(host.top(), GmKcActivity.class));
        host.settle();
        assertEquals(GmKcActivity.class, host.top().getClass());
        // backs closes GmKcActivity before ZjPlActivity is started, so each screen is checked on
        // top by itself.
        host.tap("backs");
        host.top().startActivity(new Intent(host.top(), ZjPlActivity.class));
        host.settle();
        assertEquals(ZjPlActivity.class, host.top().getClass());
    }
}
