/*
 * Lists every product in a two-column grid and opens a product's detail when a cell is tapped.
 * initdata builds the grid over the list field, sends one query_product_list request and shows a
 * progress dialog. sucecess replaces the grid's contents with the answer or shows the server's
 * message, and error only hides the progress. Tapping a cell passes that product's mall_id and id
 * to SpxqActivity, which reads them as text or number.
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.ShaoppingAdapter;
import com.ixritor.zlys.application.ZlApplication;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.AllShaoppingBean;
import com.ixritor.zlys.utils.MapUtlis;
import com.ixritor.zlys.utils.SpaceItemDecoration;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * All products (商品列表), the "more" of WwFragment's category grid: the same request and grid,
 * without a category.
 */
public class ProductLbActivity extends BaseActivity {

    /**
     * This is filled in place by sucecess, and the click callbacks index into it by the adapter
     * position. A tapped position is read from this list, so the list must stay in the same order
     * as the grid.
     */
    ArrayList<AllShaoppingBean.ProductListVoBean.ProductInfoListBean> list = new ArrayList<>();
    ShaoppingAdapter shaoppingAdapter;
    private TextView backs;
    private TextView titlename;
    private RecyclerView recycel;

    @Override
    public int initlayout() {
        return R.layout.activity_product_lb;
    }

    @Override
    public void persenter() {

    }

    @Override
    public void initview() {
        backs = findViewById(R.id.backs);
        titlename = findViewById(R.id.titlename);
        recycel = findViewById(R.id.recycel);
        titlename.setText("商品列表");
    }

    @Override
    public void initlisenter() {
        backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initdata() {
        recycel.setLayoutManager(new GridLayoutManager(this, 2));
        recycel.addItemDecoration(new SpaceItemDecoration(8));
        shaoppingAdapter = new ShaoppingAdapter(list, this);
        recycel.setAdapter(shaoppingAdapter);
        shaoppingAdapter.setOnItemclick(new ShaoppingAdapter.OnItemclick() {
            @Override
            public void getposition(int position) {
                Intent intent = new Intent(ProductLbActivity.this, SpxqActivity.class);
                // The position comes from the adapter and is read straight from list, which
                // sucecess keeps as the single source of the grid's rows.
                intent.putExtra("mall_id", list.get(position).getMallId());
                intent.putExtra("id", list.get(position).getId());
                startActivity(intent);
            }

            @Override
            public void getposition1(int position, View view) {
                // As in WwFragment: the shared cart count goes up and 123 tells the shop tab.
                ZlApplication.number++;
                EventBus.getDefault().post(123);
            }
        });
        HashMap<String, Object> map = MapUtlis.Map();
        map.put("service", "query_product_list");
        map.put("page", "1");
        // Only page 1 is requested, and nothing here asks for a later page, so the grid shows that
        // page alone.
        map.put("pageSize", "20");
        persenterimpl.posthttp("", map, AllShaoppingBean.class);
        // The dialog opened here is closed by both sucecess and error, so every answer ends it.
        showProgress(this, "加载中...");
    }

    @Override
    public void sucecess(Object obj) {
        dismissProgress(this);
        // A result of any other type is ignored, but the progress is still dismissed above.
        if (obj instanceof AllShaoppingBean) {
            AllShaoppingBean bean = (AllShaoppingBean) obj;
            // "S" marks a successful answer; any other value shows the server's message and leaves
            // the previous rows on screen.
            if (bean.getIs_success().equals("S")) {
                // The list is cleared before adding, so a repeated answer replaces the rows
                // instead of adding a second copy.
                list.clear();
                list.addAll(bean.getProductListVo().getProductInfoList());
                shaoppingAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void error(String error) {
        // A failed request only hides the progress, and the grid keeps whatever it showed before.
        dismissProgress(this);
    }
}
