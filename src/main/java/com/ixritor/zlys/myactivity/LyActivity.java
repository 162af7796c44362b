/*
 * Shows a message list built from one fixed sample entry and opens a reply popup when an entry is
 * tapped. initview inflates the popup once. initdata builds a ZyLyBean with three HfBean replies,
 * gives the field list to ZyLyadapter and registers the tap callback. Both the popup's button and
 * its close area simply dismiss it.
 */
package com.ixritor.zlys.myactivity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.ZyLyadapter;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.HfBean;
import com.ixritor.zlys.bean.ZyLyBean;

import java.util.ArrayList;

public class LyActivity extends BaseActivity {
    private ImageView backs;
    private TextView titlename;
    private RelativeLayout tilte;
    private RecyclerView recycelview;
    /**
     * Messages backing the adapter; ZyLyadapter receives this same list instance.
     */
    ArrayList<ZyLyBean> list = new ArrayList<>();
    @Override
    public int initlayout() {
        return R.layout.activity_ly;
    }

    @Override
    public void persenter() {

    }
    /**
     * Full-screen popup created once in initview and shown again for each tap.
     */
    PopupWindow popWindow;
    View popview;
    @Override
    public void initview() {
        backs = findViewById(R.id.backs);
        titlename = findViewById(R.id.titlename);
        tilte = findViewById(R.id.tilte);
        recycelview = findViewById(R.id.recycelview);
        popview = LayoutInflater.from(LyActivity.this).inflate(R.layout.lypopwindow, null);
        // MATCH_PARENT in both directions makes the popup cover the screen area it is shown in.
        popWindow = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }
    @Override
    public void initdata() {
        titlename.setText("留言");

        ZyLyBean bean = new ZyLyBean();
        // This local list holds the replies and shadows the field of the same name. this.list,
        // further down, is the message list.
        ArrayList<HfBean> list = new ArrayList<>();
        bean.setContent("你好啊");
        bean.setFhead("https://dss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1245678636,258147133&fm=26&gp=0.jpg");
        bean.setFname("李明");
        bean.setFtime("2020-01-12 19:1956:22");
        HfBean bean1 = new HfBean();
        bean1.setContent("考虑实际费率是");
        bean1.setTime("2020-01-12 19:1956:22");
        list.add(bean1);
        HfBean bean2 = new HfBean();
        bean2.setContent("考虑实际费率是");
        bean2.setTime("2020-01-12 19:1956:22");
        list.add(bean2);
        HfBean bean3 = new HfBean();
        bean3.setContent("考虑实际费率是");
        bean3.setTime("2020-01-12 19:1956:22");
        list.add(bean3);
        bean.setLists(list);
        // The adapter starts with one message that carries three replies.
        this.list.add(bean);
        recycelview.setLayoutManager(new LinearLayoutManager(LyActivity.this));
        ZyLyadapter zyLyadapter = new ZyLyadapter(this.list, LyActivity.this);
        recycelview.setAdapter(zyLyadapter);
        zyLyadapter.setOnItmClick(new ZyLyadapter.OnItmClick() {
            // Each tap shows the popup below the RecyclerView and binds its two click listeners
            // again.
            @Override
            public void setData(int i) {
                popWindow.setContentView(popview);
                popWindow.setFocusable(true);
                popWindow.showAsDropDown(recycelview, 0, 0);
                RelativeLayout cha = popview.findViewById(R.id.cha);
                EditText ed_ly = popview.findViewById(R.id.ed_ly);
                Button btn = popview.findViewById(R.id.btn);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popWindow.dismiss();
                    }
                });
                cha.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popWindow.dismiss();
                    }
                });
            }
        });
        zyLyadapter.notifyDataSetChanged();
    }

    @Override
    public void sucecess(Object data) {

    }

    @Override
    public void error(String error) {

    }

    @Override
    public void initlisenter() {
        backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button simply closes the screen.
                finish();
            }
        });


    }
}
