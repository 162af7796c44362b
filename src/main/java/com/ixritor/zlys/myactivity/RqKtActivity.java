/*
 * Sets up a screen with six text tabs, two radio buttons kept exclusive by hand and a two-column
 * RecyclerView grid. initdata first calls getdata, which appends three identical ContentesBean
 * entries to the shared list and gives the grid its layout manager and spacing. It then adds the
 * tabs and a selection listener that compares each tab's label. initlisenter checks qb, wires the
 * radio buttons, closes the screen from back and opens SerchActivity from the adc row.
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.ContentesBean;
import com.ixritor.zlys.utils.SpaceItemDecoration;

import java.util.ArrayList;

public class RqKtActivity extends BaseActivity {

    private ImageView back;
    private ImageView serch;
    private TabLayout tab;
    private RadioButton qb;
    private RadioButton jt;
    private RecyclerView recycelview;
    private RelativeLayout retitle;
    private RelativeLayout adc;
    private TextView ed_shaoppingname;
    /**
     * getdata appends to this list without clearing it, so each call adds three more entries; two
     * calls leave six.
     */
    ArrayList<ContentesBean> list=new ArrayList<>();
    @Override
    public int initlayout() {
        return R.layout.activity_rq_kt;
    }

    @Override
    public void initview() {
        back = ((ImageView) findViewById(R.id.back));
        serch = ((ImageView) findViewById(R.id.serch));
        ed_shaoppingname = ((TextView) findViewById(R.id.ed_shaoppingname));
        adc = ((RelativeLayout) findViewById(R.id.adc));
        tab = ((TabLayout) findViewById(R.id.tab));
        qb = ((RadioButton) findViewById(R.id.qb));
        jt = ((RadioButton) findViewById(R.id.jt));
        retitle = ((RelativeLayout) findViewById(R.id.retitle));
        recycelview = ((RecyclerView) findViewById(R.id.recycelview));
    }

    @Override
    public void initdata() {
        // getdata builds the same three entries whatever id it receives.
        getdata(0);
        // The tabs go in before the listener is registered, so the first tab's automatic selection
        // on add does not reach onTabSelected.
        tab.addTab(tab.newTab().setText("名师讲堂"));
        tab.addTab(tab.newTab().setText("免费好课"));
        tab.addTab(tab.newTab().setText("书画频道"));
        tab.addTab(tab.newTab().setText("书画讲堂"));
        tab.addTab(tab.newTab().setText("书画人物"));
        tab.addTab(tab.newTab().setText("国家宝藏"));
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Matching is by label text, so a renamed tab title above must be renamed here
                // too; getText() is non-null because all six tabs set text.
                if (tab.getText().equals("名师讲堂")) {

                } else if (tab.getText().equals("免费好课")) {

                } else if (tab.getText().equals("书画频道")) {

                } else if (tab.getText().equals("书画讲堂")) {

                } else if (tab.getText().equals("书画人物")) {

                } else if (tab.getText().equals("国家宝藏")) {
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void initlisenter() {
        // qb starts checked; each click handler below then sets both buttons so exactly one stays
        // checked.
        qb.setChecked(true);
        qb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                qb.setChecked(true);
                jt.setChecked(false);
            }
        });
        jt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                qb.setChecked(false);
                jt.setChecked(true);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The adc row, not the serch icon, opens SerchActivity; the intent carries no extras.
        adc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(RqKtActivity.this,SerchActivity.class));
            }
        });
    }

    @Override
    public void sucecess(Object o) {

    }

    @Override
    public void error(String s) {

    }

    @Override
    public void persenter() {

    }
    /**
     * Fills list with three ContentesBean entries of identical values, then sets a two-column grid
     * manager and spacing on recycelview.
     */
    public void getdata(int id){
        ContentesBean bean=new ContentesBean();
        bean.setImgurl("https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=3479230752,2211339385&fm=26&gp=0.jpg");
        bean.setMoney(100);
        bean.setName("天行九歌");
        bean.setNumber(5);
        bean.setPerson(200);
        list.add(bean);

        ContentesBean bean1=new ContentesBean();
        bean1.setImgurl("https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=3479230752,2211339385&fm=26&gp=0.jpg");
        bean1.setMoney(100);
        bean1.setName("天行九歌");
        bean1.setNumber(5);
        bean1.setPerson(200);
        list.add(bean1);
        ContentesBean bean2=new ContentesBean();
        bean2.setImgurl("https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=3479230752,2211339385&fm=26&gp=0.jpg");
        bean2.setMoney(100);
        bean2.setName("天行九歌");
        bean2.setNumber(5);
        bean2.setPerson(200);
        list.add(bean2);

        GridLayoutManager layoutManager=new GridLayoutManager(this,2);
        // Item decorations stack on a RecyclerView, so every call to getdata adds another spacing
        // of 5 on top of any earlier one.
        recycelview.addItemDecoration(new SpaceItemDecoration(5));
        recycelview.setLayoutManager(layoutManager);
    }
}
