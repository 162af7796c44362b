/*
 * Lists knowledge-sharing entries page by page in a pull-to-refresh XRecyclerView, requesting each
 * page through persenterimpl.posthttp and handling the reply in sucecess or error. The page field
 * is shared state: refresh resets it to 1, load-more raises it, and sucecess and error read it to
 * decide between replacing and appending rows, or between showing rewsj and di. Tapping an entry
 * opens a dialog with that entry's refusal reason, and btnz opens ShareUpActivity.
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.refactor.lib.colordialog.ColorDialog;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.MyZsfxAdapter;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.ZsfxLbBean;
import com.ixritor.zlys.utils.MapUtlis;

import java.util.ArrayList;
import java.util.HashMap;

public class ZsfxActivity extends BaseActivity {

    Button btnz;
    private RelativeLayout di;
    private ImageView backs;
    private TextView titlename;
    private RelativeLayout tilte;
    private RelativeLayout rewsj;

    /**
     * Page number of the most recent request; starts at 1.
     */
    private   int page=1;
    private XRecyclerView rlv;
    MyZsfxAdapter ma;
    /**
     * Rows shown by ma. sucecess appends each page into it, and the refusal dialog reads entries
     * from it by position.
     */
    ArrayList<ZsfxLbBean.KnowledgeSharingVoBean.KnowledgeSharingListBean> list=new ArrayList<>();
    @Override
    public void persenter() {

    }

    @Override
    public void initview() {
        btnz = (Button) findViewById(R.id.btnz);
        di = findViewById(R.id.di);
        backs = (ImageView) findViewById(R.id.backs);
        titlename = (TextView) findViewById(R.id.titlename);
        tilte = (RelativeLayout) findViewById(R.id.tilte);
        rewsj = (RelativeLayout) findViewById(R.id.rewsj);
        rlv = (XRecyclerView) findViewById(R.id.xrceycel);
    }


    @Override
    public void initdata() {
        titlename.setText("知识分享");
        // Requests page 1 at once. The reply reaches sucecess, which uses ma, so initlisenter must
        // have created ma before a successful reply arrives.
        initData(page);

        backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ZsfxActivity.this,ShareUpActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initlisenter() {
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setLoadingMoreEnabled(true);
        rlv.setPullRefreshEnabled(true);

        rlv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
               // With page set to 1, sucecess clears the list before adding the reply.
               // refreshComplete runs right after the request is sent, so the header closes before
               // any data arrives.
               page=1;
               initData(page);
               rlv.refreshComplete();
                System.out.println("==="+"page刷=="+page);
            }

            @Override
            public void onLoadMore() {
                 // page is raised before the reply comes; error lowers it again after a failed
                 // load-more, so the next load-more asks for that page once more.
                 page++;
                initData(page);
                rlv.loadMoreComplete();
                System.out.println("==="+"page加=="+page);
            }
        });
           ma = new MyZsfxAdapter(this,list);
        rlv.setAdapter(ma);

        ma.setOnItmClick(new MyZsfxAdapter.OnItmClick() {
            @Override
            public void setData(int position) {
                ColorDialog dialog = new ColorDialog(ZsfxActivity.this);
                dialog.setTitle("失败理由");//标题
                dialog.setTitleTextColor("#252528"); //标题字体颜色
                // Leading spaces indent the reason text in the dialog body.
                dialog.setContentText("           "+list.get(position).getReasonsForRefusal());//内容
                dialog.setColor("#ffffff");//颜色
                dialog.setContentTextColor("#252528");//内容字体颜色
                // Both buttons only close the dialog.
                dialog.setPositiveListener("确定", new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        dialog.dismiss();
                    }
                }).setNegativeListener("取消", new ColorDialog.OnNegativeListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
            }

            @Override
            public void setData1(int position) {

            }
        });

    }

    @Override
    public void sucecess(Object o) {
        // Closes the spinner that initData opened, on every reply, whether or not it succeeded.
        dismissProgress(this);
            if(o instanceof ZsfxLbBean){
                ZsfxLbBean zsfxLbBean= (ZsfxLbBean) o;

             // Only "S" counts as success. Any other value shows the server message as a toast and
             // leaves the rows unchanged.
             if(zsfxLbBean.getIs_success().equals("S")){
                 rlv.setVisibility(View.VISIBLE);
                 // Page 1 replaces the rows so a refresh does not keep old ones, and later pages
                 // append. A refresh followed by two load-mores shows page 1 rows, then page 2,
                 // then page 3.
                 if(page==1){
                     list.clear();
                     di.setVisibility(View.GONE);
                 }
                 list.addAll(zsfxLbBean.getKnowledgeSharingVo().getKnowledgeSharingList());

             ma.notifyDataSetChanged();
             }else{
                 Toast.makeText(this, zsfxLbBean.getMessage(), Toast.LENGTH_SHORT).show();
             }


            }

    }

    @Override
    public void error(String s) {

        // A failed first page has nothing to show, so the list is hidden and rewsj shown. A failed
        // later page keeps the rows already loaded and steps page back by one.
        if(page==1){
            di.setVisibility(View.GONE);
            rlv.setVisibility(View.GONE);
            rewsj.setVisibility(View.VISIBLE);
            dismissProgress(this);
        }else{
              page--;
              di.setVisibility(View.VISIBLE);
              dismissProgress(this);
        }
    }

    private void initData(int page) {
            // MapUtlis.Map() supplies the base parameters. These keys add the service name, an
            // empty title, and the page number sent as text.
            HashMap map=MapUtlis.Map();

            map.put("service","select_knowledge_sharing_list");
            map.put("page",""+page);
            map.put("title","");
            // The login identity comes from shand1, which this class does not set.
            map.put("uuid",""+shand1.getAppLoginIdentity());
        // The reply class passed here is the type that sucecess checks with instanceof.
        persenterimpl.posthttp("",map, ZsfxLbBean.class);
              showProgress(this);
    }

    @Override
    public int initlayout() {
        return R.layout.activity_zsfx;
    }



}
