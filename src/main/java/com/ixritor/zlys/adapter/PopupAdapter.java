/*
 * ListView adapter that shows a list of strings in top_popup_item rows. The constructor's type
 * picks the text gravity: 0 centers the text, 1 aligns it left and 2 aligns it right. Rows are
 * recycled through convertView, with a tag that holds the row's TextView.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixritor.zlys.R;

import java.util.ArrayList;

public class PopupAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context myContext;
    private ArrayList<String> myItems;
    /**
     * Alignment code read only when a row is inflated; any value other than 0, 1 or 2 leaves the
     * gravity set in the layout.
     */
    private int myType;

    public PopupAdapter(Context context, ArrayList<String> items, int type) {
        myContext = context;
        myItems = items;
        myType = type;
        inflater = LayoutInflater.from(myContext);
    }

    @Override
    public int getCount() {
        return myItems.size();// 必须重写的
    }

    @Override
    public String getItem(int position) {
        return myItems.get(position);// 必须重写的
    }

    @Override
    public long getItemId(int position) {

        return 0;// 必须重写的
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PopupHolder itemHolder;
        // Gravity is set only on freshly inflated rows. Because myType never changes after
        // construction, recycled rows already carry the right alignment.
        if (convertView == null) {
            itemHolder = new PopupHolder();
            convertView = inflater.inflate(R.layout.top_popup_item, null);
            itemHolder.itemNameTv = (TextView) convertView.findViewById(R.id.popup_tv);
            if (myType == 0) {
                itemHolder.itemNameTv.setGravity(Gravity.CENTER);
            } else if (myType == 1) {
                itemHolder.itemNameTv.setGravity(Gravity.LEFT);
            } else if (myType == 2) {
                itemHolder.itemNameTv.setGravity(Gravity.RIGHT);
            }
            // Storing the holder as the view's tag lets the else branch get the TextView back
            // without a second lookup.
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (PopupHolder) convertView.getTag();
        }
        String item = getItem(position);
        itemHolder.itemNameTv.setText(item);
        return convertView;
    }

    private class PopupHolder {
        TextView itemNameTv;
    }
}
