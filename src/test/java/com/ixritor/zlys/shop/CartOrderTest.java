/*
 * Exercises the shop side of the app: adding to the cart, the cart page, orders and their payment,
 * multi-picture upload, search history and a shop's own page. The server is reset before each test
 * so the tables read start from the same rows. Most checks call a named method of a page's
 * JavaScript interface through ShopTabTest.bridge, then look at what the activity loaded back into
 * the WebView or which screen came to the top. ZlApplication.number is a static cart counter, so
 * tests read it before tapping and compare against that value rather than a fixed number.
 */
package com.ixritor.zlys.shop;

import static com.ixritor.zlys.circle.NewsKnowledgeTest.picture;
import static com.ixritor.zlys.shop.ShopTabTest.bridge;
import static com.ixritor.zlys.shop.ShopTabTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixritor.zlys.AppHost;
import com.ixritor.zlys.R;
import com.ixritor.zlys.application.ZlApplication;
import com.ixritor.zlys.myactivity.AllOrderActivity;
import com.ixritor.zlys.myactivity.CartActivity;
import com.ixritor.zlys.myactivity.DdXqActivity;
import com.ixritor.zlys.myactivity.DpxqActivity;
import com.ixritor.zlys.myactivity.ErJiLbActivity;
import com.ixritor.zlys.myactivity.SerchActivity;
import com.ixritor.zlys.myactivity.ShaoppingPxActivity;
import com.ixritor.zlys.myactivity.ShdzActivity;
import com.ixritor.zlys.myactivity.SpDdActivity;
import com.ixritor.zlys.myactivity.SpxqActivity;
import com.ixritor.zlys.myactivity.WebSearchActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import stubserver.StubServer;

/** Add to cart, the cart, orders and paying, search, and a shop's page. */
@RunWith(RobolectricTestRunner.class)
public class CartOrderTest {

    /**
     * Starts the server on port 8686 if needed and resets its tables before each test, so no test
     * sees carts, addresses or orders left by another.
     */
    @Before
    public void freshServer() {
        StubServer.ensureStarted(8686).reset();
    }

    /**
     * The first WebView in the top activity's window; the shop screens each hold one page.
     */
    static WebView web(AppHost h) {
        return AppHost.first(h.top().getWindow().getDecorView(), WebView.class);
    }

    /** The app's own tab bar (a tab's page may hold a TabLayout of its own before it). */
    static void mainTab(AppHost h, int index) {
        ((TabLayout) h.top().findViewById(R.id.main_tab)).getTabAt(index).select();
        h.waitReplies();
    }

    @Test
    public void addToCartThenTheCartPicksAProductAndAnAddress() throws Exception {
        AppHost h = AppHost.signIn("13800000003", "abc12345");
        View shop = ShopTabTest.shopTab(h);
        // The counter is read before the tap, so the check holds whatever earlier tests left in
        // it.
        int before = ZlApplication.number;
        // Adds the product of the second row on the first grid page; the count must rise by
        // exactly one.
        row(ShopTabTest.pageGrid(h, 0), 1).findViewById(R.id.add_card).performClick();
        h.settle();
        assertEquals(before + 1, ZlApplication.number);

        shop.findViewById(R.id.add1).performClick();
        h.settle();
        assertEquals(CartActivity.class, h.top().getClass());
        assertEquals("http://shop.example/mobile/v2/shopping_cart.html", shadowOf(web(h)).getLastLoadedUrl());
        // The cart's getUuid must answer with the login identity the server holds in its third
        // users row.
        String uuid = (String) StubServer.ensureStarted(8686).rows("users").get(2).get("appLoginIdentity");
        assertEquals(uuid, bridge(h, web(h), "getUuid"));

        // startProductDl with ids "2" and "4" opens the product detail on top of the cart.
        bridge(h, web(h), "startProductDl", "2", "4");
        assertEquals(SpxqActivity.class, h.top().getClass());
        h.back();

        // the order page asks for an address: the chosen default comes back into the page
        bridge(h, web(h), "startAaddress");
        // The address screen is opened from the bridge call, so the reply for its list is awaited
        // before adding.
        h.waitReplies();
        assertEquals(ShdzActivity.class, h.top().getClass());
        AddressTest.add(h, "王五", "13900000033", "解放路5号", 2);
        // Marking the new first row as default and confirming with shezhe returns to the cart.
        row(AddressTest.list(h), 0).findViewById(R.id.rb).performClick();
        h.waitReplies();
        h.tap("shezhe");
        assertEquals(CartActivity.class, h.top().getClass());
        String script = shadowOf(web(h)).getLastLoadedUrl();
        // The chosen address comes back as a javascript:getAddress call whose JSON must hold the
        // name and street just entered.
        assertTrue(script, script.startsWith("javascript:getAddress({") && script.contains("\"userName\":\"王五\"") && script.contains("解放路5号"));

        // paying by a provider answers unpaid; the page's finish closes the cart
        bridge(h, web(h), "wxPay", "{}");
        assertEquals(CartActivity.class, h.top().getClass());
        bridge(h, web(h), "finish");
        // After the cart finishes, the main screen is on top again.
        assertTrue(h.top() instanceof com.ixritor.zlys.MainActivity);
    }

    @Test
    public void ordersByStateAnOrdersDetailAndAnUnpaidPayment() throws Exception {
        AppHost h = AppHost.signIn("13800000001", "abc12345");
        h.tab("我的");
        h.tap("dfklaout");
        assertEquals(SpDdActivity.class, h.top().getClass());
        // The pending-payment row opens the order list with its 待付款 tab already selected.
        assertEquals("待付款", ((TabLayout) h.find("tab")).getTabAt(((TabLayout) h.find("tab")).getSelectedTabPosition()).getText());
        // Picking the second order opens its detail screen.
        h.pick("recycelview", 1);
        assertEquals(DdXqActivity.class, h.top().getClass());
        assertEquals("订单详情", ((TextView) h.find("titlename")).getText().toString());
        h.back();
        h.back();

        // the web orders of the profile screen: status 0 is 待付款
        AppHost o = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), AllOrderActivity.class).putExtra("bs", 0));
        // Extra bs 0 becomes status=0 in the page address, and account 1 gives u_id=1.
        assertEquals("http://www.shop.example/app/mobile/v2/shop_order.html?u_id=1&status=0", shadowOf(web(o)).getLastLoadedUrl());
        bridge(o, web(o), "zfbPay", "order=1");
        o.settle();
        // A payment that fails loads javascript:payError() into the page.
        assertEquals("javascript:payError()", shadowOf(web(o)).getLastLoadedUrl());
        bridge(o, web(o), "loadUrl");
        // The loadUrl bridge call reloads the orders without a status filter.
        assertEquals("http://www.shop.example/app/mobile/v2/shop_order.html?u_id=1", shadowOf(web(o)).getLastLoadedUrl());

        // several pictures for the page while the storage refuses them: each failure is told and
        // the page gets nothing; the next two reach it under two addresses
        File userFolder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "oss/demo-bucket/app_media/user/1");
        // A plain file now holds the path that the uploads need as the user's folder, so storing
        // each picture fails until it is deleted.
        userFolder.getParentFile().mkdirs();
        assertTrue(userFolder.createNewFile());
        assertTrue(pictures(o, picture("a.jpg"), picture("b.jpg")).isEmpty());
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
        assertTrue(userFolder.delete());
        // Once the folder path is free, two pictures give two distinct addresses.
        assertEquals(2, new HashSet<>(pictures(o, picture("c.jpg"), picture("d.jpg"))).size());
        bridge(o, web(o), "finish");
        // Finishing the only screen leaves no activity on top.
        assertTrue(o.top() == null);
    }

    /**
     * Picks the pictures on the page's several-picture call and gives the addresses that reach the
     * page, or none when each upload failed.
     */
    private static List<String> pictures(AppHost o, String... paths) throws Exception {
        // Before the call, the page's last URL and the toast count are noted so the wait loop
        // below can tell when either changed.
        WebView web = web(o);
        String before = shadowOf(web).getLastLoadedUrl();
        int toasts = ShadowToast.shownToastCount();
        // The bridge object is the app's own type, so getMPic(int) is reached by reflection with
        // the number of pictures wanted.
        Object js = shadowOf(web).getJavascriptInterface("Android");
        js.getClass().getMethod("getMPic", int.class).invoke(js, paths.length);
        o.waitReplies();
        // The picker's answer is built as ClipData, the first picture as the clip and each further
        // one as an added item, which is how a multi-select result arrives.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(new File(paths[0])));
        for (int i = 1; i < paths.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(new File(paths[i]))));
        Intent answer = new Intent();
        answer.setClipData(clip);
        // Request code 1 with RESULT_OK answers the picker getMPic started.
        shadowOf(o.top()).callOnActivityResult(1, Activity.RESULT_OK, answer);
        // Waits until the page gets a new URL, or one toast per picture has appeared, or ten
        // seconds pass.
        long end = System.currentTimeMillis() + 10000;
        do {
            o.waitReplies();
        } while (before.equals(shadowOf(web).getLastLoadedUrl()) && ShadowToast.shownToastCount() < toasts + paths.length && System.currentTimeMillis() < end);
        String loaded = shadowOf(web).getLastLoadedUrl();
        // An unchanged URL means no upload reached the page.
        if (before.equals(loaded)) return Collections.emptyList();
        assertTrue(loaded, loaded.startsWith("javascript:AndroidGetMPic(\""));
        // Index 27 skips the javascript:AndroidGetMPic(" prefix and the last two characters drop
        // the closing quote and bracket; javascript:AndroidGetMPic("u1,u2") gives u1 and u2.
        return Arrays.asList(loaded.substring(27, loaded.length() - 2).split(","));
    }

    @Test
    public void searchKeepsItsHistoryTagsAndOpensResults() {
        AppHost h = AppHost.signIn("13800000002", "abc12345");
        mainTab(h, 5);
        // Tab 5's own fragment holds the search entry that opens the native search screen.
        ShopTabTest.fragment(h, "main5").getView().findViewById(R.id.adc).performClick();
        h.settle();
        assertEquals(SerchActivity.class, h.top().getClass());
        // Clearing the history first makes the tag count below depend only on this test's
        // searches.
        h.tap("shandiao");
        assertEquals(0, ((TagFlowLayout) h.find("id_flowlayout")).getChildCount());
        h.type("ed_shaoppingname", "青花");
        assertEquals("搜索", ShadowToast.getTextOfLatestToast());
        h.tap("btn");
        h.type("ed_shaoppingname", "手串");
        h.tap("btn");
        TagFlowLayout tags = (TagFlowLayout) h.find("id_flowlayout");
        // Two searches give two tags with the newest first, and the box is emptied after each
        // search.
        assertEquals(2, tags.getChildCount());
        assertEquals("手串", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals("青花", ((TextView) tags.getChildAt(1)).getText().toString());
        assertEquals("", ((TextView) h.find("ed_shaoppingname")).getText().toString());

        // A row of the second list opens the sorted product list, which shows four items for this
        // search.
        h.pick("recycelview2", 0);
        h.waitReplies();
        assertEquals(ShaoppingPxActivity.class, h.top().getClass());
        assertEquals(4, ((RecyclerView) h.find("recycel")).getAdapter().getItemCount());
        h.back();
        // The history cleared again leaves no tags.
        h.tap("shandiao");
        assertEquals(0, ((TagFlowLayout) h.find("id_flowlayout")).getChildCount());
        h.back();

        mainTab(h, 1);
        // Tab 1's search entry opens the web search instead, loading the course home page.
        ShopTabTest.fragment(h, "main1").getView().findViewById(R.id.adc).performClick();
        h.settle();
        assertEquals(WebSearchActivity.class, h.top().getClass());
        assertEquals("http://www.course-site.example/app/mobile/v2/course_homepage.html", shadowOf(web(h)).getLastLoadedUrl());
    }

    @Test
    public void aShopsPageSortsOrdersByPriceFiltersAndCountsTheCart() {
        AppHost h = AppHost.signIn("13800000001", "abc12345");
        h.tab("我的");
        h.tap("wddplaout");
        assertEquals(DpxqActivity.class, h.top().getClass());
        // btn1 shows the sort popup; choosing hp dismisses it.
        h.tap("btn1");
        android.widget.PopupWindow sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sort.isShowing());
        sort.getContentView().findViewById(R.id.hp).performClick();
        assertTrue(!sort.isShowing());

        TextView price = (TextView) h.find("btn3");
        // Index 2 of the compound drawables is the right-hand icon: the down arrow before the tap,
        // the up arrow after.
        assertEquals(R.drawable.price_down, shadowOf(price.getCompoundDrawables()[2]).getCreatedFromResId());
        h.tap("btn3");
        assertEquals(R.drawable.price_up, shadowOf(((TextView) h.find("btn3")).getCompoundDrawables()[2]).getCreatedFromResId());

        // each tap flies a ball to the cart, whose animation cancels itself at its end, as on a phone
        int before = ZlApplication.number;
        // The second argument picks which of the views sharing the add_card id is tapped; each tap
        // must raise the shop's count by one.
        h.tap("add_card", 1);
        h.waitReplies();
        h.tap("add_card", 1);
        h.waitReplies();
        // After two adds the badge shows the starting counter plus two and is visible.
        assertEquals(String.valueOf(before + 2), ((TextView) h.find("numbers")).getText().toString());
        assertEquals(View.VISIBLE, h.find("numbers").getVisibility());

        // btn4 opens the second-level list screen.
        h.tap("btn4");
        assertEquals(ErJiLbActivity.class, h.top().getClass());
    }
}
