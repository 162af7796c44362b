/*
 * Robolectric tests of the "my works" screens, run against a StubServer on port 8686 that is reset
 * to its seed data before each test. The seed gives the signed-in account one album with id "1",
 * and that album has at least one section. Each test signs in through AppHost and then drives one
 * screen flow: creating a video or audio album with its first section, adding a picked, filmed or
 * recorded section to the existing album, opening an album's detail, or deleting an album. After a
 * flow, the tests read the server's "stories" and "sections" rows to check what was saved. New
 * sections are read from the end of the sections list.
 */
package com.ixritor.zlys.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ixritor.zlys.AppHost;
import com.ixritor.zlys.MainActivity;
import com.ixritor.zlys.R;
import com.ixritor.zlys.ZpTypeActivity;
import com.ixritor.zlys.myactivity.CreatZjActivity;
import com.ixritor.zlys.myactivity.MyZpActivity;
import com.ixritor.zlys.myactivity.UpVActivity;
import com.ixritor.zlys.myactivity.YpTypeActivity;
import com.ixritor.zlys.myactivity.ZplbXqActivity;
import com.ixritor.zlys.myactivity.ZuoPinActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** My works: albums listed, made with a title, an introduction, a cover and a first section, and deleted. */
@RunWith(RobolectricTestRunner.class)
public class AlbumsTest {

    private StubServer server;

    @Before
    public void seed() {
        // ensureStarted reuses one server across tests, and reset restores the seed, so counts
        // such as one album before creation do not depend on earlier tests.
        server = StubServer.ensureStarted(8686);
        server.reset();
    }

    /**
     * Signs in as the album owner, opens ZuoPinActivity and waits for its list request to return,
     * so the album rows exist before the test touches them.
     */
    private AppHost myWorks() {
        AppHost host = AppHost.signIn("13800000004", "abc12345");
        host.top().startActivity(new Intent(host.top(), ZuoPinActivity.class));
        host.waitReplies();
        return host;
    }

    @Test
    public void createVideoAlbumWithItsFirstSection() throws Exception {
        AppHost host = myWorks();
        assertTrue(host.describe().contains("共有1张专辑"));
        host.tap("fenxiang");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // In the popup, re2 starts a video album, which is saved with type "2"; the audio test
        // uses re1, which is saved with type "1".
        popup.getContentView().findViewById(R.id.re2).performClick();
        host.settle();
        assertEquals(CreatZjActivity.class, host.top().getClass());

        // Pressing btn before any field is filled must be refused with the title prompt; the cover
        // is checked only after the title and introduction are set.
        host.tap("btn");
        assertEquals("请输入专辑标题", ShadowToast.getTextOfLatestToast());
        host.tap("rebt");
        host.type("ed_text", "碑帖临摹");
        host.tap("fabu");
        host.tap("rejj");
        host.type("ed_text", "从颜体到柳体");
        host.tap("fabu");
        host.tap("btn");
        assertEquals("请选择专辑封面", ShadowToast.getTextOfLatestToast());
        // Returns cover.png to the creation screen as the result for request code 101, with a
        // duration of 0 because an image has none.
        Media.pick(host.top(), 101, "cover.png", 0);
        host.tap("btn");
        host.waitReplies();

        assertEquals(UpVActivity.class, host.top().getClass());
        host.tap("upimg");
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Chooses the second item of the upload dialog's list, then returns lesson1.mp4 with a
        // 95000 ms duration as the result for request code 66.
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        host.settle();
        Media.pick(host.top(), 66, "lesson1.mp4", 95000);
        host.waitReplies();
        host.tap("btn");
        host.tap("完全免费");
        host.waitReplies();

        assertEquals(ZuoPinActivity.class, host.top().getClass());
        assertTrue(host.describe().contains("共有2张专辑"));
        // Finds the new album by its title and checks that the title, introduction, video type and
        // .png cover all reached the server.
        Map<String, Object> album = server.rows("stories").stream()
                .filter(s -> "碑帖临摹".equals(s.get("albumName"))).findFirst().get();
        assertEquals("从颜体到柳体", album.get("albumIntroduction"));
        assertEquals("2", album.get("type"));
        assertTrue(String.valueOf(album.get("surfacePlot")).endsWith(".png"));
        List<Map<String, Object>> sections = server.rows("sections");
        Map<String, Object> first = sections.get(sections.size() - 1);
        assertEquals(album.get("id"), first.get("albumId"));
        // The 95000 ms clip is saved as "95", so the duration is stored in whole seconds; the
        // picked audio below goes from 125000 ms to "125".
        assertEquals("95", first.get("contentDuration"));
        assertTrue(String.valueOf(first.get("content")).endsWith(".mp4"));
    }

    @Test
    public void publishPickedAudioAsSectionOfChosenAlbum() throws Exception {
        AppHost host = AppHost.signIn("13800000004", "abc12345");
        host.top().startActivity(new Intent(host.top(), ZpTypeActivity.class));
        host.settle();
        host.tap("reyp");
        host.waitReplies();
        assertTrue(host.describe().contains("书法家的故事"));
        // Choosing the first album, the seeded id "1", opens YpTypeActivity; img1 then takes a
        // picked file instead of a recording.
        host.pick("rececly", 0);
        assertEquals(YpTypeActivity.class, host.top().getClass());
        host.tap("img1");
        Media.pick(host.top(), 122, new File(Environment.getExternalStorageDirectory(), "lanting.mp3"), 125000);
        host.settle();
        assertEquals(MyZpActivity.class, host.top().getClass());
        // A picked file skips recording: MyZpActivity shows play1 and stop1 and hides record, and
        // tapping stop1 publishes the section at once.
        assertTrue(host.find("play1").isShown() && host.find("stop1").isShown() && !host.find("record").isShown());
        host.tap("stop1");
        host.waitReplies();

        assertEquals(MainActivity.class, host.top().getClass());
        assertEquals("创建完成", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> sections = server.rows("sections");
        Map<String, Object> added = sections.get(sections.size() - 1);
        assertEquals("1", added.get("albumId"));
        assertEquals("书法家的故事", added.get("albumName"));
        assertEquals("125", added.get("contentDuration"));
        // The picked audio is saved as a section of album "1" with isAllAudition "1".
        assertEquals("1", added.get("isAllAudition"));
    }

    @Test
    public void videoShotWithTheCameraIsPublishedAsSectionOfChosenAlbum() throws Exception {
        AppHost host = AppHost.signIn("13800000004", "abc12345");
        // The target album is passed as the extras id and name, so no album choice is needed here.
        host.top().startActivity(new Intent(host.top(), UpVActivity.class).putExtra("id", "1").putExtra("name", "书法家的故事"));
        host.settle();
        host.tap("upimg");
        host.tap("相机");
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.mp4");
        java.nio.file.Files.write(shot.toPath(), new byte[2048]);
        // The media player reports 65000 ms for the 2048-byte file, and that value becomes the
        // saved contentDuration of "65".
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(65000, 0));
        host.file(shot.getPath());
        host.waitReplies();
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        host.tap("btn");
        host.tap("完全免费");
        host.waitReplies();

        List<Map<String, Object>> sections = server.rows("sections");
        Map<String, Object> added = sections.get(sections.size() - 1);
        assertEquals("1", added.get("albumId"));
        assertEquals("65", added.get("contentDuration"));
        assertTrue(String.valueOf(added.get("content")).endsWith(".mp4"));
    }

    @Test
    public void videoThePlayerCannotOpenIsRefused() throws Exception {
        AppHost host = AppHost.signIn("13800000004", "abc12345");
        host.top().startActivity(new Intent(host.top(), UpVActivity.class).putExtra("id", "1").putExtra("name", "书法家的故事"));
        host.settle();
        host.tap("upimg");
        host.tap("相机");
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.mp4");
        java.nio.file.Files.write(shot.toPath(), new byte[2048]);
        // With no media info the player cannot open the file, so the video is refused, nothing is
        // uploaded and the screen stays on UpVActivity.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> null);
        host.file(shot.getPath());
        assertEquals(UpVActivity.class, host.top().getClass());
        assertEquals("请选择视频", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void albumDetailListsSectionsAndLongPressDeletes() {
        AppHost host = myWorks();
        // a scroll that settles on the last row loads the next page, which is past the end: the list stays
        ((RecyclerView) host.find("recycel")).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        host.waitReplies();
        // After the scroll, still only the one seeded album is listed.
        assertEquals(1, ((RecyclerView) host.find("recycel")).getAdapter().getItemCount());
        host.pick("recycel", 0);
        assertEquals(ZplbXqActivity.class, host.top().getClass());
        host.waitReplies();
        // The detail screen of album "1" lists its seeded section by title.
        assertTrue(host.describe().contains("王羲之与兰亭"));
        host.back();

        RecyclerView albums = (RecyclerView) host.find("recycel");
        // A long press asks for confirmation, and tapping 确定 deletes the album both in the list
        // and on the server, together with every section whose albumId is "1".
        albums.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        host.tap("确定");
        host.waitReplies();
        assertEquals(0, albums.getAdapter().getItemCount());
        assertTrue(server.rows("stories").stream().noneMatch(a -> "1".equals(a.get("id"))));
        assertTrue(server.rows("sections").stream().noneMatch(a -> "1".equals(a.get("albumId"))));
    }

    @Test
    public void holdingAnAlbumAsksToDeleteItAndOpensNothing() {
        AppHost host = myWorks();
        View row = ((RecyclerView) host.find("recycel")).findViewHolderForAdapterPosition(0).itemView;
        long down = SystemClock.uptimeMillis();
        // The touch down and up are one second apart with the looper idled in between, so the hold
        // counts as a long press rather than a tap: the delete question appears and no detail
        // screen opens.
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        host.settle();
        assertEquals(ZuoPinActivity.class, host.top().getClass());
        assertTrue(host.describe().contains("是否删除当前数据"));
    }

    @Test
    public void recordingShorterThanTwentySecondsIsRefused() {
        AppHost host = AppHost.signIn("13800000004", "abc12345");
        // RECORD_AUDIO is granted so that tapping record starts recording instead of asking for
        // the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        host.top().startActivity(new Intent(host.top(), YpTypeActivity.class)
                .putExtra("nomeney", "1").putExtra("id", "1").putExtra("name", "书法家的故事"));
        host.settle();
        host.tap("img2");
        assertEquals(MyZpActivity.class, host.top().getClass());
        host.tap("record");
        // Stopping right after starting is refused for being under the 20-second minimum, and play
        // is refused until a recording has been finished.
        host.tap("stop");
        assertEquals("时间太短了至少要20秒才行哦", ShadowToast.getTextOfLatestToast());
        host.tap("play");
        assertEquals("请先完成录音", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void createAudioAlbumByRecordingItsFirstSection() throws Exception {
        AppHost host = myWorks();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        host.tap("fenxiang");
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.re1).performClick();
        host.settle();
        host.tap("rebt");
        host.type("ed_text", "兰亭序讲读");
        host.tap("fabu");
        // The cover is returned with 21000 ms, and the section is later saved with contentDuration
        // "21".
        Media.pick(host.top(), 101, "cover2.png", 21000);
        host.tap("btn");
        host.waitReplies();
        assertEquals(MyZpActivity.class, host.top().getClass());

        assertTrue(host.find("record").isShown() && !host.find("stop").isShown() && !host.find("play").isShown());
        host.tap("record");
        // Waits 20.5 seconds of real time, past the 20-second minimum that the refusal test above
        // hits, so that stop is accepted, play and save are shown and record is hidden.
        Thread.sleep(20500);
        host.tap("stop");
        assertTrue(host.find("play").isShown() && host.describe().contains("bctext: 保存") && !host.find("record").isShown());
        host.tap("bcimg");
        // Choosing 可试听 publishes the section, and the new album is saved with type "1" and
        // isCharge "1".
        host.tap("可试听");
        host.waitReplies();

        assertEquals(ZuoPinActivity.class, host.top().getClass());
        assertTrue(host.describe().contains("共有2张专辑"));
        Map<String, Object> album = server.rows("stories").stream()
                .filter(s -> "兰亭序讲读".equals(s.get("albumName"))).findFirst().get();
        assertEquals("1", album.get("type"));
        assertEquals("1", album.get("isCharge"));
        List<Map<String, Object>> sections = server.rows("sections");
        assertEquals(album.get("id"), sections.get(sections.size() - 1).get("albumId"));
        assertEquals("21", sections.get(sections.size() - 1).get("contentDuration"));
    }
}
