/*
 * Screen with a followed-items list that reads the stored user object when its views are set up.
 * Server replies arrive in sucecess or error. A QxgzBean reply always shows its message, and on
 * "S" it asks for page 1 again through initData, which sends nothing in this class.
 */
package com.ixritor.zlys.myactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.MygzAdapter;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.GzBeans;
import com.ixritor.zlys.bean.QxgzBean;
import com.ixritor.zlys.bean.UserEntityBean;
import com.ixritor.zlys.utils.SharedObject;

import java.util.ArrayList;

public class MyGzActivity extends BaseActivity {

    private ImageView backs;
    private RelativeLayout tilte;
    private XRecyclerView rlv;
    ArrayList<GzBeans.FansListVoBean.FansListBean> list=new ArrayList<>();
    MygzAdapter ma;
    RelativeLayout rewsj;
    UserEntityBean shand1;
    /**
     * Nothing in this class changes the page, so error always takes its first-page branch.
     */
    int page=1;
    @Override
    public int initlayout() {
        return R.layout.activity_my_gz;
    }

    @Override
    public void initview() {
        backs = (ImageView) findViewById(R.id.backs);
        tilte = (RelativeLayout) findViewById(R.id.tilte);
        rlv = (XRecyclerView) findViewById(R.id.gzrecycevew);
         // The stored user is read here, so it is in place before any reply is handled.
         shand1=(UserEntityBean) SharedObject.readObject(this);
        rewsj = (RelativeLayout) findViewById(R.id.rewsj);
    }

    @Override
    public void persenter() {
    }

    @Override
    public void initdata() {

    }

    private void initData(int page) {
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
    public void sucecess(Object object) {
        dismissProgress(this);
        if (object instanceof QxgzBean) {
            QxgzBean qxgzBean=(QxgzBean) object;
            // "S" marks success. Only then is the first page requested again.
            if(qxgzBean.getIs_success().equals("S")){
                Toast.makeText(this,qxgzBean.getMessage(),Toast.LENGTH_SHORT).show();
                initData(1);
            }
            else{
                Toast.makeText(this,qxgzBean.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void error(String msg) {
        // While page is 1, a failure shows the empty-state view instead of a toast.
        if (page == 1) {
            rewsj.setVisibility(View.VISIBLE);
            dismissProgress(this);
        } else {
            Toast.makeText(this, "没有更多了", Toast.LENGTH_SHORT).show();
            dismissProgress(this);
        }
    }
}
