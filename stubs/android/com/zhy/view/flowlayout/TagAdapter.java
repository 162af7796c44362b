// Stand-in for zhy FlowLayout (not served by any registry): gives a TagFlowLayout one view per item of its list.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {

    private final List<T> data;
    TagFlowLayout owner;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    int getCount() {
        return data == null ? 0 : data.size();
    }

    T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Rebuilds the tags of the layout that shows this adapter. */
    public void notifyDataChanged() {
        if (owner != null) {
            owner.fill();
        }
    }
}
