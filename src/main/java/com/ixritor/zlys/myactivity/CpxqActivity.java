/*
 * Builds a two-page detail screen where a tab bar and a custom view pager are kept in step. Page 0
 * is a detail fragment and page 1 a review fragment, and each is built with its own index and the
 * pager. Fields looked up in initview are read by initdata and initlisenter, so initview has to
 * run first. Two full-screen popups take typed text, and the send button of the first posts that
 * text as a StrBean on the default EventBus, clears the field and closes.
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.StrBean;
import com.ixritor.zlys.fragment.CpplFragment;
import com.ixritor.zlys.fragment.CpxqFragment;
import com.ixritor.zlys.wegiht.CustomViewPager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CpxqActivity extends BaseActivity {


    /**
     * Position in this list is the pager page: getItem returns list.get(position) and getCount its
     * size. Index 0 must stay the detail fragment and index 1 the review fragment to match the tab
     * handling.
     */
    ArrayList<Fragment> list = new ArrayList<>();

    private CustomViewPager vp;
    private ImageView fx;
    private ImageView backs;
    private TextView titlename;
    private RelativeLayout tilte;
    private ImageView userimg;
    private TextView username;
    private TextView jieshaotext;
    private TextView jieshao;
    private RelativeLayout reuser;
    private TabLayout tab;
    private RecyclerView recycelview1;
    private RecyclerView recycelview2;
    private LinearLayout linera;
    private TextView dx;
    private NestedScrollView scrou;
    private ImageView ckly;
    private RelativeLayout repl;
    private ImageView mp;
    private RelativeLayout resc;
    private ImageView ly;
    private RelativeLayout rely;
    private ImageView cg;
    private RelativeLayout recg;
    private LinearLayout li;

    @Override
    public void initview() {

        vp = findViewById(R.id.vpd);


        fx = findViewById(R.id.fx);
        backs = findViewById(R.id.backs);
        titlename = findViewById(R.id.titlename);
        tilte = findViewById(R.id.tilte);
        userimg = findViewById(R.id.userimg);
        username = findViewById(R.id.username);
        jieshaotext = findViewById(R.id.jieshaotext);
        jieshao = findViewById(R.id.jieshao);
        reuser = findViewById(R.id.reuser);
        tab = findViewById(R.id.tab);
        recycelview1 = findViewById(R.id.recycelview1);
        recycelview2 = findViewById(R.id.recycelview2);
        linera = findViewById(R.id.linera);
        dx = findViewById(R.id.dx);
        scrou = findViewById(R.id.scrou);
        ckly = findViewById(R.id.ckly);
        repl = findViewById(R.id.repl);
        mp = findViewById(R.id.mp);
        resc = findViewById(R.id.resc);
        ly = findViewById(R.id.ly);
        rely = findViewById(R.id.rely);
        cg = findViewById(R.id.cg);
        recg = findViewById(R.id.recg);
        li = findViewById(R.id.li);


        // Each fragment is given the index it will hold in list, plus the pager, so the number
        // passed here must match the add order below.
        CpxqFragment cpxqFragment = new CpxqFragment(0, vp);
        CpplFragment zqFragment = new CpplFragment(1, vp);
        list.add(cpxqFragment);
        list.add(zqFragment);

        // Inflated with a null parent, so the layout takes its size from the popup, which fills
        // the screen in both directions.
        popview = LayoutInflater.from(this).inflate(R.layout.ppopwindow, null);
        popWindow = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // ADJUST_PAN shifts the popup when the keyboard opens, and INPUT_METHOD_NEEDED lets the
        // text field inside the popup bring up the keyboard.
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);


        // popview1 becomes popWindow1's content only when rely is clicked, through setContentView.
        popview1 = LayoutInflater.from(this).inflate(R.layout.plpopwindow, null);
        popWindow1 = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow1.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popWindow1.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    PopupWindow popWindow, popWindow1;
    View popview, popview1;

    @Override
    public void initdata() {
        titlename.setText("藏品详情");


        tab.addTab(tab.newTab().setText("藏品详情"));
        tab.addTab(tab.newTab().setText("藏品评价"));

        // Tabs are matched by their label text, so these strings must equal the labels added just
        // above. resetHeight is called before setCurrentItem so the pager is sized for the page it
        // is about to show.
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getText().equals("藏品详情")) {
                    vp.resetHeight(0);
                    vp.setCurrentItem(0);

                } else if (tab.getText().equals("藏品评价")) {
                    vp.resetHeight(1);
                    vp.setCurrentItem(1);

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Keeps the tab bar in step when the user swipes. Selecting a tab that is already
            // selected goes to onTabReselected, which is empty. So when a tab click moves the
            // pager and this callback selects the same tab again, the two listeners do not keep
            // calling each other.
            @Override
            public void onPageSelected(int position) {
                vp.resetHeight(position);
                switch (position) {
                    case 0:
                        tab.getTabAt(0).select();
                        break;
                    case 1:
                        tab.getTabAt(1).select();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The adapter reads list on every call, so list must already hold both fragments when the
        // adapter is set here.
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return list.get(position);
            }

            @Override
            public int getCount() {
                return list.size();
            }
        });
        // Sizes the pager for page 0 at start, since neither listener has fired for the first page
        // yet.
        vp.resetHeight(0);
    }

    @Override
    public void initlisenter() {
        backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CpxqActivity.this, SpxqActivity.class));
            }
        });
        // Each click shows the popup just below li and looks up its views again. The click
        // listeners set on an earlier opening are replaced, so only one send handler is attached
        // at a time.
        li.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.setContentView(popview);
                popWindow.setFocusable(true);
                popWindow.showAsDropDown(li, 0, 0);
                RelativeLayout cha=popview.findViewById(R.id.cha);
                EditText ed_liuy=popview.findViewById(R.id.ed_ly);
                Button btn=popview.findViewById(R.id.btn);
                // Posts the typed text, even when it is empty, to StrBean subscribers on the
                // default bus. It then clears the field so the next opening starts blank.
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String sring = ed_liuy.getText().toString();
                        if(sring!=null){
                            StrBean strBean = new StrBean();
                            strBean.setEd_text(sring);
                            EventBus.getDefault().post(strBean);
                        }
                        ed_liuy.setText("");
                        popWindow.dismiss();

                    }
                });
                // Closes without posting, so whatever was typed stays in the field for the next
                // opening.
                cha.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popWindow.dismiss();
                    }
                });
            }
        });

        // popview1 is swapped in as popWindow1's content before the popup is shown below rely. Its
        // send button clears the ed_tc field and closes the popup.
        rely.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow1.setContentView(popview1);
                popWindow1.setFocusable(true);
                popWindow1.showAsDropDown(rely, 0, 0);

                RelativeLayout cha=popview1.findViewById(R.id.cha);
                EditText ed_liuy=popview1.findViewById(R.id.ed_tc);
                Button btn=popview1.findViewById(R.id.btn);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String sring = ed_liuy.getText().toString();


                        ed_liuy.setText("");
                        popWindow1.dismiss();

                    }
                });
                cha.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popWindow1.dismiss();
                    }
                });
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void persenter() {

    }

    @Override
    public int initlayout() {
        return R.layout.activity_cpxq;
    }


    @Override
    public void sucecess(Object data) {

    }

    @Override
    public void error(String error) {

    }
}
