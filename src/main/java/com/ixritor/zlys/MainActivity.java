package com.ixritor.zlys;

import android.content.Intent;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.fragment.CourseFragment;
import com.ixritor.zlys.fragment.FamousFragment;
import com.ixritor.zlys.fragment.LiveFragment;
import com.ixritor.zlys.fragment.MyFragment;
import com.ixritor.zlys.fragment.NewsFragment;
import com.ixritor.zlys.fragment.PmFragment;
import com.ixritor.zlys.fragment.QzFragment;
import com.ixritor.zlys.fragment.ShaoppingFragment;
import com.ixritor.zlys.myactivity.LogingActivity;

import java.util.ArrayList;

/**
 * Home screen: a bottom tab strip over one container that shows one top-level fragment at a time.
 * Each fragment is added the first time its tab is chosen and then only shown or hidden, so each
 * exists once and keeps its state.
 * Touch events are also handed to the listeners that fragments register (QzFragment's gesture
 * detector), before the views below get them.
 */
public class MainActivity extends BaseActivity {

    /**
     * Gets every touch event of the screen; the return value is not used to consume it.
     */
    public interface MyOnTouchListener {
        boolean onTouch(MotionEvent ev);
    }

    /**
     * Listeners stay for the activity's life and are never removed; registering the same one twice
     * makes it run twice per event.
     */
    private final ArrayList<MyOnTouchListener> onTouchListeners = new ArrayList<>();

    private TabLayout main_tab;
    private FragmentManager manager;
    // Tab order: the index of a tab is the index of its fragment here.
    private final Fragment[] fragments = new Fragment[8];
    /**
     * -1 until the first show; show takes it as the sign to pick up the fragments the fragment
     * manager restored.
     */
    private int current = -1;

    public void registerMyOnTouchListener(MyOnTouchListener myOnTouchListener) {
        onTouchListeners.add(myOnTouchListener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A copy is walked so that a listener registering another one during onTouch cannot break
        // the loop with a ConcurrentModificationException.
        for (MyOnTouchListener listener : new ArrayList<>(onTouchListeners)) {
            listener.onTouch(ev);
        }
        // Listeners only watch: whatever they return, the event always goes on to the views.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public int initlayout() {
        return R.layout.activity_main;
    }

    @Override
    public void persenter() {

    }

    @Override
    public void initview() {
        main_tab = findViewById(R.id.main_tab);
        manager = getSupportFragmentManager();
    }

    @Override
    public void initlisenter() {
        main_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                show(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void initdata() {
        // The tabs need the signed-in user (the shop tab asks for its cart on resume); signing
        // out everywhere leads to LogingActivity, which comes back here after a sign-in.
        if (shand1 == null) {
            startActivity(new Intent(this, LogingActivity.class));
            finish();
            return;
        }
        // The first tab added is selected by TabLayout itself, which shows 圈子.
        main_tab.addTab(main_tab.newTab().setText("圈子"));
        main_tab.addTab(main_tab.newTab().setText("课程"));
        main_tab.addTab(main_tab.newTab().setText("直播"));
        main_tab.addTab(main_tab.newTab().setText("拍卖"));
        main_tab.addTab(main_tab.newTab().setText("商城"));
        main_tab.addTab(main_tab.newTab().setText("新闻"));
        main_tab.addTab(main_tab.newTab().setText("名家"));
        main_tab.addTab(main_tab.newTab().setText("我的"));
        // The first addTab has already selected tab 0 and called show(0) through the listener set
        // in initlisenter, so this is normally false; show(0) would return at once anyway.
        if (current == -1) {
            show(0);
        }
    }

    /**
     * The case numbers must follow the addTab order in initdata.
     */
    private Fragment create(int position) {
        switch (position) {
            case 0:
                return new QzFragment();
            case 1:
                return new CourseFragment();
            case 2:
                return new LiveFragment();
            case 3:
                return new PmFragment();
            case 4:
                return new ShaoppingFragment();
            case 5:
                return new NewsFragment();
            case 6:
                // The 名家 list (MjBean rows); its rows open a master's works in GrZyActivity.
                return new FamousFragment();
            // Position 7, 我的; a position of 8 or more already fails on the fragments array in
            // show.
            default:
                return new MyFragment();
        }
    }

    private void show(int position) {
        // Tapping the shown tab again makes no transaction.
        if (position == current) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        if (current != -1 && fragments[current] != null) {
            transaction.hide(fragments[current]);
        }
        if (current == -1) {
            // After a re-creation the fragment manager has brought the tabs back under their tags.
            for (int i = 0; i < fragments.length; i++) {
                fragments[i] = manager.findFragmentByTag("main" + i);
                // Every restored fragment but the chosen one is hidden, so none stays visible over
                // it.
                if (i != position && fragments[i] != null) {
                    transaction.hide(fragments[i]);
                }
            }
        }
        if (fragments[position] == null) {
            fragments[position] = create(position);
            // The tag must stay "main" + position, as the lookup above finds restored fragments by
            // it; with another tag a second copy would be added after a re-creation.
            transaction.add(R.id.main_fl, fragments[position], "main" + position);
        } else {
            transaction.show(fragments[position]);
        }
        // A plain commit after the state is saved throws IllegalStateException; this one goes
        // through, and the change may be lost if the activity is then restored.
        transaction.commitAllowingStateLoss();
        current = position;
    }

    @Override
    public void sucecess(Object data) {

    }

    @Override
    public void error(String error) {

    }
}
