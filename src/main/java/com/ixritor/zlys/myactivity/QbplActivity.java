/*
 * Shows a full comment list and lets the user add a comment through a full-screen popup. initview
 * finds the views and builds the popup once from the ppopwindow layout. initdata fills the shared
 * list with two fixed sample PlBean entries and binds that list to Qbpladapter. initlisenter wires
 * the back button and the repl area, whose popup adds a PlBean from the typed text and refreshes
 * the adapter. initdata and initlisenter both use the views and popup that initview creates, so
 * initview has to run first.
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
import com.ixritor.zlys.adapter.Qbpladapter;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.PlBean;

import java.util.ArrayList;

//评论界面

public class QbplActivity extends BaseActivity {

    private ImageView backs;
    private TextView titlename;
    private RelativeLayout tilte;
    private RecyclerView recycelview;
    private ImageView zwpl;
    private RelativeLayout rez;
    private ImageView plb;
    private RelativeLayout repl;
    /**
     * The same list instance is handed to the adapter in initdata, so entries appended later by
     * the send button appear once the adapter is notified.
     */
    ArrayList<PlBean> list = new ArrayList<>();
    PopupWindow popWindow;
    View popview;
    Qbpladapter newsadapter;

    @Override
    public void initview() {
        backs = (ImageView) findViewById(R.id.backs);
        titlename = (TextView) findViewById(R.id.titlename);
        tilte = (RelativeLayout) findViewById(R.id.tilte);
        recycelview = (RecyclerView) findViewById(R.id.recycelview);
        zwpl = (ImageView) findViewById(R.id.zwpl);
        rez = (RelativeLayout) findViewById(R.id.rez);
        plb = (ImageView) findViewById(R.id.plb);
        repl = (RelativeLayout) findViewById(R.id.repl);
        // Inflated once with no parent and kept in a field; every time the popup opens it reuses
        // this view and the child views found inside it.
        popview = LayoutInflater.from(this).inflate(R.layout.ppopwindow, null);
        popWindow = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Pan mode together with INPUT_METHOD_NEEDED lets the soft keyboard open over the
        // full-screen popup and shift the content so the focused field stays visible.
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    @Override
    public void initdata() {
        titlename.setText("全部评论");
        PlBean plBean = new PlBean();
        plBean.setId(0);
        plBean.setUrl("https://dss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=2269106798,1015471097&fm=26&gp=0.jpg");
        plBean.setContent("时间考虑的回复的空间是");
        plBean.setTime("2019-03-02 16:37:28");
        PlBean plBean1 = new PlBean();
        plBean1.setId(1);
        plBean1.setUrl("https://dss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=2269106798,1015471097&fm=26&gp=0.jpg");
        plBean1.setContent("时间考虑的回复的空间是");
        plBean1.setTime("2019-03-02 16:37:28");
        list.add(plBean);
        list.add(plBean1);
        // A vertical LinearLayoutManager is set before the adapter, so the rows are laid out as a
        // single column.
        recycelview.setLayoutManager(new LinearLayoutManager(this));
        newsadapter = new Qbpladapter(list, this);
        recycelview.setAdapter(newsadapter);
        newsadapter.setOnItmClick(new Qbpladapter.OnItmClick() {
            @Override
            public void setData(int position) {

            }

            @Override
            public void setData1(int position) {

            }
        });
    }

    @Override
    public void initlisenter() {
        backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        repl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.setContentView(popview);
                // A PopupWindow only takes key input when it is focusable, and the EditText in it
                // needs that to receive typing; focus changes apply on the next show, so this
                // comes before showAsDropDown.
                popWindow.setFocusable(true);
                popWindow.showAsDropDown(recycelview, 0, 0);
                // The child views are looked up again each time the popup opens, and their
                // listeners are set again, replacing the ones from the previous opening.
                RelativeLayout cha = popview.findViewById(R.id.cha);
                EditText ed_liuy = popview.findViewById(R.id.ed_ly);
                Button btn = popview.findViewById(R.id.btn);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The text is taken as typed, with no trim or empty check, so pressing
                        // send on an empty field still adds an entry with empty content.
                        String trim = ed_liuy.getText().toString();
                        PlBean plBean = new PlBean();
                        // Every added entry gets id 1 and the same fixed url and time as the
                        // samples; only the content comes from the input.
                        plBean.setId(1);
                        plBean.setUrl("https://dss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=2269106798,1015471097&fm=26&gp=0.jpg");
                        plBean.setContent(trim);
                        plBean.setTime("2019-03-02 16:37:28");
                        list.add(plBean);
                        // The list was changed outside the adapter, so a full refresh is needed
                        // for the new row to be drawn.
                        newsadapter.notifyDataSetChanged();
                        popWindow.dismiss();
                    }
                });
                cha.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // cha closes the popup without adding anything to the list.
                        popWindow.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public void persenter() {

    }

    @Override
    public void sucecess(Object object) {

    }

    @Override
    public void error(String data) {

    }

    @Override
    public int initlayout() {
        return R.layout.activity_qbpl;
    }
}
