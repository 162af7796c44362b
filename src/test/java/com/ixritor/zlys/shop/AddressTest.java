/*
 * Robolectric tests drive a signed-in user through the shipping address screens and check each
 * screen against the address rows the stub server on port 8686 holds. Each test resets that server
 * first, then starts from the profile tab's address row. The static helper add fills the form,
 * opens the region dialog, lets pickDistrict set its last wheel, confirms and saves. It then waits
 * for the server's replies, so addresses, which keeps only one user's rows, sees the saved row.
 */
package com.ixritor.zlys.shop;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.ixritor.zlys.AppHost;
import com.ixritor.zlys.R;
import com.ixritor.zlys.myactivity.AddDzActivity;
import com.ixritor.zlys.myactivity.ShdzActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** Shipping addresses: list, add with the city picker, edit, make default, delete, and the checks of the form. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Before
    public void freshServer() {
        // Resetting before each test keeps rows saved by an earlier test out of the counts
        // asserted here.
        StubServer.ensureStarted(8686).reset();
    }

    static List<Map<String, Object>> addresses(String userId) {
        List<Map<String, Object>> rows = StubServer.ensureStarted(8686).rows("addresses");
        // The match is a string comparison, so a row whose userId is stored as a number is
        // dropped; the filter changes the list that rows returned.
        rows.removeIf(a -> !userId.equals(a.get("userId")));
        return rows;
    }

    /** On the address list: 添加, fill the form, pick the region (district {@code district} of the first city), save. */
    static void add(AppHost h, String name, String phone, String detail, int district) {
        h.tap("righttext");
        h.type("ed1", name);
        h.type("ed2", phone);
        h.type("ed3", detail);
        h.tap("xz1");
        // The picker must already be open, because pickDistrict reads the latest dialog, which the
        // xz1 tap has just shown.
        pickDistrict(district);
        h.tap("确定");
        h.tap("btn");
        // Waiting here lets a caller read the saved row from the server as soon as add returns.
        h.waitReplies();
    }

    static void pickDistrict(int district) {
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker wheel = null;
        // Walks from the first NumberPicker through each following sibling in the same parent, and
        // the last one reached is the district wheel; a sibling right after a wheel that is not a
        // NumberPicker fails the cast.
        for (NumberPicker p = AppHost.first(picker.getWindow().getDecorView(), NumberPicker.class); p != null; ) {
            wheel = p;
            android.view.ViewGroup row = (android.view.ViewGroup) p.getParent();
            p = row.indexOfChild(p) + 1 < row.getChildCount() ? (NumberPicker) row.getChildAt(row.indexOfChild(p) + 1) : null;
        }
        // The value is the district's index within the first city: the test below passes 0 and
        // then 1, and 1 is stored as 西城区 of 北京市.
        wheel.setValue(district);
    }

    static RecyclerView list(AppHost h) {
        return h.top().findViewById(R.id.recycevew);
    }

    @Test
    public void addEditMakeDefaultAndDelete() {
        AppHost h = AppHost.signIn("13800000001", "abc12345");
        h.tab("我的");
        h.tap("shdzlaout");
        assertEquals(ShdzActivity.class, h.top().getClass());
        add(h, "钱七", "13900000011", "长安街1号", 0);
        add(h, "孙八", "13900000022", "西单北大街2号", 1);
        List<Map<String, Object>> rows = addresses("1");
        assertEquals(2, rows.size());
        // The first address a user adds becomes the default, marked "1".
        assertEquals("1", rows.get(0).get("defaultAddress"));
        assertEquals("北京市", rows.get(1).get("cityName"));
        assertEquals("西城区", rows.get(1).get("countyName"));
        assertEquals(2, list(h).getAdapter().getItemCount());

        // edit the second: a new detail and district, the name and city stay
        ShopTabTest.row(list(h), 1).findViewById(R.id.updata).performClick();
        h.settle();
        assertEquals(AddDzActivity.class, h.top().getClass());
        assertEquals("孙八", ((android.widget.TextView) h.find("ed1")).getText().toString());
        h.type("ed3", "西单北大街20号");
        h.tap("btn");
        h.waitReplies();
        // Index 1 relies on the server returning this user's rows in the order they were added.
        Map<String, Object> edited = addresses("1").get(1);
        assertEquals("西单北大街20号", edited.get("address"));
        assertEquals("北京市", edited.get("cityName"));
        assertEquals("西城区", edited.get("countyName"));

        // make the second the default: the list screen hands it back to its caller
        ShopTabTest.row(list(h), 1).findViewById(R.id.rb).performClick();
        h.waitReplies();
        // Making one address the default clears the flag on the other, so only the second row is
        // marked "1".
        assertEquals("0", addresses("1").get(0).get("defaultAddress"));
        assertEquals("1", addresses("1").get(1).get("defaultAddress"));

        // Row 0 is 钱七, the former default; the confirm dialog must be answered before the delete
        // is sent.
        ShopTabTest.row(list(h), 0).findViewById(R.id.delete).performClick();
        h.tap("确定");
        h.waitReplies();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        rows = addresses("1");
        assertEquals(1, rows.size());
        assertEquals("孙八", rows.get(0).get("userName"));
        assertEquals(1, list(h).getAdapter().getItemCount());
    }

    @Test
    public void theFormChecksItsFieldsBeforeSaving() {
        AppHost h = AppHost.signIn("13800000003", "abc12345");
        h.tab("我的");
        h.tap("shdzlaout");
        h.tap("righttext");
        h.tap("btn");
        assertEquals("请填写收货人姓名", ShadowToast.getTextOfLatestToast());
        h.type("ed1", "周九");
        h.tap("btn");
        assertEquals("请填写收货人手机号", ShadowToast.getTextOfLatestToast());
        h.type("ed2", "12345");
        h.tap("btn");
        // The detail check runs before the phone format check, so "12345" is refused only once all
        // three fields are filled.
        assertEquals("填写详细地址", ShadowToast.getTextOfLatestToast());
        h.type("ed3", "人民路3号");
        h.tap("btn");
        assertEquals("手机号格式有误", ShadowToast.getTextOfLatestToast());
        h.waitReplies();
        // The wait lets any request still in flight land before the test checks that user 3 has no
        // saved address.
        assertEquals(0, addresses("3").size());
    }
}
