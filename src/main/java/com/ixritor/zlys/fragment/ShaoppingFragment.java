/*
 * Shows the shop home: a banner carousel, a tab strip of product types tied to a pager of
 * fragments, a cart badge, and search and cart shortcuts. initview sends the type and banner
 * requests, and onResume asks for the cart on each resume. All three replies come back through
 * sucecess, which branches on the bean class. A type reply builds the tabs and the pages at
 * matching indexes, with AllFragment at index 0, and then keeps tab and pager in step in both
 * directions. An EventBus integer 9999 makes the fragment store the cart button's window position
 * in a static array.
 */
package com.ixritor.zlys.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.ixritor.zlys.R;
import com.ixritor.zlys.application.ZlApplication;
import com.ixritor.zlys.base.mvp_no_dagger.BaseFragment;
import com.ixritor.zlys.bean.BannerBean;
import com.ixritor.zlys.bean.CartBean;
import com.ixritor.zlys.bean.TypeBean;
import com.ixritor.zlys.myactivity.CartActivity;
import com.ixritor.zlys.myactivity.MyWebActivity;
import com.ixritor.zlys.myactivity.SpxqActivity;
import com.ixritor.zlys.utils.MapUtlis;
import com.ixritor.zlys.wegiht.CustomViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShaoppingFragment extends BaseFragment {
    /**
     * Window x and y of the add1 cart view, written in reEventBus when 9999 arrives; because it is
     * static, one array is shared by every instance.
     */
    public static int[] endLocation=new int[2];
    private ImageView serch;
    View view;
    AllFragment allFragment;
    WwFragment wwFragment;
    public CustomViewPager vpz;
    private FragmentManager manager;
    TabLayout tab;
    ArrayList<String> bannerlist =new ArrayList<>();
    private RelativeLayout adc,retitle;
    private TextView ed_shaoppingname;
    RefreshLayout refreshLayout;
    private Banner banners;
/**
 * Pager pages in tab order: AllFragment at 0 from initview, then one WwFragment per product type
 * appended in sucecess.
 */
ArrayList<Fragment> list=new ArrayList<>();
    List<TypeBean.ProductTypeListVoBean.ProductTypeListBean> productTypeList;
    public RelativeLayout add;
    TextView numbers;
    int ia;
    String type;

    @Override
    public View initlayout(LayoutInflater inflater, ViewGroup container) {
        view=inflater.inflate(R.layout.shaoppinglaout,container,false);
        return view;
    }

    @Override
    public void initview() {
        refreshLayout=view.findViewById(R.id.refreshLayout);
        banners=view.findViewById(R.id.banners);
        tab=view.findViewById(R.id.tab);
         add=view.findViewById(R.id.add1);
        vpz=view.findViewById(R.id.vp);
        adc=view.findViewById(R.id.adc);
        numbers=view.findViewById(R.id.numbers);
        // AllFragment gets the pager and index 0, just as each WwFragment gets the pager and its
        // own index.
        allFragment=new AllFragment(vpz,0);
        list.add(allFragment);

        // The badge starts hidden only when ZlApplication.number is 0; the CartBean reply
        // requested in onResume then sets it from the server count.
        if (ZlApplication.number==0){
            numbers.setVisibility(View.GONE);
        }

        // Both requests go out together and can come back in either order; each reply is handled
        // by its own branch in sucecess.
        HashMap<String,Object> map= MapUtlis.Map();
        map.put("service","query_product_parent_type");
        persenterimpl.posthttp("",map,TypeBean.class);
        HashMap<String,Object> map1= MapUtlis.Map();
        map1.put("service","query_shop_mall_is_extension");
        persenterimpl.posthttp("",map1, BannerBean.class);
        // The progress dialog is dismissed when a BannerBean response arrives or when error() is
        // called.
        showProgress(getActivity(),"加载中...");


        refreshLayout.setDragRate(0.6f);//显示下拉高度/手指真实下拉高度=阻尼效果
       refreshLayout.setPrimaryColorsId(R.color.colorPrimary);
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh reloads only the banners, not the type tabs, and posts 162 on the
                // default EventBus; finishRefresh is called at once, before the reply.
                HashMap<String,Object> map= MapUtlis.Map();
                map.put("service","query_shop_mall_is_extension");
                persenterimpl.posthttp("",map,BannerBean.class);
                showProgress(getActivity(),"加载中...");
                EventBus.getDefault().post(162);
                refreshlayout.finishRefresh();//传入false表示刷新失败
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore();//传入false表示加载失败
            }
        });
        // Load more is disabled, so the listener above only closes the footer if it ever fires.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initlinsenter() {
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), CartActivity.class));
            }
        });

        adc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), MyWebActivity.class);
                intent.putExtra("weburl","http://www.shop.example/mall/mobile/v2/search_page.html");
                startActivity(intent);
            }
        });

    }

    @Override
    public void persenter() {

    }

    @Override
    public void sucecess(Object data) {
        if (data instanceof CartBean){
            CartBean cartBean=(CartBean)data;
            if (cartBean.getIs_success().equals("S")){
                String totalCount1=cartBean.getTotalCount();
                if (totalCount1!=null){
                    // Example: a count of "150" shows "99+", "0" hides the badge and "7" shows
                    // "7"; a null count also hides it. Integer.parseInt throws on a non-numeric
                    // count.
                    int totalCount=Integer.parseInt(totalCount1);
                    if (totalCount>=99){
                        numbers.setText("99+");
                        numbers.setVisibility(View.VISIBLE);
                    }else if (totalCount==0){
                        numbers.setVisibility(View.GONE);
                    }else if (totalCount<99){
                        numbers.setVisibility(View.VISIBLE);
                        numbers.setText("" + totalCount);
                    }
                }else  {
                    numbers.setVisibility(View.GONE);
                }
            }
        }
        if (data instanceof BannerBean){
            BannerBean  bannerBean=(BannerBean) data;
            if (bannerBean.getIs_success().equals("S")){

                // The list is cleared first so a refresh replaces the banner images instead of
                // adding to them; the "" + turns each logo into a string, so a null logo becomes
                // "null".
                bannerlist.clear();
                for (int i=0;i<bannerBean.getShopMallListVo().getShopMallList().size();i++) {
                    bannerlist.add("" + bannerBean.getShopMallListVo().getShopMallList().get(i).getLogo());
                }
                List<BannerBean.ShopMallListVoBean.ShopMallListBean> shopMallList=bannerBean.getShopMallListVo().getShopMallList();
                // Glide loads each banner path and falls back to zanwei1 when loading fails.
                banners.setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        Glide.with(context).load(path).error(R.drawable.zanwei1).into(imageView);
                    }
                });
                //设置banner样式
                banners.setBannerStyle(1);
                //设置轮播时间
                banners.setDelayTime(2000);
                banners.isAutoPlay(true);

                //设置图片集合
                banners.setImages(bannerlist);
                banners.start();
                // A click reads the id from bannerBean at the clicked position, which relies on
                // the banners being in the same order as shopMallList.
                banners.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        Intent intent=new Intent(getActivity(), SpxqActivity.class);
                        intent.putExtra("id",bannerBean.getShopMallListVo().getShopMallList().get(position).getId());
                        startActivity(intent);
                    }
                });

                dismissProgress(getActivity());
            }else {
                dismissProgress(getActivity());
                Toast.makeText(getActivity(),bannerBean.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
        if (data instanceof TypeBean){
            TypeBean typeBean=(TypeBean) data;
            if (typeBean.getIs_success().equals("S")){

                productTypeList = typeBean.getProductTypeListVo().getProductTypeList();
                tab.setTabIndicatorFullWidth(false);
                // The 全部 tab is added first so tab index i matches pager index i: type i gets tab
                // i+1 and WwFragment i+1.
                tab.addTab(tab.newTab().setText("全部"));

                for (int i=0;i<productTypeList.size();i++){
                   tab.addTab(tab.newTab().setText(""+productTypeList.get(i).getName()));
                   int a=i+1;
                    wwFragment = new WwFragment(a,vpz);
                    // Each WwFragment gets its type id in a Bundle under "id", and its pager index
                    // a through the constructor.
                    Bundle bundle=new Bundle();
                    bundle.putString("id",productTypeList.get(i).getId());
                    wwFragment.setArguments(bundle);
                    list.add(wwFragment);
                };

                tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Tabs are matched to pages by text, not by position: 全部 goes to page 0,
                        // and any other tab goes to the type whose name equals its text. The loop
                        // does not stop at a match, so if two types share a name the later index
                        // wins.
                        if (tab.getText().equals("全部")){
                            vpz.resetHeight(0);
                            vpz.setCurrentItem(0);
                        }else {
                        for (int i=0;i<productTypeList.size();i++){
                            if (tab.getText().equals(productTypeList.get(i).getName())){
                                vpz.resetHeight(i+1);
                                vpz.setCurrentItem(i+1);
                            }
                        };}
                    }
                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }
                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }
                });
                // The adapter is set only after list holds all type pages, so getCount covers
                // every tab; getItem returns the stored fragment instead of making a new one.
                vpz.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
                    @Override
                    public Fragment getItem(int i) {
                        Fragment  a= list.get(i);
                        return a;
                    }
                    @Override
                    public int getCount() {
                        return list.size();
                    }
                });
                // resetHeight takes the page index; it is called for page 0 here and again on each
                // page change.
                vpz.resetHeight(0);
                vpz.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {
                    }
                    @Override
                    public void onPageSelected(int i) {
                        // Selecting the tab here fires onTabSelected, which sets the same item
                        // again, so pager and tab stay in step whichever one moves first.
                        vpz.resetHeight(i);
                    tab.getTabAt(i).select();
                    }
                    @Override
                    public void onPageScrollStateChanged(int i) {
                    }
                });
                // Keeps up to three pages on each side of the current one alive instead of
                // rebuilding them on swipe.
                vpz.setOffscreenPageLimit(3);




                }
                    else {
            // Shown when the type reply's is_success is not "S"; the tabs and pager are then left
            // unbuilt.
            Toast.makeText(getActivity(),"网络请求出错",Toast.LENGTH_SHORT).show();
        }
    }}

    @Override
    public void error(String string) {
        // Any failed request, whether cart, banner or type, lands here and gets the same toast.
        dismissProgress(getActivity());
        Toast.makeText(getActivity(),"网络请求出错",Toast.LENGTH_SHORT).show();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reEventBus(Object o){
        if (o instanceof Integer){
            int a= (int) o;
            // Only the value 9999 is acted on; getLocationInWindow writes x into endLocation[0]
            // and y into endLocation[1].
            if (a==9999){
                add.getLocationInWindow(endLocation);// 记录为商品运动后的结束坐标
                Log.e("书", "横"+endLocation[0]+"竖"+endLocation[1]);
            }
        }
    }

    @Override
    public void initdata() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The cart is fetched on every resume, as page 1 with up to 200 items, so the badge picks
        // up changes made on other screens.
        HashMap<String,Object> map=MapUtlis.Map();
        map.put("service","query_shopping_cart");
        map.put("page","1");
        map.put("pageSize","200");
        map.put("user_id",shand1.getId());
        persenterimpl.posthttp("",map, CartBean.class);
    }
}
