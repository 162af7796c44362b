/*
 * Drives the app under Robolectric through its live, auction and course screens. Each test signs
 * in as one of the numbered accounts and moves through the tab bar and the rows by view id or
 * label through AppHost. It then asserts which activity is on top, which URL its WebView last
 * loaded, or how many items a RecyclerView's adapter holds. The three static helpers below wrap
 * those lookups for every test. Results depend on the rows the local server holds for each
 * account, so counts such as three rooms or one auction follow from that data.
 */
package com.ixritor.zlys.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixritor.zlys.AppHost;
import com.ixritor.zlys.R;
import com.ixritor.zlys.fragment.ZyPmFragment;
import com.ixritor.zlys.livepakeg.ZegoLogShareActivity;
import com.ixritor.zlys.myactivity.GrzyZhenActivity;
import com.ixritor.zlys.myactivity.JyPlayActivityUI;
import com.ixritor.zlys.myactivity.LiveLbActivity;
import com.ixritor.zlys.myactivity.LunBActivity;
import com.ixritor.zlys.myactivity.MoreHostActivity;
import com.ixritor.zlys.myactivity.MyWebActivity;
import com.ixritor.zlys.myactivity.RqKtActivity;
import com.ixritor.zlys.myactivity.SerchActivity;
import com.ixritor.zlys.myactivity.ZbSyActivity;
import com.ixritor.zlys.utils.SharedObject;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.zip.ZipFile;

/** The live and auction lists, the pages they open, and the live helpers' screens. */
@RunWith(RobolectricTestRunner.class)
public class LiveListsTest {

    /**
     * Selects a tab of the activity's main_tab bar by zero-based position, then waits for pending
     * replies so the tab's network loads have landed before anything is asserted; getTabAt gives
     * null past the last tab, which makes select throw.
     */
    static void mainTab(AppHost h, int index) {
        ((TabLayout) h.top().findViewById(R.id.main_tab)).getTabAt(index).select();
        h.waitReplies();
    }

    /**
     * Counts the adapter's items, not the views on screen, so rows scrolled out of sight still
     * count.
     */
    static int rows(AppHost h, String listId) {
        return ((RecyclerView) h.find(listId)).getAdapter().getItemCount();
    }

    /**
     * Reads the URL that Robolectric's WebView shadow recorded last for the first WebView in the
     * top window; a later javascript: call to the page would replace it.
     */
    static String url(AppHost h) {
        return shadowOf(AppHost.first(h.top().getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
    }

    @Test
    public void myTabRowsOpenLiveEarningsAndLiveLists() {
        AppHost h = AppHost.signIn("13800000001", "abc12345");
        mainTab(h, 7);
        // Each row opens its screen on top, and back returns to the tab so the next row is tapped
        // from the same page.
        h.tap("zbsylaout");
        assertEquals(ZbSyActivity.class, h.top().getClass());
        h.back();
        h.tap("yyjplaout");
        assertEquals(LiveLbActivity.class, h.top().getClass());
        // LiveLbActivity receives a bare page name in its "url" extra, which says which list it
        // shows.
        assertEquals("ordered_ilived.html", h.top().getIntent().getStringExtra("url"));
        h.back();
        // certified but no teacher: the teacher application is offered
        h.tap("fqktlaout");
        // "确定" confirms the prompt the row raises; the page it leads to is then read from the new
        // WebView.
        h.tap("确定");
        assertTrue(url(h).endsWith("apply_teaching.html"));
        h.back();
        // nor a member: the membership is offered
        h.tap("fqjplaout");
        h.tap("确定");
        assertTrue(url(h).endsWith("open_membership.html"));

        // 李四, a member, starts auctions and 赵老师, a teacher, classes
        for (String[] who : new String[][]{{"13800000002", "fqjplaout", "started_ilived.html"}, {"13800000004", "fqktlaout", "started_education.html"}}) {
            // Clearing the saved user before the next sign-in keeps the earlier account's session
            // from carrying into this one.
            SharedObject.save(RuntimeEnvironment.getApplication(), null);
            h = AppHost.signIn(who[0], "abc12345");
            mainTab(h, 7);
            h.tap(who[1]);
            assertEquals(LiveLbActivity.class, h.top().getClass());
            assertEquals(who[2], h.top().getIntent().getStringExtra("url"));
        }
    }

    @Test
    public void liveTabListsAndSearchesRooms() {
        AppHost h = AppHost.signIn("13800000003", "abc12345");
        mainTab(h, 2);
        // Three rooms at the start for this account, before any search narrows the list.
        assertEquals(3, rows(h, "recycel"));
        // An empty search box is refused with a toast asking for search content, without a
        // request.
        h.tap("搜索");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        h.type("ed_shaoppingname", "书画");
        h.tap("搜索");
        // The filtered list arrives over the network, so rows are counted only after the reply is
        // handled.
        h.waitReplies();
        assertEquals(1, rows(h, "recycel"));
        assertTrue(h.describe().contains("书画专场拍卖"));
        h.type("ed_shaoppingname", "没有这个");
        h.tap("搜索");
        h.waitReplies();
        // A term with no match empties the list instead of keeping the previous result.
        assertEquals(0, rows(h, "recycel"));
    }

    @Test
    public void auctionLobbyListsRoomsAndOpensOne() {
        AppHost h = AppHost.signIn("13800000003", "abc12345");
        mainTab(h, 3);
        // The lobby fills both the room list and the coverflow, one room each.
        assertEquals(1, rows(h, "rlv"));
        assertEquals(1, rows(h, "coverflow"));
        // Picking the first row opens the user's page for room 2, with the id passed in the query
        // string.
        h.pick("rlv", 0);
        assertEquals(MyWebActivity.class, h.top().getClass());
        assertTrue(h.top().getIntent().getStringExtra("weburl").endsWith("will_ilived_user.html?id=2"));
    }

    @Test
    public void courseTabOpensMoreHostsAndCarouselCourse() {
        AppHost h = AppHost.signIn("13800000003", "abc12345");
        mainTab(h, 1);
        h.tap("jrdp");
        assertEquals(MoreHostActivity.class, h.top().getClass());
        assertTrue(url(h).endsWith("course_classification_list.html"));
        // a link to another site is handed to the browser, not loaded beside the bridge
        WebView web = AppHost.first(h.top().getWindow().getDecorView(), WebView.class);
        // Calls the client's shouldOverrideUrlLoading directly, as the WebView would on
        // navigation; the unchanged last URL shows the outside link never reached the view.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://elsewhere.example/page.html");
        assertTrue(url(h).endsWith("course_classification_list.html"));
        h.back();
        Banner banner = (Banner) h.find("banners");
        // Banner pages are ImageViews, so clicking the first one and settling starts the carousel
        // course screen.
        AppHost.first(banner, ImageView.class).performClick();
        h.settle();
        assertEquals(LunBActivity.class, h.top().getClass());
        String id = h.top().getIntent().getStringExtra("id");
        // The id handed over must name a course the server marks with isCarousel "1", read back
        // through Other.row.
        assertEquals("1", Other.row("courses", "id", id).get("isCarousel"));
        assertTrue(url(h).endsWith("syllabus_id=" + id));
    }

    @Test
    public void personsAuctionPageLoadsTheirAuctions() {
        // Only the saved session of this sign-in is needed; the person page is then started
        // directly.
        AppHost.signIn("13800000003", "abc12345");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GrzyZhenActivity.class);
        i.putExtra("id", "2");
        AppHost h = AppHost.start(i);
        h.waitReplies();
        // The auction tab's page lives in a fragment, so the fragment manager is searched for the
        // ZyPmFragment and its WebView checked; the test returns at the first match and fails if
        // none exists.
        h.tab("拍卖");
        for (Fragment f : ((GrzyZhenActivity) h.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof ZyPmFragment) {
                assertTrue(shadowOf(AppHost.first(f.getView(), WebView.class)).getLastLoadedUrl().endsWith("personal_auction.html?id=2"));
                return;
            }
        }
        throw new AssertionError("no auction page");
    }

    @Test
    public void popularClassesListAndOpenSearch() {
        // Started without signing in; the screen still builds its six category tabs.
        AppHost h = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), RqKtActivity.class));
        assertEquals(6, ((TabLayout) h.find("tab")).getTabCount());
        h.tap("adc");
        assertEquals(SerchActivity.class, h.top().getClass());
    }

    @Test
    public void logShareZipsTheLogFiles() throws Exception {
        AppHost h = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ZegoLogShareActivity.class));
        // With no log files in the external files folder, sharing only shows the "没有日志" toast.
        h.tap("share");
        assertEquals("没有日志", ShadowToast.getTextOfLatestToast());
        // Closing the screen lets a new instance list the files written next.
        h.back();
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        // Two names with different extensions; both must be listed and both must land in the
        // archive.
        for (String name : new String[]{"zegoavlog1.txt", "zegoavlog2.log"}) {
            try (FileWriter w = new FileWriter(new File(dir, name))) {
                w.write("log of " + name);
            }
        }
        h = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ZegoLogShareActivity.class));
        assertEquals(2, rows(h, "recyclerView"));
        h.tap("share");
        // The archive is written into the same folder as zego_log.zip with one entry per log, and
        // the screen stays on top afterwards.
        try (ZipFile zip = new ZipFile(new File(dir, "zego_log.zip"))) {
            assertEquals(2, zip.size());
        }
        assertEquals(ZegoLogShareActivity.class, h.top().getClass());
    }

    @Test
    public void liveCourseWithoutReplayOpensFromTheLastListPage() throws Exception {
        AppHost.signIn("13800000003", "abc12345");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LiveLbActivity.class);
        i.putExtra("name", "预约课堂");
        i.putExtra("url", "ordered_education.html");
        AppHost h = AppHost.start(i);
        ((TabLayout) h.find("tab")).getTabAt(4).select();
        // Calls the page's CoursePlayUI bridge method with a room's JSON, the way the list page
        // would, with an empty cover; the course player must open from it.
        h.js("Android.CoursePlayUI", "{\"roomNo\":\"R1003\",\"roomId\":\"3\",\"title\":\"书法入门公开课\",\"cover\":\"\"}");
        h.waitReplies();
        assertEquals(JyPlayActivityUI.class, h.top().getClass());
    }

    @Test
    public void courseRoomShowsTheTeachersFileInTheDialog() {
        // A second party in room R1003 publishes the teacher's record first; its data and lost
        // fields are what the dialog must later show.
        Other teacher = new Other(null, "R1003", 1);
        teacher.publish(null, "{\"name\":\"赵老师\",\"photourl\":\"\",\"data\":\"http://files.example/kj.pdf\",\"lost\":\"8866\",\"isOn\":\"1\"}");
        AppHost.signIn("13800000003", "abc12345");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), JyPlayActivityUI.class);
        i.putExtra("roomId", "R1003");
        // The roomId extra carries the room number R1003, while "Id" carries the numeric room id
        // 3.
        i.putExtra("Id", "3");
        i.putExtra("title", "书法入门公开课");
        AppHost h = AppHost.start(i);
        h.waitReplies();
        // Tapping rekj opens the dialog whose tewz field shows the file address and tetqm the lost
        // value.
        h.tap("rekj");
        assertEquals("http://files.example/kj.pdf", ((TextView) h.find("tewz")).getText().toString());
        assertEquals("8866", ((TextView) h.find("tetqm")).getText().toString());
        // btn closes the dialog, so the latest dialog is no longer showing.
        h.tap("btn");
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }
}
