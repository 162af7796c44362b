/*
 * Checks the story screens against the stub server on port 8686, reset before each test, using a
 * tall screen so the tab list under the two headers is laid out. Tests reach stories through the
 * second inner tab of the 直播 tab, or by starting ZhuanJiActivity with an album id and type "2".
 * They then check toasts and the rows in users, purchases, collects, shares, reports, shields and
 * comments. The user helper looks up a users row by id, and shown walks a view tree to count what
 * a Myjgsscadapter list holds.
 */
package com.ixritor.zlys.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixritor.zlys.AppHost;
import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.Myjgsscadapter;
import com.ixritor.zlys.fragment.JgsFragment;
import com.ixritor.zlys.myactivity.JgsSpActivity;
import com.ixritor.zlys.myactivity.ZhuanJiActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;

import stubserver.StubServer;

/** Stories: the story tab, an album with purchase, collect and share, its chapters (a tall screen: the tab list sits under two headers). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class StoriesTest {

    private StubServer server;

    @Before
    public void seed() {
        server = StubServer.ensureStarted(8686);
        server.reset();
    }

    /**
     * Returns the first users row whose id matches; get() throws NoSuchElementException when no
     * such row exists.
     */
    private static Map<String, Object> user(StubServer server, String id) {
        return server.rows("users").stream().filter(u -> id.equals(u.get("id"))).findFirst().get();
    }

    @Test
    public void storyTabOpensAlbumThenBuyAndCollect() {
        AppHost host = AppHost.signIn("13800000003", "abc12345");
        host.tab("直播");
        TabLayout inner = host.top().findViewById(R.id.tab);
        // The inner tab at index 1 holds the stories; the replies must arrive before both seeded
        // titles can be found in the text.
        inner.getTabAt(1).select();
        host.waitReplies();
        String tab = host.describe();
        assertTrue(tab, tab.contains("古玩行里的那些事") && tab.contains("书法家的故事"));

        host.tap("古玩行里的那些事");
        host.waitReplies();
        assertEquals(ZhuanJiActivity.class, host.top().getClass());
        String album = host.describe();
        assertTrue(album, album.contains("特价:  9.90") && album.contains("捡漏的故事") && album.contains("打眼的教训"));

        host.pick("recycelview", 1);
        // The chapter at position 1 cannot be previewed before the album is bought, so picking it
        // only shows a toast.
        assertEquals("此章节不可试看,请先购买专辑", ShadowToast.getTextOfLatestToast());
        host.tap("rejg");
        host.tap("确定");
        host.waitReplies();
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        // After the purchase, the signed-in user 3's gold reads "290.10" and user 1's balance
        // reads "501.41"; both are compared as the strings the server stores.
        assertEquals("290.10", user(server, "3").get("gold"));
        assertEquals("501.41", user(server, "1").get("balance"));

        host.tap("resc");
        host.waitReplies();
        assertTrue(host.describe().contains("已收藏"));
        // Collecting toggles: the first tap adds one collects row and sct shows "(6)", and the
        // second tap removes the row again.
        assertEquals("(6)", ((android.widget.TextView) host.find("sct")).getText().toString());
        assertEquals(1, server.rows("collects").size());
        host.tap("resc");
        host.waitReplies();
        assertEquals(0, server.rows("collects").size());

        host.tap("fenxiang");
        // Choosing WeChat in the share popup still records a shares row titled with the album,
        // even though the toast says the client is missing.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_share_wx).performClick();
        host.waitReplies();
        assertEquals("古玩行里的那些事", server.rows("shares").get(0).get("title"));
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyingWithoutGoldIsRefused() {
        AppHost host = AppHost.signIn("13800000004", "abc12345");
        host.top().startActivity(new Intent(host.top(), ZhuanJiActivity.class).putExtra("id", "2").putExtra("type", "2"));
        host.waitReplies();
        host.tap("rejg");
        host.tap("确定");
        host.waitReplies();
        // User 4 is refused with the gold toast, and no purchases row is written.
        assertEquals("金币不足,请充值", ShadowToast.getTextOfLatestToast());
        assertTrue(server.rows("purchases").isEmpty());
    }

    @Test
    public void theBuyAreaOfAnAlbumThatIsGoneDoesNothing() {
        AppHost host = AppHost.signIn("13800000004", "abc12345");
        host.top().startActivity(new Intent(host.top(), ZhuanJiActivity.class).putExtra("id", "99").putExtra("type", "2"));
        host.waitReplies();
        host.tap("rejg");
        // Album "99" has no data to buy, so rejg must leave ZhuanJiActivity on top.
        assertEquals(ZhuanJiActivity.class, host.top().getClass());
    }

    @Test
    public void authorOpensVideoChapterAndComments() {
        AppHost host = AppHost.signIn("13800000001", "abc12345");
        host.top().startActivity(new Intent(host.top(), ZhuanJiActivity.class).putExtra("id", "2").putExtra("type", "2"));
        host.waitReplies();
        // Signed in as user 1, the video chapter at position 1 of album 2 opens JgsSpActivity
        // without a purchase; the comment row gets subjectId "3".
        host.pick("recycelview", 1);
        host.waitReplies();
        assertEquals(JgsSpActivity.class, host.top().getClass());
        host.type("ed_ly", "这一集最精彩");
        host.tap("fb");
        host.waitReplies();
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("3", server.rows("comments").get(0).get("subjectId"));
        assertTrue(host.describe().contains("这一集最精彩"));
    }

    @Test
    public void reportThenShieldAStory() {
        AppHost host = AppHost.signIn("13800000003", "abc12345");
        host.tab("直播");
        ((TabLayout) host.top().findViewById(R.id.tab)).getTabAt(1).select();
        host.waitReplies();
        host.tap("sandian");
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // re1 in the sandian menu opens the report popup; btn sends it with 不感兴趣 as the content
        // and subject type "4".
        menu.getContentView().findViewById(R.id.re1).performClick();
        PopupWindow report = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        report.getContentView().findViewById(R.id.btn).performClick();
        host.waitReplies();
        Map<String, Object> reported = server.rows("reports").get(0);
        assertEquals("不感兴趣", reported.get("reportContent"));
        assertEquals("4", reported.get("subjectType"));

        host.tap("sandian");
        // The menu reference from the first tap is reused here; re2 shields the same story, so the
        // shield's subjectId equals the report's.
        menu.getContentView().findViewById(R.id.re2).performClick();
        host.waitReplies();
        Object shielded = server.rows("shields").get(0).get("subjectId");
        assertEquals(reported.get("subjectId"), shielded);
    }

    @Test
    public void searchedStoriesLoadTheirNextPageBelowTheFirst() throws Exception {
        AppHost host = AppHost.signIn("13800000003", "abc12345");
        for (int i = 1; i <= 6; i++) {
            // Each request posts a form straight to server_url, adding a story section for user 4
            // with albumName 书法1 to 书法6; each must answer 200.
            HttpURLConnection c = (HttpURLConnection) new URL(RuntimeEnvironment.getApplication().getString(R.string.server_url)).openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(("service=insert_tell_story_section&userId=4&content=s" + i + ".mp3&albumName=" + URLEncoder.encode("书法" + i, "UTF-8")).getBytes("UTF-8"));
            }
            assertEquals(200, c.getResponseCode());
        }
        host.tab("直播");
        ((TabLayout) host.top().findViewById(R.id.tab)).getTabAt(1).select();
        host.waitReplies();
        View stories = null;
        for (Fragment f : ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments()) {
            // Fragments that are not added are skipped, because getChildFragmentManager throws
            // IllegalStateException on a fragment that is not attached.
            for (Fragment c : f.isAdded() ? f.getChildFragmentManager().getFragments() : new ArrayList<Fragment>()) {
                if (c instanceof JgsFragment) stories = c.getView();
            }
        }
        ((EditText) stories.findViewById(R.id.ed_shaoppingname)).setText("书法");
        stories.findViewById(R.id.btn).performClick();
        host.waitReplies();
        // The search shows a first page of five stories; loading more brings the count to seven,
        // so the second page is added below the first.
        assertEquals(5, shown(stories));
        ((SmartRefreshLayout) stories.findViewById(R.id.refreshLayout)).autoLoadMore();
        host.waitReplies();
        assertEquals(7, shown(stories));
    }

    /** How many stories the story list holds, or -1 where the view has no story list. */
    private static int shown(View v) {
        // A RecyclerView backed by Myjgsscadapter is the story list, and its item count is the
        // answer.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof Myjgsscadapter) {
            return ((RecyclerView) v).getAdapter().getItemCount();
        }
        // Children are searched depth first in child order, and the first list found wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            int n = shown(((ViewGroup) v).getChildAt(i));
            if (n >= 0) return n;
        }
        // -1 tells the caller that this branch holds no story list, so the search goes on with the
        // next sibling.
        return -1;
    }
}
