/*
 * Robolectric tests open the 商城 tab of the main screen for a signed-in user and check its category
 * tabs, per-category product grids, cart badge and promoted banner. They also check the product
 * list and a product's detail screen against the stub server's data. The static helpers are
 * shared: row lays out a RecyclerView at phone size so its view holders exist, and pageGrid finds
 * a pager page's fragment by its tag. bridge calls a method on the object a WebView registered as
 * "Android", the way page script would. Most actions are followed by settle or waitReplies before
 * their results are read.
 */
package com.ixritor.zlys.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixritor.zlys.AppHost;
import com.ixritor.zlys.MainActivity;
import com.ixritor.zlys.R;
import com.ixritor.zlys.myactivity.PlAllActivity;
import com.ixritor.zlys.myactivity.ProductLbActivity;
import com.ixritor.zlys.myactivity.SpxqActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;

import stubserver.StubServer;

/** The shop tab: categories and product pages, more products, a product's detail and reviews. */
@RunWith(RobolectricTestRunner.class)
public class ShopTabTest {

    @Before
    public void freshServer() {
        StubServer.ensureStarted(8686).reset();
    }

    /** Signs in and opens the 商城 tab; returns its fragment's view. */
    static View shopTab(AppHost h) {
        h.tab("商城");
        h.waitReplies();
        // The shop fragment is found by its tag "main4" in the top activity's fragment manager.
        return fragment(h, "main4").getView();
    }

    static Fragment fragment(AppHost h, String tag) {
        // Returns null when no fragment carries the tag, and fails the cast when the top screen is
        // not a FragmentActivity.
        return ((FragmentActivity) h.top()).getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The row's view of a RecyclerView, laid out as on a phone. */
    static View row(RecyclerView rv, int row) {
        // Measuring at 1080 wide and at most 4000 tall, then laying out, makes the RecyclerView
        // bind the rows that fit; without this step findViewHolderForAdapterPosition finds no
        // holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        // scrollToPosition takes effect only on the next layout pass, hence the second layout,
        // which binds a row that lay below the first 4000 pixels.
        rv.scrollToPosition(row);
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        // A position past the adapter's count has no holder, so the call then fails with a
        // NullPointerException.
        return rv.findViewHolderForAdapterPosition(row).itemView;
    }

    /** Calls a method of a WebView's "Android" bridge, as its page would. */
    static Object bridge(AppHost h, WebView web, String method, String... args) throws Exception {
        Object b = shadowOf(web).getJavascriptInterface("Android");
        for (Method m : b.getClass().getMethods()) {
            // Methods are matched by name and argument count only; every argument is passed as a
            // String, so a method of the same name with other parameter types fails at invoke.
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                // The cast makes the strings the call's argument list rather than a single array
                // argument.
                Object r = m.invoke(b, (Object[]) args);
                // Settling lets a screen started by the bridge method become the top screen before
                // the caller checks it.
                h.settle();
                return r;
            }
        }
        throw new IllegalArgumentException(method);
    }

    static String url(View root) {
        // Takes the first WebView under root and returns the last URL Robolectric recorded it
        // loading.
        return shadowOf(AppHost.first(root, WebView.class)).getLastLoadedUrl();
    }

    @Test
    public void shopTabShowsCategoriesProductsAndCartBadge() {
        AppHost h = AppHost.signIn("13800000003", "abc12345");
        View shop = shopTab(h);
        TabLayout tabs = shop.findViewById(R.id.tab);
        assertEquals(4, tabs.getTabCount());
        assertEquals("瓷器", tabs.getTabAt(2).getText());
        // the user's cart holds 1 + 2 pieces
        TextView badge = shop.findViewById(R.id.numbers);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The badge sums the pieces, not the cart lines: 1 + 2 gives "3".
        assertEquals("3", badge.getText().toString());
        assertEquals(4, pageGrid(h, 0).getAdapter().getItemCount());

        tabs.getTabAt(2).select();
        h.settle();
        ViewPager vp = shop.findViewById(R.id.vp);
        // Selecting the third category tab moves the product pager to page 2.
        assertEquals(2, vp.getCurrentItem());
        RecyclerView porcelain = pageGrid(h, 2);
        assertEquals(1, porcelain.getAdapter().getItemCount());
        assertEquals("青花小碗", ((TextView) row(porcelain, 0).findViewById(R.id.sp_name)).getText().toString());

        // the banner holds the promoted shops; a tap opens the detail screen with the shop's id
        ViewPager banner = AppHost.first(shop.findViewById(R.id.banners), ViewPager.class);
        assertEquals(2, banner.getAdapter().getCount());
        // The banner's first child opens the detail screen for shop id "1", passed as the "id"
        // extra.
        banner.getChildAt(0).performClick();
        h.settle();
        assertEquals(SpxqActivity.class, h.top().getClass());
        assertEquals("1", h.top().getIntent().getStringExtra("id"));
    }

    @Test
    public void shopTabComesBackWhenTheScreenIsRecreated() {
        AppHost h = AppHost.signIn("13800000003", "abc12345");
        // A second MainActivity is built through a controller so that it can be recreated;
        // selecting its fifth main tab brings up the fragment tagged main4.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((TabLayout) main.get().findViewById(R.id.main_tab)).getTabAt(4).select();
        h.waitReplies();
        // a rotation: the category pages come back from the saved state
        main.recreate();
        ((TabLayout) main.get().findViewById(R.id.main_tab)).getTabAt(4).select();
        h.waitReplies();
        // The fragment is looked up again because the recreate built a new activity, and it must
        // hold the same four category tabs.
        Fragment shop = main.get().getSupportFragmentManager().findFragmentByTag("main4");
        assertEquals(4, ((TabLayout) shop.getView().findViewById(R.id.tab)).getTabCount());
    }

    /** The grid of page {@code page} of the shop tab's product pager. */
    static RecyclerView pageGrid(AppHost h, int page) {
        ViewPager vp = fragment(h, "main4").getView().findViewById(R.id.vp);
        for (Fragment f : fragment(h, "main4").getChildFragmentManager().getFragments()) {
            // A page's fragment is recognized by a tag ending in the pager's view id, a colon and
            // the page index, so only pages the pager has already created are found.
            if (f.getTag() != null && f.getTag().endsWith(vp.getId() + ":" + page)) return f.getView().findViewById(R.id.recycela);
        }
        // A page the pager has not created ends here.
        throw new IllegalStateException("no page " + page);
    }

    @Test
    public void moreProductsOpenADetailWithItsReviews() throws Exception {
        AppHost h = AppHost.signIn("13800000001", "abc12345");
        shopTab(h);
        ((View) pageGrid(h, 0).getParent()).findViewById(R.id.remore).performClick();
        h.waitReplies();
        assertEquals(ProductLbActivity.class, h.top().getClass());
        h.pick("recycel", 2);
        h.waitReplies();
        SpxqActivity detail = (SpxqActivity) h.top();
        // The second slot is filled once the review fragment has been found below.
        WebView[] webs = {detail.findViewById(R.id.vpd).findViewById(R.id.web), null};
        // page 0 reads the product id back through its bridge; page 1 shows that product's reviews
        Fragment reviews = detail.getSupportFragmentManager().getFragments().get(1);
        webs[1] = AppHost.first(reviews.getView(), WebView.class);
        assertEquals("http://www.shop.example/app/mobile/v2/shop_details_content.html", shadowOf(webs[0]).getLastLoadedUrl());
        // Row 2 of the product list is product 3, whose id the detail page reads back through
        // getDetails.
        assertEquals("3", bridge(h, webs[0], "getDetails"));
        assertEquals("http://www.shop.example/app/mobile/v2/shop_comments_content.html?p_id=3", shadowOf(webs[1]).getLastLoadedUrl());

        h.tab("商品评价");
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.vpd)).getCurrentItem());
        // DeActivity opens the full review screen on the same comments URL.
        bridge(h, webs[1], "DeActivity");
        h.waitReplies();
        assertEquals(PlAllActivity.class, h.top().getClass());
        assertEquals("http://www.shop.example/app/mobile/v2/shop_comments_content.html?p_id=3", url(h.top().getWindow().getDecorView()));
        h.back();
        assertEquals(SpxqActivity.class, h.top().getClass());
        // 进店: the product's shop (青花小碗 is sold by shop 2)
        h.tap("jd");
        // jd opens the store page of shop 2, the seller of 青花小碗.
        assertEquals("http://www.shop.example/mobile/v2/store_home_page.html?id=2", url(h.top().getWindow().getDecorView()));
    }
}
