/*
 * Lists the user's learning records and lets the user clear them all. initdata sends a
 * "select_learning_record" request and shows progress. sucecess tells the two replies apart by
 * their class: a StudayBean appends records to list, and a RemoveStudayBean empties it and shows
 * the rewsj view. list is shared with the adapter, so every change mutates it in place and then
 * notifies the adapter. error hides the progress dialog and shows the rewsj view only if nothing
 * has loaded yet.
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.MyStudayAdapter;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.RemoveStudayBean;
import com.ixritor.zlys.bean.StudayBean;
import com.ixritor.zlys.utils.MapUtlis;

import java.util.ArrayList;
import java.util.HashMap;

//学习记录
public class XxJlActivity extends BaseActivity {


    private ImageView backs;
    private TextView titlename;
    private TextView qingkong;
    private RelativeLayout tilte;
    private RelativeLayout rewsj;
    private RecyclerView recycelview;
    private RelativeLayout di;
    private TextView dx;

    @Override
    public int initlayout() {
        return R.layout.activity_xx_jl;
    }

    @Override
    public void persenter() {

    }

    @Override
    public void initview() {

        backs = (ImageView) findViewById(R.id.backs);
        titlename = (TextView) findViewById(R.id.titlename);
        qingkong = (TextView) findViewById(R.id.qingkong);
        tilte = (RelativeLayout) findViewById(R.id.tilte);
        rewsj = (RelativeLayout) findViewById(R.id.rewsj);
        di = (RelativeLayout) findViewById(R.id.di);

        recycelview = (RecyclerView) findViewById(R.id.recycelview);
    }

    MyStudayAdapter ma;
    /**
     * The adapter holds this same list object. Changes must go through addAll or clear on it,
     * because assigning a new list would leave the adapter showing the old one.
     */
    ArrayList<StudayBean.LearningRecordVoBean.LearningRecordEntityListBean> list=new ArrayList<>();
    @Override
    public void initdata() {
        HashMap map= MapUtlis.Map();
        map.put("service","select_learning_record");
        // Concatenating with "" turns a null identity into the text "null" instead of passing
        // null.
        map.put("uuid",""+shand1.getAppLoginIdentity());
        // The class given here decides which branch of sucecess handles the reply.
        persenterimpl.posthttp("",map,StudayBean.class);
        showProgress(XxJlActivity.this);

        Log.e("uuid", ""+shand1.getAppLoginIdentity());


        recycelview.setLayoutManager(new LinearLayoutManager(this));
        ma = new MyStudayAdapter(XxJlActivity.this, list);
        recycelview.setAdapter(ma);
        ma.notifyDataSetChanged();

        ma.setOnItemclick(new MyStudayAdapter.OnItemclick() {
            @Override
            public void getposition(int position) {

                Intent intent=new Intent(XxJlActivity.this,LunBActivity.class);
                // position indexes the same list the adapter shows, and that record's lessonId is
                // sent as "id".
                intent.putExtra("id",list.get(position).getLessonId());
                startActivity(intent);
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

        qingkong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A clear request goes out only when records are shown. With an empty list the
                // user just gets a toast.
                if (list.size()>0){
                    HashMap map= MapUtlis.Map();
                    map.put("service","update_empty_record");
                    map.put("uuid",""+shand1.getAppLoginIdentity());
                    persenterimpl.posthttp("",map,RemoveStudayBean.class);
                    showProgress(XxJlActivity.this);
                }else {
                    Toast.makeText(XxJlActivity.this, "已经没有数据了...", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void sucecess(Object data) {
        dismissProgress(XxJlActivity.this);
        if (data instanceof RemoveStudayBean){
            RemoveStudayBean re= (RemoveStudayBean) data;
            // Only "S" counts as success. Any other value shows the server's message and leaves
            // the list as it is.
            if (re.getIs_success().equals("S")) {
                Toast.makeText(XxJlActivity.this, "清除成功", Toast.LENGTH_SHORT).show();
                list.clear();
                ma.notifyDataSetChanged();
                rewsj.setVisibility(View.VISIBLE);
                di.setVisibility(View.GONE);
            }else {
                Toast.makeText(XxJlActivity.this, re.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        if (data instanceof StudayBean){
            StudayBean studayBean= (StudayBean) data;
            if (studayBean.getIs_success().equals("S")){

                recycelview.setVisibility(View.VISIBLE);
                // The records are appended to what list already holds. They do not replace it.
                list.addAll(studayBean.getLearningRecordVo().getLearningRecordEntityList());
                ma.notifyDataSetChanged();
                // An empty result hides the di view but does not show rewsj, unlike the error path
                // below.
                if (list.size()==0) {
                    di.setVisibility(View.GONE);
                }

            }else {
                Toast.makeText(XxJlActivity.this, studayBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void error(String e) {
        dismissProgress(XxJlActivity.this);
        // The rewsj view replaces the list only when nothing has loaded. A failure after records
        // are shown, such as a failed clear, keeps them visible.
        if (list.size()==0){
            recycelview.setVisibility(View.GONE);
            di.setVisibility(View.GONE);
            rewsj.setVisibility(View.VISIBLE);
        }

    }
}
