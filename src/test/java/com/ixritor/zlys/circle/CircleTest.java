/*
 * Robolectric tests that drive the app through an AppHost signed in as one account, against a stub
 * server on port 8686 whose tables are read back to check what each tap wrote. The static helpers
 * pick a main tab, find a fragment by class, force a RecyclerView through measure and layout so
 * its rows exist, tap or read a view inside one row, and pull private views out of a fragment or
 * activity by reflection. Most tests reset the server first so that counts start from the seeded
 * rows. After each tap the test waits for replies before asserting.
 */
package com.ixritor.zlys.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixritor.zlys.AppHost;
import com.ixritor.zlys.R;
import com.ixritor.zlys.fragment.DToneFragment;
import com.ixritor.zlys.fragment.DTtowFragment;
import com.ixritor.zlys.fragment.JmFragment;
import com.ixritor.zlys.fragment.QzFragment;
import com.ixritor.zlys.fragment.SwFragment;
import com.ixritor.zlys.fragment.ZyKtFragment;
import com.ixritor.zlys.fragment.ZyLivesFragment;
import com.ixritor.zlys.fragment.ZyPmFragment;
import com.ixritor.zlys.myactivity.FbQzIconActivity;
import com.ixritor.zlys.myactivity.GrZyActivity;
import com.ixritor.zlys.myactivity.GrzyZhenActivity;
import com.ixritor.zlys.myactivity.MyWebActivity;
import com.ixritor.zlys.myactivity.QbplActivity;
import com.ixritor.zlys.myactivity.QzQbplActivity;
import com.ixritor.zlys.myactivity.QzUpVidoActivity;
import com.ixritor.zlys.myactivity.QzxqActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;


/** The circle: the feeds with like, follow, report and shield; the circle tab's detail, comments and publishing; a person's home page. */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {

    static StubServer server() {
        return StubServer.ensureStarted(8686);
    }

    /**
     * Waiting after the select lets the screen behind the tab finish its requests, so the next
     * lookup sees loaded data.
     */
    static void mainTab(AppHost h, int i) {
        ((TabLayout) h.find("main_tab")).getTabAt(i).select();
        h.waitReplies();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T frag(Activity a, Class<T> c) {
        // Returns the first fragment of the class in this activity's support fragment manager, so
        // fragments nested inside other fragments are not searched; the AssertionError fails the
        // test with the class name.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) return (T) f;
        }
        throw new AssertionError("no " + c.getSimpleName());
    }

    static RecyclerView list(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        // A detached RecyclerView has no view holders until it is measured and laid out: width is
        // fixed at 1080 and height may grow to 20000, so every row of these short lists gets
        // bound.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv;
    }

    /** Taps view {@code id} in row {@code row} of the list {@code listId} under {@code root}. */
    static void tapIn(AppHost h, View root, int listId, int row, int id) {
        // The row must have been bound by the layout above, or the view holder is null; passing id
        // 0 clicks the whole row instead of a child view.
        View item = list(root, listId).findViewHolderForAdapterPosition(row).itemView;
        (id == 0 ? item : item.findViewById(id)).performClick();
        h.waitReplies();
    }

    static String textIn(View root, int listId, int row, int id) {
        return ((TextView) list(root, listId).findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    static View field(Object o, String name) throws Exception {
        // getDeclaredField searches only the object's own class, not its superclasses, and the
        // cast means the field must hold a View.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (View) f.get(o);
    }

    static long count(String table, String key, Object value) {
        // Both sides are compared as strings, so a stored 3 and the argument "3" match:
        // String.valueOf(3) equals "3".
        return server().rows(table).stream().filter(r -> String.valueOf(value).equals(String.valueOf(r.get(key)))).count();
    }

    @Test
    public void feedLikesFollowsReportsAndShields() throws Exception {
        server().reset();
        AppHost h = AppHost.signIn("13800000003", "abc12345");
        mainTab(h, 7);
        h.tap("mjzylaout");
        h.waitReplies();
        assertEquals(GrZyActivity.class, h.top().getClass());
        DToneFragment pictures = frag(h.top(), DToneFragment.class);
        View root = pictures.getView();
        // The seeded data puts three picture posts in this feed.
        assertEquals(3, list(root, R.id.rececly).getAdapter().getItemCount());

        // like, then take the like back
        tapIn(h, root, R.id.rececly, 0, R.id.rezan);
        // The first tap adds a like row and raises the count shown to "1"; the second tap deletes
        // it and the count drops back to "0".
        assertEquals(1, count("likes", "userId", "3"));
        assertEquals("1", textIn(root, R.id.rececly, 0, R.id.zannumber));
        tapIn(h, root, R.id.rececly, 0, R.id.rezan);
        assertEquals(0, count("likes", "userId", "3"));
        assertEquals("0", textIn(root, R.id.rececly, 0, R.id.zannumber));

        // follow the author of a post whose author 王五 does not follow yet
        int row = -1;
        // Keeps the last of the three rows whose button reads 关注; a successful follow turns that
        // button to 取关.
        for (int i = 0; i < 3; i++) if (textIn(root, R.id.rececly, i, R.id.btn).equals("关注")) row = i;
        long before = count("follows", "userId", "3");
        tapIn(h, root, R.id.rececly, row, R.id.btn);
        assertEquals(before + 1, count("follows", "userId", "3"));
        assertEquals("取关", textIn(root, R.id.rececly, row, R.id.btn));

        // report row 1 for the third reason, then report it again: refused
        for (int n = 0; n < 2; n++) {
            tapIn(h, root, R.id.rececly, 1, R.id.refx);
            // re1 in the row's option view opens the reason popup; tapping row 2 of its list with
            // id 0 selects the third reason before the button submits.
            field(pictures, "numberview").findViewById(R.id.re1).performClick();
            View pop = field(pictures, "popview");
            tapIn(h, pop, R.id.recycelview, 2, 0);
            pop.findViewById(R.id.btn).performClick();
            h.waitReplies();
        }
        assertEquals("您已举报过", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> reports = server().rows("reports");
        assertEquals(1, reports.size());
        assertEquals("低俗色情", reports.get(0).get("reportContent"));

        // shield row 0: it leaves the list and stays away on reload
        tapIn(h, root, R.id.rececly, 0, R.id.refx);
        // re2 is the shield option: the post leaves the adapter at once and one shield row is
        // stored for the account.
        field(pictures, "numberview").findViewById(R.id.re2).performClick();
        h.waitReplies();
        assertEquals(2, list(root, R.id.rececly).getAdapter().getItemCount());
        assertEquals(1, count("shields", "userId", "3"));

        // a page past the end adds nothing
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) root.findViewById(R.id.refreshLayout)).autoLoadMore();
        h.waitReplies();
        assertEquals(2, list(root, R.id.rececly).getAdapter().getItemCount());

        // the video feed
        h.tab("视频");
        h.waitReplies();
        View videos = frag(h.top(), DTtowFragment.class).getView();
        assertEquals(1, list(videos, R.id.rececly).getAdapter().getItemCount());
        assertEquals("拉坯过程小视频", textIn(videos, R.id.rececly, 0, R.id.content));
    }

    @Test
    public void reportWithNoReasonPickedSendsTheFirstReason() throws Exception {
        server().reset();
        AppHost h = AppHost.signIn("13800000003", "abc12345");
        mainTab(h, 7);
        h.tap("mjzylaout");
        h.waitReplies();
        DToneFragment pictures = frag(h.top(), DToneFragment.class);
        tapIn(h, pictures.getView(), R.id.rececly, 1, R.id.refx);
        field(pictures, "numberview").findViewById(R.id.re1).performClick();
        // Submitting without tapping any reason row makes the fragment send its first reason,
        // 不感兴趣.
        field(pictures, "popview").findViewById(R.id.btn).performClick();
        h.waitReplies();
        assertEquals("不感兴趣", server().rows("reports").get(0).get("reportContent"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void authorOpensHomePageWithItsFivePages() throws Exception {
        server().reset();
        AppHost h = AppHost.signIn("13800000003", "abc12345");
        mainTab(h, 7);
        h.tap("mjzylaout");
        h.waitReplies();
        View root = frag(h.top(), DToneFragment.class).getView();
        // Tapping the avatar of row 0 opens the author's home page.
        tapIn(h, root, R.id.rececly, 0, R.id.head);
        assertEquals(GrzyZhenActivity.class, h.top().getClass());
        // each of the five pages loads its page of the post's author
        String[] pages = {"personal_show", "personal_course", "personal_library", "personal_ilived", "personal_auction"};
        Class<?>[] kinds = {JmFragment.class, ZyKtFragment.class, SwFragment.class, ZyLivesFragment.class, ZyPmFragment.class};
        String author = null;
        for (int i = 0; i < pages.length; i++) {
            WebView web = frag(h.top(), (Class<Fragment>) kinds[i]).getView().findViewById(R.id.web);
            String url = shadowOf(web).getLastLoadedUrl();
            assertTrue(url, url.contains(pages[i] + ".html?id="));
            // The greedy pattern strips everything up to the last "id=", so
            // "…personal_show.html?id=2" yields "2"; every later page must end with that same id.
            if (author == null) author = url.replaceAll(".*id=", "");
            assertTrue(url, url.endsWith("id=" + author));
        }
        // The author must be one of the single-character ids 1, 2 or 4.
        assertTrue(author.matches("[124]"));

        // the page's bridge opens a web page
        h.js("Android.startWebActivity", "http://www.webapp.example/mobile/v2/apply_circle_picture.html");
        assertEquals(MyWebActivity.class, h.top().getClass());
        assertEquals("http://www.webapp.example/mobile/v2/apply_circle_picture.html",
                shadowOf((WebView) h.find("web")).getLastLoadedUrl());
    }

    @Test
    public void circleTabOpensDetailCommentsAndPublishScreens() throws Exception {
        // No reset here, so the test reads whatever the server currently holds; it starts on the
        // first screen shown after sign-in.
        AppHost h = AppHost.signIn("13800000003", "abc12345");
        View qz = h.top().findViewById(R.id.recycel);
        // Row 0 of the circle list is tapped as a whole to open the detail screen.
        tapIn(h, qz.getRootView(), R.id.recycel, 0, 0);
        assertEquals(QzxqActivity.class, h.top().getClass());
        h.tap("queryall");
        assertEquals(QzQbplActivity.class, h.top().getClass());
        assertEquals("圈子评论", ((TextView) h.find("titlename")).getText().toString());
        h.tap("backs");
        // The first press leaves the comments screen through its own back button and the second
        // leaves the detail screen.
        h.back();

        // all comments of a product (CpplFragment starts it without extras): a comment joins the list
        AppHost all = AppHost.start(new android.content.Intent(h.top(), QbplActivity.class));
        int before = list(all.top().getWindow().getDecorView(), R.id.recycelview).getAdapter().getItemCount();
        all.tap("repl");
        View pop = field(all.top(), "popview");
        ((TextView) pop.findViewById(R.id.ed_ly)).setText("釉色很正");
        pop.findViewById(R.id.btn).performClick();
        all.settle();
        assertEquals(before + 1, list(all.top().getWindow().getDecorView(), R.id.recycelview).getAdapter().getItemCount());

        // the news list beside the circle: its video row shows the news item's own counts
        QzFragment f = frag(h.top(), QzFragment.class);
        ((TabLayout) f.getView().findViewById(R.id.tab)).getTabAt(1).select();
        // Tab 1 shows the news list, whose row 3 is the video row with a comment count of 120.
        assertEquals("120", textIn(f.getView(), R.id.recycel2, 3, R.id.plnumber));

        h.tap("fb");
        // re1 of the publish menu opens picture publishing, re2 further down opens video
        // publishing.
        field(f, "numberview").findViewById(R.id.re1).performClick();
        h.settle();
        assertEquals(FbQzIconActivity.class, h.top().getClass());
        h.tap("fabu");
        // Empty text is rejected first; once text is typed, publishing is still rejected until an
        // image is chosen.
        assertEquals("想说点什么...", ShadowToast.getTextOfLatestToast());
        h.type("ed_text", "新收的砚台");
        h.tap("fabu");
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        h.tap("backs");
        h.tap("fb");
        field(f, "numberview").findViewById(R.id.re2).performClick();
        h.settle();
        assertEquals(QzUpVidoActivity.class, h.top().getClass());
    }
}
