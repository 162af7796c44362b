/*
 * Drives the signed-in app under Robolectric to check the news and famous tabs, the
 * knowledge-sharing list and its publish screen, and the two knowledge web pages. Each test signs
 * in through AppHost, moves by taps, typing and JavaScript bridge calls, and then checks the top
 * activity, the latest toast and the rows of the stub server reached through CircleTest's
 * server(). The publish test resets that server first, so the knowledge rows hold only seed data
 * plus what this test sends. It polls under ten-second deadlines because the cover uploads and the
 * insert finish off the main thread.
 */
package com.ixritor.zlys.circle;

import static com.ixritor.zlys.circle.CircleTest.frag;
import static com.ixritor.zlys.circle.CircleTest.list;
import static com.ixritor.zlys.circle.CircleTest.mainTab;
import static com.ixritor.zlys.circle.CircleTest.server;
import static com.ixritor.zlys.circle.CircleTest.tapIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.ixritor.zlys.AppHost;
import com.ixritor.zlys.R;
import com.ixritor.zlys.fragment.FamousFragment;
import com.ixritor.zlys.fragment.NewsFragment;
import com.ixritor.zlys.myactivity.GrZyActivity;
import com.ixritor.zlys.myactivity.GrzyZhenActivity;
import com.ixritor.zlys.myactivity.NewsxqActivity;
import com.ixritor.zlys.myactivity.ShareUpActivity;
import com.ixritor.zlys.myactivity.WebZsFxXqActivity;
import com.ixritor.zlys.myactivity.WebZsfxActivity;
import com.ixritor.zlys.myactivity.ZsfxActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/** News, famous people, knowledge sharing and its web pages. */
@RunWith(RobolectricTestRunner.class)
public class NewsKnowledgeTest {

    @Test
    public void newsTabOpensHeadlinesPeopleAndDetail() {
        AppHost h = AppHost.signIn("13800000003", "abc12345");
        mainTab(h, 5);
        // The first child fragment of NewsFragment is the one shown first; the item view of its
        // recycel list at position 0 is handed to tapIn.
        View hot = frag(h.top(), NewsFragment.class).getChildFragmentManager().getFragments().get(0).getView();
        assertTrue(hot.isShown());
        View headlines = list(hot, R.id.recycel).findViewHolderForAdapterPosition(0).itemView;
        tapIn(h, headlines, R.id.recycel, 1, 0);
        assertEquals(NewsxqActivity.class, h.top().getClass());
        h.tap("backs");
        ((com.google.android.material.tabs.TabLayout) frag(h.top(), NewsFragment.class).getView().findViewById(R.id.tab)).getTabAt(1).select();
        h.settle();
        assertTrue(frag(h.top(), NewsFragment.class).getChildFragmentManager().getFragments().get(1).getView().isShown());
        // This row is read from the same hot view at position 1, not from the second tab's view
        // that was just checked.
        View people = list(hot, R.id.recycel).findViewHolderForAdapterPosition(1).itemView;
        tapIn(h, people, R.id.recycel, 1, 0);
        assertEquals(GrZyActivity.class, h.top().getClass());
        h.tap("backs");

        // Main tab 6 holds FamousFragment, whose recycelview list leads to the same GrZyActivity
        // as a person row.
        mainTab(h, 6);
        View famous = frag(h.top(), FamousFragment.class).getView();
        tapIn(h, famous, R.id.recycelview, 1, 0);
        assertEquals(GrZyActivity.class, h.top().getClass());
    }

    /**
     * Writes an 8x8 bitmap as a JPEG at quality 90 into the cache dir and returns its path. A
     * second call with the same name overwrites the file, which is how the publish test brings a
     * deleted cover back.
     */
    public static String picture(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f.getPath();
    }

    @Test
    public void knowledgeListAndPublishWithTwoCovers() throws Exception {
        server().reset();
        AppHost h = AppHost.signIn("13800000001", "abc12345");
        mainTab(h, 7);
        h.tap("zsfxlaout");
        h.waitReplies();
        assertEquals(ZsfxActivity.class, h.top().getClass());
        assertTrue(h.describe().contains("怎样看青花发色"));
        h.tap("btnz");
        assertEquals(ShareUpActivity.class, h.top().getClass());

        // the checks before sending
        h.tap("tj");
        // The checks run in a fixed order: the title toast shows until ed_jianjie is filled, the
        // intro toast until ed_fxjj is filled, and then the cover toast.
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        h.type("ed_jianjie", "紫砂壶的泥料");
        h.tap("tj");
        assertEquals("简介不能为空", ShadowToast.getTextOfLatestToast());
        h.type("ed_fxjj", "紫泥、朱泥与段泥");
        h.tap("tj");
        assertEquals("请上传封面", ShadowToast.getTextOfLatestToast());

        // two covers from the picker
        h.pick("imgrecycel", 0);
        Activity picker = h.top();
        assertEquals(MultiImageSelectorActivity.class, picker.getClass());
        // The raw-URI clip has an empty label and carries a.jpg as its first item; b.jpg is added
        // as a second item so the result holds two covers.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(new File(picture("a.jpg"))));
        File b = new File(picture("b.jpg"));
        clip.addItem(new ClipData.Item(Uri.fromFile(b)));
        Intent picked = new Intent();
        picked.setClipData(clip);
        // The picked clip goes straight to the picker's onActivityResult with request code 1 and
        // RESULT_OK, as if the user had confirmed a choice there.
        shadowOf(picker).callOnActivityResult(1, Activity.RESULT_OK, picked);
        h.settle();
        assertEquals(ShareUpActivity.class, h.top().getClass());
        // Two picked covers give the imgrecycel adapter an item count of three.
        assertEquals(3, list(h.top().getWindow().getDecorView(), R.id.imgrecycel).getAdapter().getItemCount());

        // the second cover's file is gone: the failed upload is told and nothing is sent
        assertTrue(b.delete());
        h.tap("tj");
        // Uploaded files end up under this directory of the app's files dir, so its listing after
        // the failed send shows what that attempt already stored.
        File stored = new File(RuntimeEnvironment.getApplication().getFilesDir(), "oss/demo-bucket/app_media/user/1");
        long end = System.currentTimeMillis() + 10000;
        // The loop waits until the directory exists and the failure toast has shown, or gives up
        // after ten seconds; the assertions that follow report which of the two never came.
        do {
            h.waitReplies();
        } while ((stored.list() == null || !"上传失败".equals(ShadowToast.getTextOfLatestToast())) && System.currentTimeMillis() < end);
        h.waitReplies();
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
        // The failed send must not leave a knowledge row with this headline.
        assertTrue(server().rows("knowledge").stream().noneMatch(k -> "紫砂壶的泥料".equals(k.get("headline"))));
        List<String> firstTry = Arrays.asList(stored.list());

        // sent again once it is back, the share carries the two covers of this sending alone
        picture("b.jpg");
        h.tap("tj");
        end = System.currentTimeMillis() + 10000;
        List<Map<String, Object>> mine;
        do {
            h.waitReplies();
            mine = server().rows("knowledge").stream().filter(k -> "紫砂壶的泥料".equals(k.get("headline"))).collect(Collectors.toList());
        } while (mine.isEmpty() && System.currentTimeMillis() < end);
        // Exactly one row proves the earlier failed send added nothing that the retry then
        // duplicated.
        assertEquals(1, mine.size());
        assertEquals("1", mine.get(0).get("userId"));
        String[] covers = String.valueOf(mine.get(0).get("surfacePlot")).split(",");
        assertEquals(2, covers.length);
        assertNotEquals(covers[0], covers[1]);
        for (String cover : covers) {
            // No cover may end with a file name stored by the failed attempt, so both covers come
            // from this sending alone.
            assertTrue(cover, firstTry.stream().noneMatch(cover::endsWith));
        }
        assertTrue(h.find("rz2").isShown());

        // the list shows it after a refresh
        h.tap("btns");
        h.back();
        h.tap("zsfxlaout");
        h.waitReplies();
        assertTrue(h.describe().contains("紫砂壶的泥料"));
    }

    @Test
    public void knowledgeWebPagesAndTheirBridges() throws Exception {
        // The returned host is discarded, but the signed-in session stays; the getUuid bridge
        // later reads it.
        AppHost.signIn("13800000001", "abc12345");
        AppHost h = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), WebZsfxActivity.class));
        assertTrue(shadowOf((WebView) h.find("web")).getLastLoadedUrl().endsWith("knowledge_sharing.html"));
        // The page's bridge call with "4" must open GrzyZhenActivity and pass the same value as
        // the id extra.
        h.js("Android.startMainActivity", "4");
        assertEquals(GrzyZhenActivity.class, h.top().getClass());
        assertEquals("4", h.top().getIntent().getStringExtra("id"));

        // The id extra is appended to the details page URL as the id query parameter.
        AppHost d = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), WebZsFxXqActivity.class).putExtra("id", "2"));
        assertTrue(shadowOf((WebView) d.find("web")).getLastLoadedUrl().endsWith("knowledge_sharing_details.html?id=2"));
        String uuid = (String) d.js("Android.getUuid");
        // The bridge answers with the appLoginIdentity of users row "1", the account signed in
        // above.
        assertEquals(server().rows("users").stream().filter(u -> "1".equals(u.get("id"))).findFirst().get().get("appLoginIdentity"), uuid);
    }
}
