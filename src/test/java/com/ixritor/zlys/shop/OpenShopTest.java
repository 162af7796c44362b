/*
 * Walks the opening of a shop, real-name certification, the upload of a collection piece, the
 * product choice of a live room, and several web screens of the shop, checking both the screens
 * and the rows the server stores. The server is reset before each test. Pictures are small files
 * written to the cache folder and handed to whatever picker the screen is waiting on, after which
 * the tests poll for the upload. shopOf looks a user's shop up in the server's shops table, and a
 * null result is how a test shows no shop was sent.
 */
package com.ixritor.zlys.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixritor.zlys.AppHost;
import com.ixritor.zlys.R;
import com.ixritor.zlys.myactivity.CgXqActivity;
import com.ixritor.zlys.myactivity.CpxqActivity;
import com.ixritor.zlys.myactivity.GlProductActivity;
import com.ixritor.zlys.myactivity.KtScActivity;
import com.ixritor.zlys.myactivity.KtcgActivity;
import com.ixritor.zlys.myactivity.LyJActivity;
import com.ixritor.zlys.myactivity.MstarPuActivity;
import com.ixritor.zlys.myactivity.MyWebDpActivity;
import com.ixritor.zlys.myactivity.ScCpActivity;
import com.ixritor.zlys.myactivity.SctjActivity;
import com.ixritor.zlys.myactivity.ShdzActivity;
import com.ixritor.zlys.myactivity.QbplActivity;
import com.ixritor.zlys.myactivity.SmActivity;
import com.ixritor.zlys.myactivity.SpxqActivity;
import com.ixritor.zlys.myactivity.TjActivity;
import com.ixritor.zlys.myactivity.UpvidioActivity;
import com.ixritor.zlys.myactivity.YglSpActivity;
import com.ixritor.zlys.utils.SharedObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import stubserver.StubServer;

/** Opening a shop, uploading a collection piece, products linked to a live room and the web screens of the shop. */
@RunWith(RobolectricTestRunner.class)
public class OpenShopTest {

    /**
     * Starts the server on port 8686 if needed and resets it, so each test begins with no shops
     * and the same users.
     */
    @Before
    public void freshServer() {
        StubServer.ensureStarted(8686).reset();
    }

    /**
     * Writes a small file into the cache folder whose content is "picture " followed by the name;
     * the same name overwrites the earlier file.
     */
    static File picture(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(("picture " + name).getBytes("UTF-8"));
        }
        return f;
    }

    /** Answers the waiting picture picker with a picture and waits for the upload. */
    static void pickPicture(AppHost h, String name) throws Exception {
        // h.file answers the pending picker; the upload then completes asynchronously, so four
        // rounds of a 150 ms sleep and a reply wait give it about 600 ms in all.
        h.file(picture(name).getPath());
        for (int i = 0; i < 4; i++) {
            Thread.sleep(150);
            h.waitReplies();
        }
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Map<String, Object> shopOf(String userId) {
        // Scans the rows in order and gives the first shop of that user, or null when the user has
        // none.
        for (Map<String, Object> s : StubServer.ensureStarted(8686).rows("shops")) if (userId.equals(s.get("userId"))) return s;
        return null;
    }

    /** The shop form as far as the cover: each empty field is refused first. */
    static void fillShopForm(AppHost h) throws Exception {
        h.tap("xyb");
        assertEquals("商铺名称不能为空", toast());
        h.type("ed_spname", "王五字画");
        h.tap("xyb");
        assertEquals("地址不能为空", toast());
        // With the name, street and introduction filled in, the form still refuses with the
        // address message because no region has been chosen yet.
        h.type("ed_xxdz", "书院街9号");
        h.type("ed_spjs", "近现代字画");
        h.tap("xyb");
        assertEquals("地址不能为空", toast());
        // redz opens the region dialog, and confirming it sets the region so the cover check is
        // reached next.
        h.tap("redz");
        h.tap("确定");
        h.tap("xyb");
        assertEquals("请上传封面", toast());
        // uping opens the picture picker that pickPicture then answers.
        h.tap("uping");
        h.waitReplies();
        pickPicture(h, "shop.png");
    }

    @Test
    public void openAShopOnceCertified() throws Exception {
        // 赵老师 is certified: the shop goes out without a certification prompt
        AppHost t = AppHost.signIn("13800000004", "abc12345");
        t.tab("我的");
        t.tap("ktsclaout");
        t.waitReplies();
        fillShopForm(t);
        t.tap("xyb");
        t.waitReplies();
        // The screen text must not hold the certification prompt.
        assertFalse(t.describe(), t.describe().contains("您还没有实名认证是否立即前往?"));
        assertEquals("提交成功", toast());
        // The cover is stored under the user's own folder, so the logo address holds /user/4/.
        assertTrue(String.valueOf(shopOf("4").get("logo")).contains("/user/4/"));
        // Clears the saved user before the next account signs in.
        SharedObject.save(RuntimeEnvironment.getApplication(), null);

        AppHost h = AppHost.signIn("13800000003", "abc12345");
        h.tab("我的");
        h.tap("ktsclaout");
        h.waitReplies();
        assertEquals(KtScActivity.class, h.top().getClass());
        // Without a shop, the entry into it is hidden.
        assertFalse(h.find("jrdp").isShown());
        fillShopForm(h);
        // not certified: the screen offers certification and sends no shop
        h.tap("xyb");
        h.tap("确定");
        h.waitReplies();
        assertEquals(SmActivity.class, h.top().getClass());
        // The declined prompt still led to the certification screen, and no shop row exists for
        // user 3.
        assertEquals(null, shopOf("3"));
        // as a passport, an ID card's number is refused
        h.pick("sp_type", 1);
        h.type("edname", "王五");
        h.type("edsf", "11010519491231002X");
        h.tap("tj");
        // Position 1 of the spinner is 护照; the number that fits an ID card is refused as a
        // passport number.
        assertEquals("护照", ((Spinner) h.find("sp_type")).getSelectedItem());
        assertEquals("证件格式有误", toast());
        // Back at position 0, the same name and number are accepted once both sides' pictures are
        // uploaded.
        h.pick("sp_type", 0);
        h.type("edname", "王五");
        h.type("edsf", "11010519491231002X");
        h.tap("leftimg");
        h.waitReplies();
        pickPicture(h, "front.png");
        h.tap("reright");
        h.waitReplies();
        pickPicture(h, "back.png");
        h.tap("tj");
        h.waitReplies();
        // After submitting, the server marks the third users row with isCertification "4".
        assertEquals("4", StubServer.ensureStarted(8686).rows("users").get(2).get("isCertification"));

        // the stored user still holds the pending mark: the certification screen, opened again
        // from the prompt, brings the reviewed state home, and the same form is then sent
        if (h.top() instanceof SmActivity) h.back();
        assertEquals(KtScActivity.class, h.top().getClass());
        // Confirming the prompt opens the certification screen again, which reads the reviewed
        // state; back then returns to the form.
        h.tap("xyb");
        h.tap("确定");
        h.waitReplies();
        h.back();
        h.tap("xyb");
        h.waitReplies();
        assertEquals("提交成功", toast());
        // A sent shop shows rz2.
        assertEquals(View.VISIBLE, h.find("rz2").getVisibility());
        Map<String, Object> shop = shopOf("3");
        assertEquals("王五字画", shop.get("name"));
        assertEquals("书院街9号", shop.get("address"));
        // The province is the one the region dialog confirmed by default.
        assertEquals("北京市", shop.get("provinceName"));
        assertEquals("2", shop.get("status"));
        assertTrue(String.valueOf(shop.get("logo")).contains("/user/3/"));

        // the approved shop shows on the screen and leads into it
        h.back();
        h.tap("ktsclaout");
        h.waitReplies();
        assertEquals("王五字画", ((TextView) h.find("ed_spname1")).getText().toString());
        assertFalse(h.find("ed_spname").isShown());
        assertEquals("书院街9号", ((TextView) h.find("ed_xxdz1")).getText().toString());
        h.tap("jrdp");
        assertEquals(MyWebDpActivity.class, h.top().getClass());
        // The shop screen is opened with the id the server gave the new shop.
        assertEquals(shop.get("id"), h.top().getIntent().getStringExtra("id"));

        // the certified user's 实名认证 shows the approved details without the form
        AppHost sm = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SmActivity.class));
        sm.waitReplies();
        assertEquals("王五", ((TextView) sm.find("txtxname")).getText().toString());
        assertTrue(sm.find("txtxname").isShown());
        assertFalse(sm.find("edname").isShown());
    }

    @Test
    public void aRefusedCertificationKeepsTheShopClosed() throws Exception {
        AppHost h = AppHost.signIn("13800000003", "abc12345");
        h.tab("我的");
        h.tap("ktsclaout");
        h.waitReplies();
        fillShopForm(h);
        h.tap("xyb");
        h.tap("确定");
        h.waitReplies();
        h.type("edname", "王五");
        h.type("edsf", "110105194912310021");
        h.tap("leftimg");
        h.waitReplies();
        pickPicture(h, "front.png");
        h.tap("reright");
        h.waitReplies();
        pickPicture(h, "back.png");
        h.tap("tj");
        h.waitReplies();
        // Back is pressed only if the certification screen is still on top, so the form is where
        // the next tap lands.
        if (h.top() instanceof SmActivity) h.back();
        h.tap("xyb");
        h.tap("确定");
        h.waitReplies();
        h.back();
        // the server holds the review's refusal (status 2): the shop form asks for certification again
        h.tap("xyb");
        h.waitReplies();
        // The fourth auths row holds the review's auditStatus.
        assertEquals("2", StubServer.ensureStarted(8686).rows("auths").get(3).get("auditStatus"));
        assertTrue(h.describe(), h.describe().contains("您还没有实名认证是否立即前往?"));
        // No shop row for user 3 after the refusal.
        assertEquals(null, shopOf("3"));
    }

    @Test
    public void uploadACollectionPieceWithPicturesAndVideo() throws Exception {
        AppHost.signIn("13800000001", "abc12345");
        AppHost u = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), KtcgActivity.class));
        u.tap("sccp");
        assertEquals(ScCpActivity.class, u.top().getClass());
        // An empty name is refused with "mc不能为空", and the screen stays.
        u.type("ed_mc", "");
        u.tap("btn");
        assertEquals("mc不能为空", toast());
        assertEquals(ScCpActivity.class, u.top().getClass());
        u.type("ed_mc", "青花盘");
        u.tap("btn");
        assertEquals("请填写藏品介绍，最多可输入50字", toast());
        assertEquals(ScCpActivity.class, u.top().getClass());
        // The introduction is typed into ed_money; once it is filled, the button moves on to the
        // picture step.
        u.type("ed_money", "明代青花");
        u.tap("btn");
        assertEquals(SctjActivity.class, u.top().getClass());

        // the multi-picture picker answers with two pictures: two tiles and the add tile
        ArrayList<String> paths = new ArrayList<>();
        paths.add("/no/such/a.png");
        paths.add("/no/such/b.png");
        // Answers request code 5 with two paths in select_result; only the grid is checked, so the
        // paths need not exist.
        shadowOf(u.top()).callOnActivityResult(5, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        u.settle();
        RecyclerView grid = AppHost.first(u.top().getWindow().getDecorView(), RecyclerView.class);
        // Two picture tiles plus the add tile make three.
        assertEquals(3, grid.getAdapter().getItemCount());
        u.tap("btn");
        assertEquals(UpvidioActivity.class, u.top().getClass());
        // a video shot with the camera joins the grid before the add tile
        u.pick("imgrecycel", 0);
        u.tap("拍摄");
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "piece.mp4");
        java.nio.file.Files.write(shot.toPath(), new byte[2048]);
        u.file(shot.getPath());
        // The video tile plus the add tile make two.
        assertEquals(2, ((RecyclerView) u.find("imgrecycel")).getAdapter().getItemCount());
        u.tap("btn");
        assertEquals(TjActivity.class, u.top().getClass());
        assertEquals("提交", ((TextView) u.find("titlename")).getText().toString());
    }

    @Test
    public void productsLinkedToALiveRoomComeBackAsTheRoomsChoice() throws Exception {
        AppHost.signIn("13800000001", "abc12345");
        // Both screens are started with the same arr extra of ids 1 and 3, and each must load it
        // into its page and hand the page's choice back.
        for (Class<? extends Activity> c : new Class[]{YglSpActivity.class, GlProductActivity.class}) {
            AppHost h = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), c).putExtra("arr", "1,3"));
            Activity screen = h.top();
            WebView web = AppHost.first(screen.getWindow().getDecorView(), WebView.class);
            // The page may already have been answered with the uuid call, so either the product
            // page address or a javascript:AndroidgetUuid call is accepted as the last load.
            assertTrue(shadowOf(web).getLastLoadedUrl(), String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("sell_products.html?arr=1,3")
                    || String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:AndroidgetUuid"));
            ShopTabTest.bridge(h, web, "getWebStr", "[{\"id\":\"1\"},{\"id\":\"4\"}]");
            // The choice comes back with result code 886 and the page's JSON unchanged in the json
            // extra, and the screen finishes.
            assertEquals(886, shadowOf(screen).getResultCode());
            assertEquals("[{\"id\":\"1\"},{\"id\":\"4\"}]", shadowOf(screen).getResultIntent().getStringExtra("json"));
            assertTrue(screen.isFinishing() || screen.isDestroyed());
        }
    }

    @Test
    public void webShopScreensAndACollectionPiecesComments() throws Exception {
        AppHost.signIn("13800000001", "abc12345");
        // The weburl extra is loaded into the page as given.
        AppHost h = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MstarPuActivity.class)
                .putExtra("weburl", "http://www.shop.example/mobile/v2/store_home_page.html?id=2"));
        WebView web = AppHost.first(h.top().getWindow().getDecorView(), WebView.class);
        assertEquals("http://www.shop.example/mobile/v2/store_home_page.html?id=2", shadowOf(web).getLastLoadedUrl());
        // startProductDl with ids "2" and "3" opens the product detail.
        ShopTabTest.bridge(h, web, "startProductDl", "2", "3");
        assertEquals(SpxqActivity.class, h.top().getClass());
        h.back();
        // startAaddress opens the address screen.
        ShopTabTest.bridge(h, web, "startAaddress");
        assertEquals(ShdzActivity.class, h.top().getClass());

        // LyJActivity only has to open and stay on top.
        AppHost l = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), LyJActivity.class));
        assertEquals(LyJActivity.class, l.top().getClass());

        // a collection piece's detail: a comment written in its popup joins the comments page
        AppHost c = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), CgXqActivity.class));
        // The image of the first piece opens its detail screen.
        ShopTabTest.row((RecyclerView) c.find("recycelview"), 0).findViewById(R.id.img).performClick();
        c.settle();
        CpxqActivity piece = (CpxqActivity) c.top();
        assertEquals("藏品详情", ((TextView) c.find("titlename")).getText().toString());
        // The comments page is the detail screen's second fragment, so its list is read from
        // there.
        Fragment comments = piece.getSupportFragmentManager().getFragments().get(1);
        RecyclerView list = comments.getView().findViewById(R.id.recycelview1);
        // The count before the comment, so the check holds however many comments the piece already
        // has.
        int before = list.getAdapter().getItemCount();
        // li opens the comment popup; its btn sends the text in ed_ly.
        c.tap("li");
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) pop.getContentView().findViewById(R.id.ed_ly)).setText("釉色很正");
        pop.getContentView().findViewById(R.id.btn).performClick();
        c.settle();
        assertEquals(before + 1, list.getAdapter().getItemCount());
        // Sending adds one comment and closes the popup.
        assertTrue(!pop.isShowing());
        // 回复 opens all the comments, where 删除 keeps the screen
        ShopTabTest.row(list, 0).findViewById(R.id.hf).performClick();
        c.settle();
        assertEquals(QbplActivity.class, c.top().getClass());
        // sc on the first comment of the full list leaves the screen on top.
        ShopTabTest.row((RecyclerView) c.find("recycelview"), 0).findViewById(R.id.sc).performClick();
        assertEquals(QbplActivity.class, c.top().getClass());
    }

    @Test
    public void collectionPieceDetailOutlivesTurningThePhone() {
        // setup drives the activity to resumed, and recreate rebuilds it as a configuration change
        // would; the title must be set again on the new instance.
        ActivityController<CpxqActivity> piece = Robolectric.buildActivity(CpxqActivity.class).setup();
        piece.recreate();
        assertEquals("藏品详情", ((TextView) piece.get().findViewById(R.id.titlename)).getText().toString());
    }
}
