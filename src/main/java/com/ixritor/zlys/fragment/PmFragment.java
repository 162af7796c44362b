/*
 * Shows an auction lobby: a cover-flow carousel at the top and a two-column grid below, and both
 * open a web page for the chosen room id. initview finds the views and sends two requests through
 * persenterimpl: the carousel one from getLubo and page one of the grid from initData. initdata
 * has to come after initview, since it wires adapters onto those views. Both replies arrive in
 * sucecess, told apart by their bean class, and failures arrive in error. The page field is shared
 * by the refresh and load-more handlers and by error, which uses it to tell a first-page failure
 * from the end of the data.
 */
package com.ixritor.zlys.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.CoverAdapter;
import com.ixritor.zlys.adapter.CoverFlowAdapter;
import com.ixritor.zlys.adapter.PmAdapter1;
import com.ixritor.zlys.base.mvp_no_dagger.BaseFragment;
import com.ixritor.zlys.bean.GameEntity;
import com.ixritor.zlys.bean.LiveLbBean;
import com.ixritor.zlys.myactivity.MyWebActivity;
import com.ixritor.zlys.utils.MapUtlis;
import com.ixritor.zlys.utils.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;

import recycler.coverflow.CoverFlowLayoutManger;
import recycler.coverflow.RecyclerCoverFlow;

public class PmFragment extends BaseFragment {
    /**
     * Carousel rooms. Each successful PmLbBean reply replaces the whole list; it is never appended
     * to.
     */
    ArrayList<PmLbBean.LiveRoomEntityListVoBean.LiveRoomEntitiesBean> lbList =new ArrayList<>();
    /**
     * Grid room rows. This list and list1 are handed by reference to PmAdapter1, so they are
     * filled in place and the adapter is only notified; assigning new lists would leave the
     * adapter showing the old ones.
     */
    ArrayList<LiveLbBean.LiveRoomEntityListVoBean.LiveRoomEntitiesBean> list =new ArrayList<>();
    ArrayList<LiveLbBean.UserEntityListVoBean.UserEntityListBean> list1 =new ArrayList<>();
    View view;
    RecyclerCoverFlow mCoverFlow;
    RefreshLayout refreshLayout;
    CoverAdapter coverAdapter;
    private CoverFlowAdapter mAdapter;
    /**
     * Tracks the carousel's selected item. A cover click opens the clicked position instead.
     */
    int mposition=0;
    PmAdapter1 ma;
    private XRecyclerView rlv;
    RelativeLayout rewsj,relb;
/**
 * Last grid page requested. It starts at 1, pull-to-refresh resets it to 1 and each load-more
 * raises it by one.
 */
int page =1;
    @Override
    public View initlayout(LayoutInflater inflater, ViewGroup container) {
        view=inflater.inflate(R.layout.pmlaout,container,false);
        return view;
    }

    @Override
    public void initdata() {

                mAdapter= new CoverFlowAdapter(getActivity());
        mAdapter.setData(mData);

        // The carousel adapter holds lbList itself, so later carousel replies only need
        // notifyDataSetChanged.
        coverAdapter=new CoverAdapter(lbList,getActivity());
        mCoverFlow.setAdapter(coverAdapter);

        mCoverFlow.setOnItemSelectedListener(new CoverFlowLayoutManger.OnSelected() {
            @Override
            public void onItemSelected(int position) {
                mposition=position;
            }
        });

        coverAdapter.setOnItmClick(new CoverAdapter.OnItmClick() {
            @Override
            public void setData(int position) {
                Intent intent=new Intent(getActivity(), MyWebActivity.class);
                // Uses the clicked position argument.
                intent.putExtra("weburl","http://www.shop.example/mall/mobile/v2/will_ilived_user.html?id="+lbList.get(position).getId());
                startActivity(intent);
            }

            @Override
            public void setData1(int posiion) {

            }
        });
        // Sets the starting visibility from lbList as it is now; sucecess and error repeat the
        // same check once the carousel reply or a failure comes in.
        if (lbList.size()==0){
            mCoverFlow.setVisibility(View.INVISIBLE);
            relb.setVisibility(View.VISIBLE);
        }else {
            mCoverFlow.setVisibility(View.VISIBLE);
            relb.setVisibility(View.GONE);
        }
        rlv.setLayoutManager(new GridLayoutManager(getActivity(),2));
        //宽度
        rlv.addItemDecoration(new SpaceItemDecoration(8));
        // The adapter takes list for rooms and list1 for users; getposition1 opens the room at the
        // same index in list.
        ma=new PmAdapter1(list,getActivity(),list1);
        rlv.setAdapter(ma);
        ma.notifyDataSetChanged();
        ma.setOnItemclick(new PmAdapter1.OnItemclick() {
            @Override
            public void getposition(int position) {

            }

            @Override
            public void getposition1(int position) {
                Intent intent=new Intent(getActivity(), MyWebActivity.class);
                intent.putExtra("weburl","http://www.shop.example/mall/mobile/v2/will_ilived_user.html?id="+list.get(position).getId());
                startActivity(intent);
            }
        });
        // XRecyclerView's own pull and load-more gestures are turned off, so the outer
        // refreshLayout handles both.
        rlv.setLoadingMoreEnabled(false);
        rlv.setPullRefreshEnabled(false);
    }

    @Override
    public void initlinsenter() {
        refreshLayout.setDragRate(0.6f);//显示下拉高度/手指真实下拉高度=阻尼效果
        refreshLayout.setPrimaryColorsId(R.color.colorPrimary);
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {




                // The grid is cleared and notified first so stale rows vanish before page 1 is
                // appended again; the carousel is reloaded too and replaces its own list.
                // finishRefresh runs at once, not when the replies arrive.
                page=1;
                list.clear();
                list1.clear();
                ma.notifyDataSetChanged();
                initData(page);
                getLubo();
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: after two load-mores page is 3, and its reply is appended to list and
                // list1 behind up to 40 earlier rows.
                page++;
                initData(page);
                refreshlayout.finishLoadMore();
            }
        });

    }

    @Override
    public void initview() {
        relb=view.findViewById(R.id.relb);
        refreshLayout=view.findViewById(R.id.refreshLayout);
        mCoverFlow=view.findViewById(R.id.coverflow);
        mData.add(new GameEntity("https://img14.360buyimg.com/imgb/s800x800_jfs/t1/86841/6/13291/153876/5e58a4b8E7aa7a4b5/ecbe4aaa4f355714.jpg", R.string.title,""));

        getLubo();

        rlv=view.findViewById(R.id.rlv);
        rewsj=view.findViewById(R.id.rewsj);
        initData(page);
    }

    @Override
    public void sucecess(Object data) {
        // The dialog from initData is dismissed on any reply, including the carousel one, which
        // shows no dialog of its own.
        dismissProgress(getActivity());
        if (data instanceof LiveLbBean){
            LiveLbBean liveLbBean=(LiveLbBean) data;
            // Only an is_success of "S" counts; otherwise the server's message is shown as a toast
            // and the grid is left as it was. Rows are appended, which is how load-more pages
            // stack.
            if (liveLbBean.getIs_success().equals("S")){
            rewsj.setVisibility(View.GONE);
                list1.addAll(liveLbBean.getUserEntityListVo().getUserEntityList());
           list.addAll(liveLbBean.getLiveRoomEntityListVo().getLiveRoomEntities());
           ma.notifyDataSetChanged();
            }else Toast.makeText(getActivity(),liveLbBean.getMessage(),Toast.LENGTH_SHORT).show();
        }
        if (data instanceof PmLbBean){
           PmLbBean pmLbBean=(PmLbBean)data ;
           if (pmLbBean.getIs_success().equals("S")){
               // Clearing before addAll makes each carousel reply replace the old one instead of
               // adding to it.
               lbList.clear();
               lbList.addAll(pmLbBean.getLiveRoomEntityListVo().getLiveRoomEntities());
               if (lbList.size()==0){
                   mCoverFlow.setVisibility(View.INVISIBLE);
                   relb.setVisibility(View.VISIBLE);
               }else {
                   mCoverFlow.setVisibility(View.VISIBLE);
                   relb.setVisibility(View.GONE);
               }
               coverAdapter.notifyDataSetChanged();
           }
        }

    }

    @Override
    public void error(String string) {
        Log.e("吗啊", "error: "+string );
        // This exact parse error says liveRoomEntityListVo arrived as a string instead of an
        // object; while page is 1 it is treated as an empty carousel.
        if (string.equals("java.lang.IllegalStateException: Expected BEGIN_OBJECT but was STRING at line 1 column 26 path $.liveRoomEntityListVo")){
            if (page==1) {
                lbList.clear();
                coverAdapter.notifyDataSetChanged();
                mCoverFlow.setVisibility(View.INVISIBLE);
                relb.setVisibility(View.VISIBLE);
            }
        }

        // Carousel visibility is checked again from lbList on every error, whichever request
        // failed.
        if (lbList.size()==0){
            mCoverFlow.setVisibility(View.INVISIBLE);
            relb.setVisibility(View.VISIBLE);
        }else {
            mCoverFlow.setVisibility(View.VISIBLE);
            relb.setVisibility(View.GONE);
        }
        // On page 1 a failure shows the rewsj empty view when no grid rows are loaded. On later
        // pages it is read as the end of the data and a toast is shown.
        if (page==1){
            if (list.isEmpty()) rewsj.setVisibility(View.VISIBLE);
            dismissProgress(getActivity());
        }else {
            dismissProgress(getActivity());

           Toast.makeText(getActivity(),"没有更多了...",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Filled with one GameEntity in initview before initdata hands it to mAdapter.
     */
    private ArrayList<GameEntity> mData = new ArrayList<>(0);

    @Override
    public void persenter() {

    }


    /**
     * Requests one grid page of 20 rows; the page argument hides the field of the same name. The
     * progress dialog shown here is dismissed in sucecess or error.
     */
    private void initData(int page) {

        Log.e( "page", ""+page);
        HashMap<String,Object> map= MapUtlis.Map();
        map.put("service","select_auction_lobby");
        map.put("page",""+page);
        map.put("limit","20");
        showProgress(getActivity(),"加载中...");
        persenterimpl.posthttp("",map,LiveLbBean.class);

    }
/**
 * Asks for the first carousel page with a limit of 2; the reply is handled by the PmLbBean branch
 * of sucecess.
 */
public void getLubo(){
    HashMap<String,Object> map=MapUtlis.Map();
    map.put("service","select_auction_lobby_carousel");
    map.put("page","1");
    map.put("limit","2");
    persenterimpl.posthttp("",map,PmLbBean.class);
}

}
