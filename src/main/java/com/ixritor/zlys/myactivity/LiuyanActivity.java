/*
 * Shows a pull-to-refresh, load-more list of message rows in an XRecyclerView. Each load fills it
 * with three copies of one LyBean built locally. initview binds the views and initlisenter sets
 * the layout manager and the refresh and load-more callbacks. initdata and both callbacks all go
 * through initData and share the page counter.
 */
package com.ixritor.zlys.myactivity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.MyLyAdapter;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.LyBean;

import java.util.ArrayList;

public class LiuyanActivity extends BaseActivity {

    private ImageView backs;
    private TextView titlename;
    private RelativeLayout tilte;
    private XRecyclerView rlv;
    /**
     * Page counter shared by the loading callbacks: refresh resets it to 1 and each load-more
     * raises it by one.
     */
    private int page=1;
    /**
     * Backing list handed to MyLyAdapter. initData clears it on every call, so it holds only the
     * rows from the most recent load.
     */
    ArrayList<LyBean> list =new ArrayList<>();

    @Override
    public void initview() {

        backs = (ImageView) findViewById(R.id.backs);
        titlename = (TextView) findViewById(R.id.titlename);
        tilte = (RelativeLayout) findViewById(R.id.tilte);

        rlv = (XRecyclerView) findViewById(R.id.rlv_item);
    }

    @Override
    public void persenter() {

    }

    @Override
    public void initdata() {
          
          // Relies on titlename and rlv having been bound in initview beforehand.
          initData(page);

          titlename.setText("留言");
    }

    @Override
    public void initlisenter() {

        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setLoadingMoreEnabled(true);
        rlv.setPullRefreshEnabled(true);

        rlv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initData(page);
                // Completion is signalled straight after initData returns, because the rows are
                // built synchronously.
                rlv.refreshComplete();
                System.out.println("===page刷=="+page);
            }

            @Override
            public void onLoadMore() {
                page++;
                initData(page);
                rlv.loadMoreComplete();
                System.out.println("===page加=="+page);
            }

        });
    }

    private void initData(int page) {
        list.clear();

       LyBean bean =new LyBean();
       bean.setName("张三");
       bean.setHead("https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=4214941395,707510718&fm=26&gp=0.jpg");
       bean.setTime("2019");
       bean.setLy("还好撒旦asjdasl啊是几号放假啊师傅黑暗势力饭卡上了大家发送阿斯兰就发生纠纷哎哦是管理的风景啊是啊撒旦风口浪尖阿三地方就");

       // The same bean instance is added three times, so all three rows share one object.
       for (int i=0;i<3;i++){
           list.add(bean);
       }

        // A new adapter is created and set on each call, replacing the previous one.
        MyLyAdapter adapter =new MyLyAdapter(this,list);

        rlv.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void sucecess(Object info) {

    }

    @Override
    public void error(String info) {

    }

    @Override
    public int initlayout() {
        return R.layout.activity_liuyan;
    }
}
