/*
 * Shows the signed-in user's transaction records as a paged list with pull-to-refresh, and opens a
 * detail screen when a record is tapped. initdata sends the first page request and wires the list,
 * whose refresh and load-more callbacks call initData with the shared page counter. Responses
 * arrive in sucecess, which replaces the rows on page 1 and appends them on later pages. error
 * either rolls the counter back or shows the empty-state layout. The page field is the state that
 * ties requests, responses and error handling together.
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.MyJyjlAdapter;
import com.ixritor.zlys.adapter.MyJyjlAdapter1;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.JyjlBean;
import com.ixritor.zlys.bean.JyjlBean1;
import com.ixritor.zlys.bean.UserEntityBean;
import com.ixritor.zlys.utils.MapUtlis;
import com.ixritor.zlys.utils.SharedObject;

import java.util.ArrayList;
import java.util.HashMap;

public class JyjlActivity extends BaseActivity {
    private ImageView backs;
    private TextView titlename;

    private RelativeLayout tilte;
    private RelativeLayout rewsj;
    private XRecyclerView rlv;
    MyJyjlAdapter ma;
    MyJyjlAdapter1 ma1;
    /**
     * Backing list handed to MyJyjlAdapter. It is filled in place, so the adapter shows new rows
     * only after notifyDataSetChanged.
     */
    ArrayList<JyjlBean.CreateTransactionRecordsVoBean.ListBean> list =new ArrayList<>();
    ArrayList<JyjlBean1.CreateTransactionRecordsVoBean.ListBean> list1 =new ArrayList<>();

    @Override
    public void initview() {
        backs = (ImageView)findViewById( R.id.backs );
        titlename = (TextView)findViewById( R.id.titlename );

        tilte = (RelativeLayout)findViewById( R.id.tilte );
        rewsj = (RelativeLayout)findViewById( R.id.rewsj );
        rlv = (XRecyclerView) findViewById(R.id.recycelview);
    }

    /**
     * Last page requested. It starts at 1 and is reset to 1 by pull-to-refresh. sucecess reads it
     * to decide whether rows are replaced or appended.
     */
    int page =1;
    boolean errorOccurred;
    @Override
    public void initdata() {
            initData(page);
        backs.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        } );
        titlename.setText( "交易记录" );

        rlv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter wraps the same list instance that sucecess clears and fills, so list has to
        // stay the same object for the adapter to see updates.
        ma = new MyJyjlAdapter(this,list);
        rlv.setAdapter(ma);
        rlv.setLoadingMoreEnabled(true);
        rlv.setPullRefreshEnabled(true);
        rlv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 so the next successful response clears the old rows
                // instead of appending to them.
                page = 1;
                initData(page);
                rlv.refreshComplete();
                System.out.println("==="+"page刷"+"=="+page);
            }

            @Override
            public void onLoadMore() {

                // The page is advanced before the request; if that page fails, error steps it
                // back so the next load-more asks for it again.
                page++;
                initData(page);
                rlv.loadMoreComplete();

                System.out.println("==="+"page加"+"=="+page);
            }
        });
    }

    @Override
    public void persenter() {

    }

    @Override
    public int initlayout() {
        return R.layout.activity_jyjl;
    }

    @Override
    public void sucecess(Object o) {
        dismissProgress( this );
            // Only JyjlBean responses are handled. Any other object only dismisses the progress
            // dialog.
            if (o instanceof JyjlBean) {
                final JyjlBean jyjlBean = (JyjlBean) o;
                if (jyjlBean.getIs_success().equals("S")) {
                    rewsj.setVisibility( View.GONE );
                    // For example, a page 1 response drops the old rows, while a page 2 response
                    // keeps them and appends its rows after them.
                    if (page == 1) {
                        list.clear();
                    }
                    list.addAll( jyjlBean.getCreateTransactionRecordsVo().getList() );
                    ma.notifyDataSetChanged();
                    // The click listener is set again on every successful response. It reads list
                    // when the row is tapped, so the id comes from whatever row holds that
                    // position at that moment.
                    ma.setOnItmClick( new MyJyjlAdapter.OnItmClick() {
                        @Override
                        public void setData(int position) {

                            Intent intent = new Intent( JyjlActivity.this, JyxqActivity.class );
                            // The id is sent as a string because JyxqActivity reads it with
                            // getStringExtra and posts it as its trid.
                            intent.putExtra( "id", list.get( position ).getId() + "" );
                            startActivity( intent );

                        }

                        @Override
                        public void setData1(int position) {

                        }
                    } );

                }else {
                // On a non-"S" result the server message is shown and the rows already loaded are
                // left as they were.
                Toast.makeText( this,jyjlBean.getMessage(),Toast.LENGTH_SHORT ).show();
                }
              // This check runs only when is_success is "S", since failure responses may lack
              // getCreateTransactionRecordsVo.
              if (jyjlBean.getIs_success().equals("S") && jyjlBean.getCreateTransactionRecordsVo().getList().size() == 0){
                  Toast.makeText( this,"没有更多数据了",Toast.LENGTH_SHORT ).show();
              }
            }

        }


    @Override
    public void error(String s) {

        // A first-page failure reveals the rewsj layout. It stays visible until a later "S"
        // response hides it again.
        if (page == 1) {
            rewsj.setVisibility( View.VISIBLE );
            errorOccurred = true; // 标记为有错误发生
            dismissProgress( this );

        }else {
            // A failure on a later page keeps the rows already shown and leaves rewsj hidden.
            page--;
            errorOccurred = true; // 标记为有错误发生
            dismissProgress( this );
        }
    }

    @Override
    public void initlisenter() {


    }

    /**
     * Builds the create_transaction_records request for the given page, using the user's login
     * identity as uuid, shows the progress dialog and asks for a JyjlBean back. The reply reaches
     * sucecess or error. The parameter shadows the page field, so callers pass the exact page to
     * send.
     */
    private  void initData(int page) {
        UserEntityBean shand = (UserEntityBean) SharedObject.readObject( JyjlActivity.this );
            final HashMap<String, Object> map = MapUtlis.Map();
            map.put( "service", "create_transaction_records" );
            map.put( "uuid", shand.getAppLoginIdentity() + "" );
            map.put( "page", page + "" );
            showProgress( JyjlActivity.this );

            persenterimpl.posthttp( "", map, JyjlBean.class );
        }

    private void initData1(int page) {
        UserEntityBean shand = (UserEntityBean) SharedObject.readObject( JyjlActivity.this );
        final HashMap<String, Object> map = MapUtlis.Map();
        map.put( "service", "create_transaction_records" );
        map.put( "uuid", shand.getAppLoginIdentity() + "" );
        map.put( "page", page + "" );
        showProgress( JyjlActivity.this );

        persenterimpl.posthttp( "", map, JyjlBean1.class );
    }
    }
