/*
 * Robolectric tests drive the settings screen and the other profile rows: nickname, signature,
 * gender, birthday and avatar edits, the version check, about us and feedback. They also cover
 * real-name verification, artist certification and artist settings. Results are checked on screen
 * and in the stub server's users, auths and feedback tables, and uploaded pictures are also
 * checked in the app's files directory. settings signs in and opens MySetActivity. pickPicture
 * hands the open screen a written file as the picker's result and waits for its upload, and row
 * looks up a server row by one field's string value.
 */
package com.ixritor.zlys.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixritor.zlys.AppHost;
import com.ixritor.zlys.MainActivity;
import com.ixritor.zlys.myactivity.AndroidJs;
import com.ixritor.zlys.myactivity.GywmActivity;
import com.ixritor.zlys.myactivity.MjSetActivity;
import com.ixritor.zlys.myactivity.MjrzActivity;
import com.ixritor.zlys.myactivity.MySetActivity;
import com.ixritor.zlys.myactivity.SmActivity;
import com.ixritor.zlys.myactivity.SqskActivity;
import com.ixritor.zlys.myactivity.YjfkActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import stubserver.StubServer;

/** The profile tab's rows, the settings screen, real-name verification, artist certification, about us, feedback. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private final StubServer server = StubServer.ensureStarted(8686);

    @Before
    public void seed() {
        server.reset();
    }

    private static AppHost settings(String phone) {
        AppHost host = AppHost.signIn(phone, "abc12345");
        host.tab("我的");
        host.tap("shezhe");
        assertEquals(MySetActivity.class, host.top().getClass());
        return host;
    }

    /** Hands the top screen the reply of the picture picker, a file of ours, and waits for its upload. */
    private static void pickPicture(AppHost host, String name) throws Exception {
        // The file holds a line of text, not image data, and is written to the app's cache
        // directory.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(("picture " + name).getBytes("UTF-8"));
        }
        // The caller must have opened the picker first, as the head, leftimg and reright taps do.
        host.file(f.getPath());
        // Four rounds of a 150 ms sleep followed by a wait, about 600 ms in all, let an upload
        // that starts after the pick send its reply before the caller goes on.
        for (int i = 0; i < 4; i++) {
            Thread.sleep(150);
            host.waitReplies();
        }
    }

    private Map<String, Object> row(String table, String key, String value) {
        // String.valueOf lets numeric and string values match alike; the method returns null when
        // no row matches, so a caller's get then throws.
        for (Map<String, Object> r : server.rows(table)) if (value.equals(String.valueOf(r.get(key)))) return r;
        return null;
    }

    private static String text(AppHost host, String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    @Test
    public void settingsSaveNicknameSignatureGenderBirthdayAndUploadedAvatar() throws Exception {
        AppHost host = settings("13800000001");
        assertEquals("保存", text(host, "save"));
        // The nickname dialog's field ed_nc is used for the signature too, and bc confirms the
        // typed text into the name row.
        host.tap("upnamere");
        host.type("ed_nc", "书画张");
        host.tap("bc");
        assertEquals("书画张", text(host, "name"));
        host.tap("updateqm");
        host.type("ed_nc", "以画会友");
        host.tap("bc");
        // Reopening the signature dialog shows the saved text in its field.
        host.tap("updateqm");
        assertEquals("以画会友", text(host, "ed_nc"));
        host.tap("bc");
        assertEquals("以画会友", text(host, "qmname"));
        host.tap("updatasex");
        // sexliner3 picks 女, which the server stores as gender "2".
        host.tap("sexliner3");
        host.tap("bc");
        assertEquals("女", text(host, "sex"));
        host.tap("updatasex");
        // Reopening the gender dialog marks the current choice through d3.
        assertEquals(View.VISIBLE, host.find("d3").getVisibility());
        host.tap("bc");
        assertEquals("女", text(host, "sex"));
        host.tap("updatacsrq");
        host.date("1990-05-20");
        // The date reaches the timer row only once the picker's OK is tapped.
        host.tap("base_date_picker_ok");
        assertEquals("1990-05-20", text(host, "timer"));
        host.tap("head");
        host.waitReplies();
        pickPicture(host, "avatar.png");
        // a version check between the avatar and the save leaves the avatar to be saved
        host.tap("updatagx");
        host.tap("updatagx");
        host.waitReplies();
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        // Saving returns to the main screen; the asserts after it read the server's user row.
        host.tap("save");
        host.waitReplies();
        assertEquals(MainActivity.class, host.top().getClass());
        host.tap("shezhe");
        assertEquals("1990-05-20", text(host, "timer"));
        Map<String, Object> u = row("users", "id", "1");
        assertEquals("书画张", u.get("nickName"));
        assertEquals("2", u.get("gender"));
        assertEquals("1990-05-20", u.get("birthday"));
        // The signature is stored in extPara13.
        assertEquals("以画会友", u.get("extPara13"));
        String photo = (String) u.get("photoUrl");
        // The avatar URL sits under this user's folder in the bucket.
        assertTrue(photo, photo.startsWith("http://demo-bucket.example/app_media/user/1/"));
        // The stored copy's path repeats the URL from "user/" onward, under
        // files/oss/demo-bucket/app_media.
        File stored = new File(RuntimeEnvironment.getApplication().getFilesDir(),
                "oss/demo-bucket/app_media/" + photo.substring(photo.indexOf("user/")));
        assertTrue(stored.isFile());
    }

    @Test
    public void aNewUserSavesWithoutBirthdayThenReopensSettingsAndSavesAPickedOne() {
        AppHost host = SignInTest.verify("dxdl", "13900000044");
        host.tab("我的");
        host.tap("shezhe");
        // A new user saves without picking a birthday, and reopening the settings then shows the
        // 请选择 placeholder.
        host.tap("save");
        host.waitReplies();
        host.tap("shezhe");
        assertEquals("请选择", text(host, "timer"));
        host.tap("updatacsrq");
        host.date("1990-05-20");
        host.tap("base_date_picker_ok");
        host.tap("save");
        host.waitReplies();
        assertEquals("1990-05-20", row("users", "phone", "13900000044").get("birthday"));
    }

    @Test
    public void wechatMissingVersionCurrentAndAboutUsBridge() throws Exception {
        AppHost host = settings("13800000001");
        host.tap("updatawxbd");
        // The binding row is refused with a toast when its client app is not installed.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // the first tap asks for the storage, which the phone allows; the second checks
        host.tap("updatagx");
        host.tap("updatagx");
        host.waitReplies();
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        host.tap("guanyu");
        assertEquals(GywmActivity.class, host.top().getClass());
        WebView web = (WebView) host.find("web");
        // About us loads about_us.html with an AndroidJs bridge registered as "Android".
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("about_us.html"));
        assertTrue(shadowOf(web).getJavascriptInterface("Android") instanceof AndroidJs);
        // back returns to the settings screen.
        host.tap("back");
        assertEquals(MySetActivity.class, host.top().getClass());
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() {
        AppHost host = settings("13800000003");
        host.tap("yijian");
        assertEquals(YjfkActivity.class, host.top().getClass());
        // An empty submission is refused with the length hint.
        host.tap("tj");
        assertEquals("输入个人意见反馈，字数200字以内", ShadowToast.getTextOfLatestToast());
        host.type("ed_jy", "直播间偶尔卡顿，希望改进");
        host.tap("tj");
        host.waitReplies();
        // A saved feedback closes the screen and returns to the settings.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MySetActivity.class, host.top().getClass());
        assertEquals("直播间偶尔卡顿，希望改进", row("feedback", "userId", "3").get("content"));
    }

    @Test
    public void realNameWithBothPhotosUploaded() throws Exception {
        AppHost host = settings("13800000003");
        host.tap("updatasmrz");
        host.waitReplies();
        assertEquals(SmActivity.class, host.top().getClass());
        host.type("edname", "王五");
        // This 18-character number ends in the check character X and is accepted.
        host.type("edsf", "11010519491231002X");
        host.tap("leftimg");
        host.waitReplies();
        pickPicture(host, "front.png");
        host.tap("reright");
        host.waitReplies();
        pickPicture(host, "back.png");
        host.tap("tj");
        host.waitReplies();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // only the 审核中 pane is left: the form is gone
        assertTrue(host.find("rz2").isShown());
        assertFalse(host.find("edname").isShown());
        Map<String, Object> auth = row("auths", "userId", "3");
        assertEquals("1", auth.get("documentType"));
        // Both photos must have been uploaded under user 3's folder before the submit.
        assertTrue(String.valueOf(auth.get("frontOfPhoto")).startsWith("http://demo-bucket.example/app_media/user/3/"));
        assertTrue(String.valueOf(auth.get("reverseOfPhoto")).startsWith("http://demo-bucket.example/app_media/user/3/"));
        // Submitting moves the user's certification state to "4".
        assertEquals("4", row("users", "id", "3").get("isCertification"));
    }

    @Test
    public void realNameChecksNameNumberAndPhotosAndServerRefusesBadCheckDigit() throws Exception {
        AppHost host = settings("13800000003");
        host.tap("updatasmrz");
        host.waitReplies();
        // The checks run in this order: name, number format, front photo, back photo.
        host.tap("tj");
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        host.type("edname", "王五");
        host.type("edsf", "12345");
        host.tap("tj");
        assertEquals("证件格式有误", ShadowToast.getTextOfLatestToast());
        // Eighteen digits pass the screen's format check, and the server then checks the last
        // digit.
        host.type("edsf", "110105194912310021");
        host.tap("tj");
        assertEquals("请选择正面证件照片", ShadowToast.getTextOfLatestToast());
        host.tap("leftimg");
        host.waitReplies();
        pickPicture(host, "front.png");
        host.tap("tj");
        assertEquals("请选择反面证件照片", ShadowToast.getTextOfLatestToast());
        host.tap("reright");
        host.waitReplies();
        pickPicture(host, "back.png");
        host.tap("tj");
        host.waitReplies();
        // the number's check digit is wrong: the review refuses it with a reason
        assertEquals("3", row("users", "id", "3").get("isCertification"));
        assertEquals("证件号码校验未通过", row("auths", "userId", "3").get("auditReason"));
    }

    @Test
    public void profileRowsArtistCertificationArtistSettingsAndAfterSales() {
        AppHost host = AppHost.signIn("13800000001", "abc12345");
        host.tab("我的");
        host.tap("mjrzlaout");
        assertEquals(MjrzActivity.class, host.top().getClass());
        host.tap("tj");
        assertEquals("个人介绍不能为空", ShadowToast.getTextOfLatestToast());
        // rech4 stays hidden until add is tapped.
        assertFalse(host.find("rech4").isShown());
        host.tap("add");
        assertEquals(View.VISIBLE, host.find("rech4").getVisibility());
        host.back();

        host.tap("mjszlaout");
        assertEquals(MjSetActivity.class, host.top().getClass());
        host.tap("switch1");
        // Turning switch1 on shows the toast 开.
        assertEquals("开", ShadowToast.getTextOfLatestToast());
        host.back();

        host.tap("sqsklaout");
        assertEquals(SqskActivity.class, host.top().getClass());
        assertEquals("申请售后", text(host, "titlename"));
        // backs closes the after-sales screen and returns to the main screen.
        host.tap("backs");
        assertEquals(MainActivity.class, host.top().getClass());
    }
}
