/*
 * Lists the user's course income records page by page and shows the total of every loaded record's
 * money value. initlisenter sets up the pull-to-refresh list and sends the first request. Refresh
 * and load-more change the shared page counter and call initData again. sucecess replaces or
 * appends rows and recomputes the total from the whole list, while error either shows the
 * empty-state layout or steps the counter back. convertToDouble keeps a blank or malformed amount
 * from breaking the sum.
 */
package com.ixritor.zlys.myactivity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.MySyAdapter;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.MysyBean;
import com.ixritor.zlys.utils.MapUtlis;
import com.ixritor.zlys.wegiht.WaveView;

import java.util.ArrayList;
import java.util.HashMap;

public class KcSyActivity extends BaseActivity {

    private WaveView waveView;
    private TextView kcsytext;
    MySyAdapter ma;
    private XRecyclerView rlv;
    private TextView money;
    private RelativeLayout rewsj;
    private RelativeLayout retitle;
    ImageView back;
    @Override
    public void initview() {
        back = findViewById( R.id.back );
        rewsj = (RelativeLayout)findViewById( R.id.rewsj );
        waveView = (WaveView) findViewById(R.id.waveView);
        kcsytext = (TextView)findViewById( R.id.kcsytext );
        money = (TextView)findViewById( R.id.money );
        retitle = (RelativeLayout)findViewById( R.id.retitle );
        rlv = (XRecyclerView) findViewById(R.id.syrecycel);
    }

    @Override
    public void initdata() {
        waveView.startAnimation();
        back.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        } );
    }

    @Override
    public void persenter() {

    }

    @Override
    public int initlayout() {
        return R.layout.activity_kc_sy;
    }

    @Override
    public void sucecess(Object o) {
       dismissProgress( this );

       if (o instanceof MysyBean) {
           MysyBean mysyBean = (MysyBean) o;
           if (mysyBean.getIs_success().equals("S")) {
               // Page 1 replaces the rows and later pages append, so the list holds every page
               // loaded since the last refresh.
               if (page == 1){
                   list.clear();
               }
               list.addAll( mysyBean.getCourseIncomeEntity().getCourseIncomeEntities() );
               ma.notifyDataSetChanged();

               // The total is recomputed over all loaded rows, not only the new page. For example,
               // money values "12.5", "" and "7" add up to 19.5 and the label reads "￥19.5".
               double jg = 0;
               for (int i = 0; i < list.size(); i++) {
                   String price = list.get( i ).getMoney();
                 Double double_price = convertToDouble(price,0 );
                jg+=double_price;

               }

               money.setText( "￥"+jg +"" );
           } else {
               Toast.makeText( this,mysyBean.getMessage(),Toast.LENGTH_SHORT).show();
           }
        }


    }

    @Override
    public void error(String s) {

        // A first-page failure shows the rewsj layout in place of the list content.
        if (page == 1) {
            rewsj.setVisibility( View.VISIBLE );
            dismissProgress( this );
        }else {
            // Any failure after page 1 is reported as the end of the list; page was advanced by
            // onLoadMore, so it is stepped back to request the same page next time.
            page--;
            Toast.makeText( this,"没有更多了...",Toast.LENGTH_SHORT).show();
            dismissProgress( this );
        }


    }

    /**
     * Page last requested. It goes into the request map as an Integer, while limit is sent as the
     * string "10".
     */
    int page = 1;
    /**
     * Rows shown by MySyAdapter. They are cleared and refilled in place, so the adapter's
     * reference to this list stays valid.
     */
    ArrayList<MysyBean.CourseIncomeEntityBean.CourseIncomeEntitiesBean> list = new ArrayList<>();

    @Override
    public void initlisenter() {

        rlv.setLayoutManager(new LinearLayoutManager(this));
        ma = new MySyAdapter(this,list);
        rlv.setAdapter(ma);
        rlv.setLoadingMoreEnabled(true);
        rlv.setPullRefreshEnabled(true);
        rlv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initData(page);
                rlv.refreshComplete();
                System.out.println("==="+"page刷"+"=="+page);
            }

            @Override
            public void onLoadMore() {

                page++;
                initData(page);
                rlv.loadMoreComplete();
                System.out.println("==="+"page加"+"=="+page);
            }
        });
        // The first page is requested only after ma has been assigned above, so sucecess can
        // notify the adapter for this response.
        initData(page);


    }

    /**
     * Requests select_course_benefits_list for the given page, ten rows at a time, with the login
     * identity from shand1 as uuid. It opens the progress dialog that sucecess or error closes.
     */
    private void initData(int page ) {
        HashMap<String, Object> stringObjectHashMap = MapUtlis.Map();
        stringObjectHashMap.put( "service", "select_course_benefits_list" );
        stringObjectHashMap.put( "uuid", shand1.getAppLoginIdentity() + "" );
        stringObjectHashMap.put( "page",page );
        stringObjectHashMap.put( "limit","10" );
        persenterimpl.posthttp( "",stringObjectHashMap,MysyBean.class );

        showProgress( KcSyActivity.this );
    }

    /**
     * Parses number as a double and returns defaultvalue for null, "" or any text
     * Double.parseDouble rejects. For example, ("3.5", 0) gives 3.5 and ("abc", 0) gives 0.
     */
    public static double convertToDouble(String number, double defaultvalue) {
        if (TextUtils.isEmpty(number)) {
            return defaultvalue;
        }
        try {
            double result = Double.parseDouble(number);
            return result;
        } catch (Exception e) {
            return defaultvalue;
        }
    }
}
