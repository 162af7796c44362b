/*
 * Feeds a fixed list of pre-built Views into a ViewPager, one page for each list entry.
 * instantiateItem adds the view at a position to the container and returns that same view as the
 * page key. Because of this, isViewFromObject can compare by identity, and destroyItem removes the
 * view by its position.
 */
package com.ixritor.zlys.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class MyViewPagerAdapter extends PagerAdapter {

    //数据源
    private List<View> viewLists;

    public MyViewPagerAdapter(List<View> viewLists) {
        this.viewLists = viewLists;
    }

    //重写父类方法
    @Override

    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view by index, so the list must not change while the pager shows it.
        container.removeView(viewLists.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(viewLists.get(position));
        return viewLists.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of failing.
        return viewLists != null ? viewLists.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
