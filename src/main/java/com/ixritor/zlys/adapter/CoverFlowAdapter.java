/*
 * Feeds GameEntity items to an AdapterView through the BaseAdapter contract. setData swaps in a
 * new list. getView reuses a recycled row when one is passed in and reads its ViewHolder from the
 * view's tag; otherwise it inflates item_coverflow and stores a new holder in the tag. Every row
 * gets its image from imageResId through Glide and the same fixed label text.
 */
package com.ixritor.zlys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixritor.zlys.R;
import com.ixritor.zlys.bean.GameEntity;

import java.util.ArrayList;

public class CoverFlowAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount returns 0 until setData is called.
     */
    private ArrayList<GameEntity> mData = new ArrayList<GameEntity>();
    private Context mContext;

    public CoverFlowAdapter(Context context) {
       this.mContext=context;
    }

    /**
     * Replaces the list reference without notifying anyone, so the caller must call
     * notifyDataSetChanged for the view to redraw.
     */
    public void setData(ArrayList<GameEntity> data){
        this.mData = data;
    }

    public int getCount() {
           return mData.size();
    }

    public Object getItem(int position) {
        return mData.get(position);
    }

    /**
     * The id is simply the position, so ids do not stay with an item when the list changes.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_coverflow, null);


            viewHolder = new ViewHolder();
            viewHolder.text = (TextView) convertView.findViewById(R.id.label);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.image);

            // Keeping the holder in the tag lets a recycled row skip the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            // recycle convertView
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // If the load fails, Glide shows the zhanwei drawable instead.
        Glide.with(parent.getContext()).load(mData.get(position).imageResId).error(R.drawable.zhanwei).into(viewHolder.image);
        viewHolder.text.setText("明天九点开拍");

        return convertView;
    }

    static class ViewHolder {
        public TextView text;
        public ImageView image;
        RelativeLayout re;
    }
}
